/*
 * Static helpers around a MapController and geocoding: one locks the map into a fixed,
 * non-rotating view, one adds a resource marker, and one starts a reverse-geocode lookup. Each
 * first defers to PatchProxy, and the first two tolerate a null controller.
 */
package unnamed;

import android.content.Context;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class MapHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void disableMapGestures(MapController mapController) {
        if (!PatchProxy.proxy(new Object[]{mapController}, null, changeQuickRedirect, true, 4560, new Class[]{MapController.class}, Void.TYPE).isSupported && mapController != null) {
            // Turns off the location button, zoom buttons, rotation and tilt, and centers zoom-in
            // and gesture scaling on the screen and map center.
            if (mapController.getUiSettings() != null) {
                mapController.getUiSettings().setMyLocationButtonEnabled(false);
                mapController.getUiSettings().setZoomControlsEnabled(false);
                mapController.getUiSettings().setRotateGesturesEnabled(false);
                mapController.getUiSettings().setTiltGesturesEnabled(false);
                mapController.getUiSettings().setZoomInByScreenCenter(true);
                mapController.getUiSettings().setGestureScaleByMapCenter(true);
            }
        }
    }

    public static MarkerOverlay createOverlay(MapController mapController, int i, GeoPoint geoPoint) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mapController, new Integer(i), geoPoint}, null, changeQuickRedirect, true, 4565, new Class[]{MapController.class, Integer.TYPE, GeoPoint.class}, MarkerOverlay.class);
        if (proxy.isSupported) {
            return (MarkerOverlay) proxy.result;
        }
        // Without a controller no marker is created and callers get null; i goes to addResMarker
        // as given.
        return mapController != null ? mapController.addResMarker(i, geoPoint) : null;
    }

    /**
     * The callback is registered before requestRegeocode(geoPoint) runs the lookup. i is passed to
     * createGeocodeApi unchanged.
     */
    public static void bindCarGroup(int i, Context context, GeoPoint geoPoint, GeocodeCallback geocodeCallback) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i), context, geoPoint, geocodeCallback}, null, changeQuickRedirect, true, 4570, new Class[]{Integer.TYPE, Context.class, GeoPoint.class, GeocodeCallback.class}, Void.TYPE).isSupported) {
            // A new GeocodeApi is made on every call and is not kept by this class.
            GeocodeApi createGeocodeApi = MapFactoryFacade.getInstance().createGeocodeApi(i, context);
            createGeocodeApi.regeocode(geocodeCallback, geoPoint);
            createGeocodeApi.requestRegeocode(geoPoint);
        }
    }
}
