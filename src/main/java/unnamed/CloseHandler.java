package unnamed;

/**
 * Web bridge call: close the page. The screen that registers it handles the call.
 */
public abstract class CloseHandler implements StepItem {

    @Override
    public String getName() {
        return "close";
    }
}
