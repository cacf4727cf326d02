/*
 * Turns a RouteRequest into a Baidu driving-route search and forwards driving results to a
 * RoutePlannerListener. planRoute builds start, end and optional pass-by PlanNodes from the
 * request's coordinates, then starts a drivingSearch on the shared RoutePlanSearch. Results arrive
 * later through the listener installed by setRouteListener, which wraps each DrivingRouteResult in
 * a DrivingRouteResultAdapter. planRoute only starts the search, so setRouteListener should be
 * called first. Walking, transit, mass-transit, indoor and biking results are received but
 * ignored.
 */
package unnamed;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import java.util.ArrayList;

public class BaiduRoutePlanner implements RoutePlanner {
    /**
     * Static redirect field passed to PatchProxy.proxy at the top of each method. When the proxy
     * reports isSupported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created once per planner and shared by every planRoute call and by the listener
     * registration.
     */
    private RoutePlanSearch routePlanSearch;
    public BaiduRoutePlanner() {
        routePlanSearch = RoutePlanSearch.newInstance();
    }

    @Override
    public void planRoute(RouteRequest routeRequest) {
        // When PatchProxy handles this call, no search is started here.
        if (PatchProxy.proxy(new Object[]{routeRequest}, this, changeQuickRedirect, false, 4483,
                new Class[]{RouteRequest.class}, void.class).isSupported) {
            return;
        }
        LatLng startLat = new LatLng(routeRequest.startLatitude, routeRequest.startLongitude);
        LatLng endLat = new LatLng(routeRequest.endLatitude, routeRequest.endLongitude);
        PlanNode stPlanNode = PlanNode.withLocation(startLat);
        PlanNode enPlanNode = PlanNode.withLocation(endLat);
        // Stays null when the request carries no waypoint list, which selects the plain from/to
        // search below.
        ArrayList<PlanNode> planNodes = null;
        if (routeRequest != null && routeRequest.list != null) {
            planNodes = new ArrayList<>();
            // Waypoints keep the order of routeRequest.list. For example, a list of two points
            // yields two pass-by nodes in that same order.
            for (int i=0;i<routeRequest.list.size();++i) {
                planNodes.add(PlanNode.withLocation(new LatLng(routeRequest.list.get(i).latitude, routeRequest.list.get(i).longitude)));
            }
        }
        // An empty waypoint list is treated like a missing one, so passBy is set only when at
        // least one node exists.
        if (planNodes != null && planNodes.size() >0) {
            routePlanSearch.drivingSearch(new DrivingRoutePlanOption()
                    .from(stPlanNode).to(enPlanNode).passBy(planNodes));
        } else {
            routePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(stPlanNode).to(enPlanNode));
        }
    }

    @Override
    public void setRouteListener(RoutePlannerListener callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 4484,
                new Class[]{RoutePlannerListener.class}, void.class).isSupported) {
            return;
        }
        if (routePlanSearch != null) {
            // Each call installs a new anonymous listener that captures this callback.
            routePlanSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

                }

                @Override
                public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

                }

                @Override
                public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

                }

                @Override
                public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                    if (PatchProxy.proxy(new Object[]{drivingRouteResult}, this, changeQuickRedirect, false, 4485,
                            new Class[]{DrivingRouteResult.class}, void.class).isSupported) {
                        return;
                    }
                    // A null callback still installs the listener, but driving results are then
                    // dropped.
                    if (callback != null) {
                        // The raw SDK result is wrapped so the callback sees only the RouteResult
                        // interface.
                        DrivingRouteResultAdapter result = new DrivingRouteResultAdapter(drivingRouteResult);
                        callback.onRouteResult(result);
                    }
                }

                @Override
                public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

                }

                @Override
                public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

                }
            });
        }
    }
}
