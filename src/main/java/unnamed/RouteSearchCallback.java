/*
 * Receives AMap route search answers for a RouteMapActivity and draws only driving routes. The
 * first path of a successful driving result becomes a DriveRouteOverlay on the activity's map, and
 * the bus, walk and ride answers are ignored.
 */
package unnamed;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.ixratia.ucar.activity.pilot.RouteMapActivity;

/**
 * The route screen's search answer: the first driving path found is drawn on the screen's map
 * (DriveRouteOverlay) and the map zooms to it. Other kinds of route are not asked for.
 */
public class RouteSearchCallback implements RouteSearch.OnRouteSearchListener {

    private final RouteMapActivity activity;

    public RouteSearchCallback(RouteMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int code) {
        AMap map = RouteMapActivity.getAMap(activity);
        // A failed code, a missing result or map, or an empty path list ends the call with nothing
        // drawn.
        if (code != AMapException.CODE_AMAP_SUCCESS || result == null || map == null
                || result.getPaths() == null || result.getPaths().isEmpty()) {
            return;
        }
        // Only the first path is used; any others in the result are not drawn.
        DrivePath path = result.getPaths().get(0);
        DriveRouteOverlay overlay = new DriveRouteOverlay(activity, map, path, result.getStartPos(), result.getTargetPos(), null);
        overlay.drawRoute();
        // Zooming after drawing fits the camera to the route just added.
        overlay.zoomToSpan();
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int code) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int code) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int code) {
    }
}
