package unnamed;

/**
 * Web bridge call: share one entry. The screen that registers it handles the call.
 */
public abstract class ShareHandler implements StepItem {

    @Override
    public String getName() {
        return "share";
    }
}
