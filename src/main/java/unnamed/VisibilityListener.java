/*
 * Callback receiving a single boolean whenever visibility changes.
 */
package unnamed;

public interface VisibilityListener {
    void onVisibilityChanged(boolean isVisible);
}
