package unnamed;

/**
 * Posted on the EventBus when the pay types must be loaded again (e.g. after a PayPal payment).
 */
public class RefreshPayTypesEvent {
}
