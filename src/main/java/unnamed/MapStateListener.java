/*
 * Callback contract with two no-argument notifications, one for showing, one for hiding.
 */
package unnamed;

public interface MapStateListener {
    void onShow();
    void onHide();
}
