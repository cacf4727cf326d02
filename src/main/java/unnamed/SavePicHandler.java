package unnamed;

/**
 * Web bridge call: save a picture (data, base64) to the gallery. The screen that registers it handles the call.
 */
public abstract class SavePicHandler implements StepItem {

    @Override
    public String getName() {
        return "savePic";
    }
}
