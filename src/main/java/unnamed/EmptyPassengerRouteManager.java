/*
 * An IPassengerRouteManager that does nothing: each void method returns at once and stores
 * nothing, and the three getters return null. Callers that use it in place of a working manager
 * must therefore handle a null route overlay, pickup-spot search and info window.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.lorvalix.base.mapic.common.IPassengerRouteManager;

public class EmptyPassengerRouteManager implements IPassengerRouteManager {
    @Override
    public void clearRoute() {

    }

    @Override
    public void showRoute() {

    }

    @Override
    public void hideRoute() {

    }

    /**
     * Returns null, so a caller that fetches the overlay and then calls a method on it throws
     * NullPointerException.
     */
    @Override
    public MarkerOverlay getRouteOverlay() {
        return null;
    }

    @Override
    public void startTracking() {

    }

    @Override
    public void stopTracking() {

    }

    @Override
    public PickupSpotManager getRouteSearch() {
        return null;
    }

    @Override
    public void setInfoWindowListener(View view, MapController.MarkerVisitor visitor) {

    }

    @Override
    public void addMarker(PointSupplier supplier) {
    }

    @Override
    public void drawOrderRoute(IPassengerRouteManager.SCTXOrderType orderType, String productTypes, GeoPoint parkingPoint, GeoPoint destinationPoint, String mOrigin, String mDestination) {

    }

    @Override
    public View getInfoWindow() {
        return null;
    }

    @Override
    public void moveMarker(GeoPoint destinationPoint) {

    }

    @Override
    public void setInfoWindow(View view) {

    }

    @Override
    public void setMapController(MapController controller) {
    }

    @Override
    public void addRouteListener(MapTaskListener listener) {
    }

    @Override
    public void setRouteOptions(RouteListener options) {
    }

    @Override
    public void removeRouteListener(MapTaskListener listener) {
    }

    @Override
    public void removeMarker(GeoPoint point) {
    }

    @Override
    public void setMarkerIcon(Bitmap mBubbleView) {

    }

    @Override
    public void destroy() {
    }


}
