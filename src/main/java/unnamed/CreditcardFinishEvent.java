package unnamed;

/**
 * Posted on the EventBus when a credit card is bound, so the card input screen closes.
 */
public class CreditcardFinishEvent {
}
