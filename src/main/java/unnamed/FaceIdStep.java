package unnamed;

/**
 * Web bridge call: start the face check (name, idNo) of the account upgrade. The screen that registers it handles the call.
 */
public abstract class FaceIdStep implements StepItem {

    @Override
    public String getName() {
        return "faceID";
    }
}
