/*
 * Declares the contract for a map view that shows the device location: its view and controller,
 * fence id and accuracy, centring and location updates, Activity lifecycle hooks, and registration
 * of touch and overlay listeners. OverlayListener carries marker selection and deselection.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public interface LocationOverlay {
    View getView();

    int getFenceId();

    MapController getLocationView();

    void setFenceId(int i);

    float getAccuracy();

    void setAccuracy(float accuracy);

    void setCenter(double d, double d2);

    void updateLocation(double latitude, double longitude, float accuracy);

    void onSaveInstanceState(Bundle bundle);

    void initialize(Activity activity, Bundle bundle);

    void free();

    void onResume();

    void onPause();

    void stopLocation();

    void setTouchListener(AbstractTouchListener abstractTouchListener);

    void addOverlayListener(OverlayListener overlayListener);

    public static interface OverlayListener {
        void onMarkerSelected(MapStatusProvider mapStatusProvider);

        void onMarkerDeselected(MapStatusProvider mapStatusProvider);
    }
}
