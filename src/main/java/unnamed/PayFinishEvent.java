package unnamed;

/**
 * Posted on the EventBus when a bank-card payment has finished, so the screens of the payment steps close.
 */
public class PayFinishEvent {
}
