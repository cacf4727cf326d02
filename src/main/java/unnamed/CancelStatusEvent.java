package unnamed;

/**
 * Posted on the default EventBus by RouteSelectHelper.postCancelStatus when an order's roll result
 * arrives: canceled is true for a cancelled order (allot result 10), false otherwise.
 */
public class CancelStatusEvent {
    private boolean canceled;

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }
}
