/*
 * Adapts an AMap DriveRouteResult to RouteResult. Its paths are wrapped in DrivePathWrapper, and
 * its start and target positions become LatLngPoint values. Every getter returns null when the
 * wrapped result is null.
 */
package unnamed;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class DriveRouteInfoImpl implements RouteResult {

    public static ChangeQuickRedirect changeQuickRedirect;

    private DriveRouteResult driveRouteResult;

    public DriveRouteInfoImpl(DriveRouteResult driveRouteResult) {
        this.driveRouteResult = driveRouteResult;
    }

    /**
     * Returns null when there is no result, and an empty list when the result has no path list.
     * Otherwise it wraps every path in the original order.
     */
    @Override
    public List<DrivePathApi> getPaths() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4019, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<DrivePathApi>) proxyResult.result;
        }

        List<DrivePathApi> paths = null;
        if (driveRouteResult != null) {
            paths = new ArrayList<>();
            List<DrivePath> drivePaths = driveRouteResult.getPaths();
            if (drivePaths != null) {
                for (DrivePath drivePath : drivePaths) {
                    paths.add(new DrivePathWrapper(drivePath));
                }
            }
        }
        return paths;
    }

    @Override
    public GeoPoint getStartPoint() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4023, new Class[0], GeoPoint.class);
        if (proxyResult.isSupported) {
            return (GeoPoint) proxyResult.result;
        }

        // Built from the result's start position latitude and longitude.
        GeoPoint geoPoint = null;
        if (driveRouteResult != null) {
            LatLonPoint startPos = driveRouteResult.getStartPos();
            geoPoint = new LatLngPoint(startPos.getLatitude(), startPos.getLongitude());
        }
        return geoPoint;
    }

    @Override
    public GeoPoint getEndPoint() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4025, new Class[0], GeoPoint.class);
        if (proxyResult.isSupported) {
            return (GeoPoint) proxyResult.result;
        }

        // Built from the result's target position, not its start position.
        GeoPoint geoPoint = null;
        if (driveRouteResult != null) {
            LatLonPoint startPos = driveRouteResult.getTargetPos();
            geoPoint = new LatLngPoint(startPos.getLatitude(), startPos.getLongitude());
        }
        return geoPoint;
    }
}
