/*
 * Single callback, invoked when the user confirms.
 */
package unnamed;

public interface ClickCallback {

    void onConfirm();

}
