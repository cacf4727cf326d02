package unnamed;

/**
 * Web bridge call: open another page (parameters.url, parameters.title). The screen that registers it handles the call.
 */
public abstract class OpenPageHandler implements StepItem {

    @Override
    public String getName() {
        return "openPage";
    }
}
