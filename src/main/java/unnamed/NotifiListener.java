/*
 * Lets overlay content hear when the overlay is shown and removed.
 */
package unnamed;

public interface NotifiListener {

    /**
     * 消息界面显示的时候回调
     */
    void onShow();

    /**
     * 消息界面消失的时候回调
     */
    void onClose();
}
