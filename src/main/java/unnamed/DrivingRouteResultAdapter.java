/*
 * Presents a Baidu DrivingRouteResult as a RouteResult by wrapping each of its route lines in a
 * DrivingRouteLineAdapter. The start and end points cannot be read from this adapter. Both getters
 * log an error and return null unless PatchProxy supplies a value, so callers need the coordinates
 * from their own request.
 */
package unnamed;

import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import com.orhanobut.logger.Logger;
import java.util.ArrayList;
import java.util.List;

public class DrivingRouteResultAdapter implements RouteResult {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * May be null; getPaths then returns an empty list.
     */
    private DrivingRouteResult routeResult;

    public DrivingRouteResultAdapter(DrivingRouteResult result) {
        routeResult = result;
    }

    @Override
    public List<DrivePathApi> getPaths() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4452, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // A null result or null route-line list yields an empty list. Otherwise the lines keep the
        // SDK's order, and a new list with new adapters is built on every call.
        List<DrivePathApi> pathList = new ArrayList<>();
        if (routeResult != null) {
            List<DrivingRouteLine> lines = routeResult.getRouteLines();
            if (lines != null) {
                for (DrivingRouteLine line : lines) {
                    pathList.add(new DrivingRouteLineAdapter(line));
                }
            }
        }
        return pathList;
    }

    @Override
    public GeoPoint getStartPoint() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4457, new Class[0],
                GeoPoint.class);
        if (result.isSupported) {
            return (GeoPoint) result.result;
        }
        // Callers must handle the null return here.
        Logger.e("BdMapDriveRouteResult no getStartPos");
        return null;
    }

    @Override
    public GeoPoint getEndPoint() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4459, new Class[0],
                GeoPoint.class);
        if (result.isSupported) {
            return (GeoPoint) result.result;
        }
        // Like getStartPoint, this returns null, so the end coordinates must come from elsewhere.
        Logger.e("BdMapDriveRouteResult no getTargetPos");
        return null;
    }
}
