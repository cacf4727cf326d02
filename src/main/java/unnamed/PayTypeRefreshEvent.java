package unnamed;

/**
 * Posted on the EventBus when the pay types of an order must be loaded again.
 */
public class PayTypeRefreshEvent {
}
