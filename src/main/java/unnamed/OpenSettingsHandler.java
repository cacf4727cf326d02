package unnamed;

/**
 * Web bridge call: open the system settings. The screen that registers it handles the call.
 */
public abstract class OpenSettingsHandler implements StepItem {

    @Override
    public String getName() {
        return "openSettings";
    }
}
