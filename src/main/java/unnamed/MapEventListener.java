/*
 * Receives map load, touch, overlay and marker events, with create and destroy marking when it
 * becomes and stops being the active listener.
 */
package unnamed;

import android.view.MotionEvent;

public interface MapEventListener {
    void create();
    void destroy();
    void onMapLoaded();
    void onTouch(MotionEvent event);
    void onMarkerClicked(MapStatusProvider map);
    void onOverlayChanged(MarkerOverlay markerOverlay);
    void onMarkerDeselected(MapStatusProvider map);
    void onMarkerSelected(MapStatusProvider map);

}
