package unnamed;

/**
 * Posted on the EventBus when a recharge or payment succeeded, so the recharge screens behind the result close.
 */
public class CloseRechargeEvent {
}
