/*
 * Route overlay: add, remove, click and focus flags, and zoomToSpan.
 */
package unnamed;

public interface RouteOverlayView {
    void addToMap();
    void removeFromMap();
    void setClickable(boolean clickable);
    void setFocusable(boolean focusable);
    void zoomToSpan();
}
