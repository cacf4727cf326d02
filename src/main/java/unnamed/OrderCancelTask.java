package unnamed;

/**
 * EventBus event: the order being booked was given up, so the home screen goes back to picking.
 */
public class OrderCancelTask {
}
