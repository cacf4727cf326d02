/*
 * Adapts a DrivingRouteOverlay to the RouteOverlayView interface, forwarding add, zoom and remove
 * to it. The constructor unwraps the DrivePathApi to its Baidu DrivingRouteLine, so the path
 * passed in must be a DrivingRouteLineAdapter. The start and target points are not used.
 * setFocusable and setClickable have no effect.
 */
package unnamed;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

public class DrivingRouteOverlayWrapper implements RouteOverlayView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in the constructor; every forwarding method checks it for null before use.
     */
    public DrivingRouteOverlay overlay;

    public DrivingRouteOverlayWrapper(BaiduMap map, DrivePathApi path, GeoPoint start, GeoPoint target) {
        // Any other DrivePathApi implementation makes this cast throw ClassCastException.
        DrivingRouteLine drivingRouteLine = ((DrivingRouteLineAdapter)path).getRouteLine();
        overlay = new DrivingRouteOverlay(map);
        overlay.setRouteLine(drivingRouteLine);
    }

    @Override
    public void addToMap() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4436, new Class[0], void.class).isSupported) {
            return;
        }
        if (overlay != null) {
            // showOverlays clears the earlier shapes first, so calling addToMap again redraws the
            // route rather than duplicating it.
            overlay.showOverlays();
        }
    }

    @Override
    public void zoomToSpan() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4437, new Class[0], void.class).isSupported) {
            return;
        }
        if (overlay != null) {
            overlay.zoomToFit();
        }
    }

    @Override
    public void removeFromMap() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4438, new Class[0], void.class).isSupported) {
            return;
        }
        if (overlay != null) {
            overlay.clearOverlays();
        }
    }

    @Override
    public void setFocusable(boolean b) {

    }

    @Override
    public void setClickable(boolean b) {

    }
}
