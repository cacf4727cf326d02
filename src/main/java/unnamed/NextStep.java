package unnamed;

/**
 * Web bridge call: the account upgrade page's next step. The screen that registers it handles the call.
 */
public abstract class NextStep implements StepItem {

    @Override
    public String getName() {
        return "nextStep";
    }
}
