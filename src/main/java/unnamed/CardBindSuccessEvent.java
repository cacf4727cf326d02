package unnamed;

/**
 * Posted on the event bus when a bank card has been bound, so the pay screens reload their
 * cards.
 */
public class CardBindSuccessEvent {
}
