/*
 * Implements RouteOverlayView on top of a DriveRouteOverlay. The constructor converts the
 * GeoPoints to LatLonPoints, unwraps the DrivePath and AMap from their concrete wrapper types, and
 * creates the overlay with no pass points. addToMap draws the route, removeFromMap and destroy
 * both clear it, and the visibility and zoom calls forward to the overlay.
 */
package unnamed;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

public class NavigationController implements RouteOverlayView {

    public static ChangeQuickRedirect changeQuickRedirect;

    private DriveRouteOverlay delegate;

    /**
     * path must be a DrivePathWrapper and controller an AMapController, otherwise the casts throw
     * ClassCastException.
     */
    public NavigationController(Context context, MapController controller, DrivePathApi path, GeoPoint from, GeoPoint to) {
        LatLonPoint start = new LatLonPoint(from.latitude, from.longitude);
        LatLonPoint end = new LatLonPoint(to.latitude, to.longitude);
        DrivePath drivePath = ((DrivePathWrapper) path).getDrivePath();

        AMap map = ((AMapController) controller).getMap();
        // Pass points are null, so the overlay adds no pass-point markers and its bounds cover
        // only start and end.
        delegate = new DriveRouteOverlay(context, map, drivePath, start, end, null);
    }

    @Override
    public void addToMap() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4049, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (delegate != null) delegate.drawRoute();
    }

    @Override
    public void removeFromMap() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4050, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (delegate != null) delegate.clearOverlays();
    }

    @Override
    public void zoomToSpan() {
        // Unlike the other forwarding methods, this has no PatchProxy check and always forwards.
        if (delegate != null) delegate.zoomToSpan();
    }

    @Override
    public void setClickable(boolean clickable) {
    }

    @Override
    public void setFocusable(boolean focusable) {
    }

    public void setRouteVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4051, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Forwards to setMarkersVisible, which is inherited by the overlay from its parent class.
        if (delegate != null) delegate.setMarkersVisible(visible);
    }

    public void setTrafficVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4052, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (delegate != null) delegate.setPassPointVisible(visible);
    }

    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4053, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (delegate != null) delegate.clearOverlays();
    }
}
