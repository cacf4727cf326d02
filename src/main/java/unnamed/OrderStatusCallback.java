package unnamed;

/**
 * Lifecycle hooks for an order. None of them carries the order or its state.
 */
public interface OrderStatusCallback {
    void onOrderStarted();

    void onOrderUpdated();

    void onOrderFinished();
}
