package unnamed;

/**
 * The share dialogs of a running order (DispatchShareDialog, DispatchEmergencyShareDialog) call
 * one of these when the passenger picks a channel; the caller records the share with its origin
 * (WeChat 1, QQ 2, SMS 3).
 */
public interface OrderStatusCallback {
    void onWeChatShareClick();

    void onSmsShareClick();

    void onQqShareClick();
}
