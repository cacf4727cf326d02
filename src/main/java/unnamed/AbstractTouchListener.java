/*
 * Joins the map event listener and the overlay's marker listener in one base class whose methods
 * all do nothing, so a subclass can handle only the touch, load, marker or overlay events it
 * needs.
 */
package unnamed;

import android.view.MotionEvent;

public abstract class AbstractTouchListener implements MapEventListener, LocationOverlay.OverlayListener {
    @Override
    public void create() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
    }

    @Override
    public void onMapLoaded() {
    }

    @Override
    public void onMarkerSelected(MapStatusProvider mapStatusProvider) {
    }

    @Override
    public void onMarkerDeselected(MapStatusProvider mapStatusProvider) {
    }

    @Override
    public void onOverlayChanged(MarkerOverlay markerOverlay) {
    }

    @Override
    public void onMarkerClicked(MapStatusProvider mapStatusProvider) {
    }
}
