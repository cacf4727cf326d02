/*
 * Declares lifecycle, listener, move-to-point and release calls for a map presenter.
 */
package unnamed;

public interface MapPresenter {
    void onResume();

    void onPause();

    void setListener(AbstractLocationListener abstractLocationListener);

    void moveTo(GeoPoint geoPoint);

    void free();

    void onDestroy();
}
