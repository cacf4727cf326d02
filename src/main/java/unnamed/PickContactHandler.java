package unnamed;

/**
 * Web bridge call: pick a phone number from the contacts. The screen that registers it handles the call.
 */
public abstract class PickContactHandler implements StepItem {

    @Override
    public String getName() {
        return "pickContact";
    }
}
