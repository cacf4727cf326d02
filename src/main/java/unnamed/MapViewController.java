/*
 * Declares a map view's lifecycle calls, the map listener getter and setter, Activity binding and
 * release.
 */
package unnamed;

import android.app.Activity;

public interface MapViewController {
    void onCreate();

    void onStart();

    void onStop();

    void setMapListener(AbstractMapListener mapListener);

    void free();

    void destroy();

    AbstractMapListener getMapListener();

    void bindActivity(Activity activity);
}
