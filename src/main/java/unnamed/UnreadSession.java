package unnamed;

/**
 * One watched IM session (the chat with the driver of an order): registered with SocketManager,
 * it tells its listener the number of unread messages of sessionId each time it changes, and
 * when refresh is called. number is the order state the watcher last set.
 */
public class UnreadSession {

    public String sessionId;
    public String orderId;
    public int number;

    private final UnreadCountListener listener;

    public UnreadSession(UnreadCountListener listener) {
        this.listener = listener;
    }

    /**
     * Tells the listener the current count of this session.
     */
    public void refresh() {
        onCountChanged(UnreadMessageManager.getInstance().getUnreadCount(sessionId));
    }

    void onCountChanged(int count) {
        if (listener != null) {
            listener.onCountChanged(count);
        }
    }
}
