/*
 * Turns a RouteRequest into an asynchronous AMap drive-route query and hands each result to a
 * RoutePlannerListener. The RouteSearch built by the constructor is shared by planRoute and
 * setRouteListener. setRouteListener must run before results can be delivered, because it installs
 * the search callback. A failure code is logged through MonitorManager and reported as a null
 * route.
 */
package unnamed;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import java.util.ArrayList;

/**
 * Runs asynchronous drive-route queries through AMap RouteSearch and reports each outcome to a
 * RoutePlannerListener. If RouteSearch could not be built, route requests report a null route.
 */
public class RouteSearcher implements RoutePlanner {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays null if the constructor failed. planRoute then reports null at once, and
     * setRouteListener only stores the listener.
     */
    private RouteSearch routeSearch;

    private Context context;

    private RoutePlannerListener routeListener;

    @Override
    public void planRoute(RouteRequest request) {
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 4054, new Class[]{RouteRequest.class}, Void.TYPE).isSupported) {
            return;
        }

        if (routeSearch != null) {
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                    new LatLonPoint(request.startLatitude, request.startLongitude),
                    new LatLonPoint(request.endLatitude, request.endLongitude));
            // Stays null when the request has no waypoints; otherwise each waypoint is copied into
            // a LatLonPoint.
            ArrayList<LatLonPoint> mList = null;
            if (request.list != null) {
                mList = new ArrayList<>();
                for (int i = 0; i < request.list.size(); i++) {
                    mList.add(new LatLonPoint(request.list.get(i).latitude, request.list.get(i).longitude));
                }
            }

            RouteSearch.DriveRouteQuery driveQuery = new RouteSearch.DriveRouteQuery(fromAndTo, 0, mList, null, "");
            // The result arrives later through onDriveRouteSearched, not as a return value.
            routeSearch.calculateDriveRouteAsyn(driveQuery);
        } else if (routeListener != null) {
            routeListener.onRouteResult(null);
        }
    }

    @Override
    public void setRouteListener(final RoutePlannerListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 4055, new Class[]{RoutePlannerListener.class}, Void.TYPE).isSupported) {
            return;
        }

        this.routeListener = listener;

        if (routeSearch != null) {
            // The callback captures the listener parameter, not the field, so each call installs a
            // new callback bound to that listener.
            routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
                    if (PatchProxy.proxy(new Object[]{result, new Integer(rCode)}, this, changeQuickRedirect, false, 4056, new Class[]{DriveRouteResult.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }

                    // 1000 is the AMap success code
                    if (rCode == 1000) {
                        if (listener != null) {
                            DriveRouteInfoImpl routeInfo = new DriveRouteInfoImpl(result);
                            listener.onRouteResult(routeInfo);
                        }
                    } else {
                        // Any code other than success is recorded with its value before the
                        // listener receives null.
                        MonitorManager.getInstance().recordEventValue(context, "amp_rute_error", "rCode=" + rCode);
                        if (listener != null) {
                            listener.onRouteResult(null);
                        }
                    }
                }

                // Bus, ride and walk results are not requested by planRoute and are ignored.
                @Override
                public void onBusRouteSearched(BusRouteResult result, int rCode) {
                }

                @Override
                public void onRideRouteSearched(RideRouteResult result, int rCode) {
                }

                @Override
                public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
                }
            });
        }
    }

    public RouteSearcher(Context context) {

        // If RouteSearch cannot be created, the exception is only printed and routeSearch stays
        // null.
        try {
            this.routeSearch = new RouteSearch(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.context = context;

    }

}
