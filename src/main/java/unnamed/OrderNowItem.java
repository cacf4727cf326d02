/*
 * A step item whose name is fixed as "orderNow"; subclasses supply the rest of StepItem.
 */
package unnamed;

/**
 * 立即下单 step item
 */
public abstract class OrderNowItem implements StepItem {
    @Override
    public String getName() {
        return "orderNow";
    }
}
