/*
 * Wraps RouteSearch to request one drive or walk route between two points, and passes results to a
 * single RouteCallback. Via points are used only by the drive query. Each searchRoute call builds
 * a fresh RouteSearch, registers a listener and starts an asynchronous search. The listener reads
 * routeCallback only when the result arrives, so a callback set after searchRoute but before the
 * reply still receives it. Bus and ride results are ignored.
 */
package unnamed;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;

import java.util.ArrayList;
import java.util.List;

public final class DriveOrWalkRouteSearcher {

    private Context context;
    private RouteCallback routeCallback;

    public DriveOrWalkRouteSearcher(Context context) {
        this.context = context;
    }

    /**
     * 查询路径
     *
     * @param startPoint  起点经纬度
     * @param targetPoint 终点经纬度
     * @param viaPoints   途经点
     * @param driving     是否是驾车
     */
    public final void searchRoute(LatLng startPoint,
            LatLng targetPoint,
            List<LatLng> viaPoints,
            boolean driving) {
        // A null start or end makes the call a silent no-op, and no callback fires.
        if (startPoint == null || targetPoint == null) {
            return;
        }
        try {
            RouteSearch routeSearch = new RouteSearch(context);
            final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                    new LatLonPoint(startPoint.latitude, startPoint.longitude),
                    new LatLonPoint(targetPoint.latitude, targetPoint.longitude));
            // Stays null for a null or empty via list, so the drive query gets null rather than an
            // empty list.
            List<LatLonPoint> mAdapterLatLonList = null;
            if (viaPoints != null && !viaPoints.isEmpty()) {
                mAdapterLatLonList = new ArrayList<>(viaPoints.size());
                for (LatLng point : viaPoints) {
                    mAdapterLatLonList.add(new LatLonPoint(point.latitude, point.longitude));
                }
            }
            routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                @Override
                public final void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {
                }

                @Override
                public final void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
                    // Drive failures are dropped: for any code other than 1000 the callback is not
                    // told, unlike the walk case.
                    if (errorCode == 1000 && routeCallback != null) {
                        routeCallback.onDriveRoute(result);
                    }
                }

                @Override
                public final void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
                    if (routeCallback == null) {
                        return;
                    }
                    // Walk failures are reported as onWalkRoute(null), so receivers must handle a
                    // null result.
                    if (errorCode == 1000) {
                        routeCallback.onWalkRoute(result);
                    } else {
                        routeCallback.onWalkRoute(null);
                    }
                }

                @Override
                public final void onRideRouteSearched(RideRouteResult result, int errorCode) {
                }
            });

            if (driving) {
                // Passes 10 as the mode, the converted via points, no avoid polygons and an empty
                // avoid road, and requests the "all" extensions.
                RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
                        10,
                        mAdapterLatLonList, null, "");
                query.setExtensions("all");
                routeSearch.calculateDriveRouteAsyn(query);
            } else {
                routeSearch.calculateWalkRouteAsyn(new RouteSearch.WalkRouteQuery(fromAndTo));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void setRouteCallback(RouteCallback routeCallback) {
        this.routeCallback = routeCallback;
    }

    public interface RouteCallback {

        public void onDriveRoute(DriveRouteResult result);

        public void onWalkRoute(WalkRouteResult result);
    }
}
