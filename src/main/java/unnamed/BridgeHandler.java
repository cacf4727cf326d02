package unnamed;

/**
 * Web bridge call: pay for what the page sells (a gift card: type GIFT_CARD with its order code).
 * The screen that registers it handles the call.
 */
public abstract class BridgeHandler implements StepItem {

    @Override
    public String getName() {
        return "pay";
    }
}
