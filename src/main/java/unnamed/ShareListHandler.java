package unnamed;

/**
 * Web bridge call: show the share channels of a list of share entries. The screen that registers it handles the call.
 */
public abstract class ShareListHandler implements StepItem {

    @Override
    public String getName() {
        return "shareList";
    }
}
