/*
 * Requests driving routes from a planner made by MapFactoryFacade and reduces each result to a
 * RouteInfo for the caller's callback. Both entry points build a RouteRequest, create a fresh
 * planner, attach a listener and then call planRoute. The listener converts the result through
 * toRouteInfo, which reads only the first path and turns its steps into PathSegment entries
 * through toPathSegments. Each method, the anonymous listeners included, first offers its call to
 * PatchProxy. When the result reports isSupported, the method returns the proxied result and skips
 * its own body.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.businesscomponent.biz.mode.PathSegment;
import com.lorvalix.businesscomponent.biz.mode.RouteInfo;
import com.lorvalix.sdk.Sdk;

import com.orhanobut.logger.Logger;
import java.util.ArrayList;
import java.util.List;

public class DrivingRouteHelper {
    /**
     * Passed to each PatchProxy.proxy call in this class and its listeners; the returned
     * isSupported flag decides whether the body below the check runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Receives the converted route, which is null when the planner result is null or has no paths.
     */
    public interface RouteCallback {
        void onRouteResult(RouteInfo routeInfo);
    }

    /**
     * Creates a new planner on each call. The listener is attached before planRoute so a
     * result delivered during that call still reaches it.
     */
    public static void drivingRoute(double startLat, double startLng, double endLat, double endLng, final RouteCallback callback) {
        // When the proxy reports the call as supported, nothing below runs, and no planner or
        // callback is involved.
        if (PatchProxy.proxy(new Object[]{new Double(startLat), new Double(startLng), new Double(endLat), new Double(endLng), callback}, null, changeQuickRedirect, true, 6068, new Class[]{Double.TYPE, Double.TYPE, Double.TYPE, Double.TYPE, RouteCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        GeoPoint latLonPoint = new GeoPoint(startLat, startLng);
        GeoPoint latLonPoint2 = new GeoPoint(endLat, endLng);
        RoutePlanner routePlanner = MapFactoryFacade.getInstance().createRoutePlanner(0, Sdk.getApplication());
        routePlanner.setRouteListener(new RoutePlannerListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRouteResult(RouteResult driveRouteResult) {
                if (PatchProxy.proxy(new Object[]{driveRouteResult}, this, changeQuickRedirect, false, 6072, new Class[]{RouteResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                RouteInfo routeInfo = DrivingRouteHelper.toRouteInfo(driveRouteResult);
                // A null callback is allowed: the result is still converted, then dropped.
                if (callback != null) {
                    callback.onRouteResult(routeInfo);
                }
            }
        });

        RouteRequest driveRouteQuery = new RouteRequest(latLonPoint, latLonPoint2);
        routePlanner.planRoute(driveRouteQuery);
    }

    /**
     * Returns null for a null result or an empty path list; otherwise it builds a RouteInfo from
     * the first path only and ignores any alternatives.
     */
    private static RouteInfo toRouteInfo(RouteResult driveRouteResult) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{driveRouteResult}, null, changeQuickRedirect, true, 6069, new Class[]{RouteResult.class}, RouteInfo.class);
        if (proxy.isSupported) {
            return (RouteInfo) proxy.result;
        }
        RouteInfo routeInfo = null;
        if (driveRouteResult != null) {
            List<DrivePathApi> paths = driveRouteResult.getPaths();
            if (paths != null && paths.size() > 0) {
                routeInfo = new RouteInfo();
                DrivePathApi path = paths.get(0);
                Logger.d("Pilot." + path.getDistance() + " - " + path.getDuration());
                // trace and time are added with += to a fresh RouteInfo, so they start from
                // whatever RouteInfo initialises them to.
                routeInfo.trace += path.getDistance();
                // time gets the duration divided by 60, while originalTime keeps the raw value; a
                // duration of 1500 adds 25 to time and stores 1500.
                routeInfo.time += path.getDuration() / 60;
                routeInfo.originalTime = path.getDuration();
                routeInfo.pathSegments = toPathSegments(path);
            }
        }
        return routeInfo;
    }

    /**
     * Maps each step to a PathSegment that carries only its distance and duration, in step order.
     * A null or empty step list gives an empty, non-null list. toRouteInfo passes only a path it
     * has already read distance from, so drivePath is non-null here.
     */
    private static ArrayList<PathSegment> toPathSegments(DrivePathApi drivePath) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{drivePath}, null, changeQuickRedirect, true, 6070, new Class[]{DrivePathApi.class}, ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        ArrayList<PathSegment> pathSegments = new ArrayList<PathSegment>();
        List<RouteStep> drivePaths = drivePath.getSteps();
        if (drivePaths == null || drivePaths.size() == 0) {
            return pathSegments;
        }
        for (RouteStep drivePath2 : drivePaths) {
            PathSegment pathSegment = new PathSegment();
            pathSegment.distance = drivePath2.getDistance();
            pathSegment.duration = drivePath2.getDuration();
            pathSegments.add(pathSegment);
        }
        return pathSegments;
    }

    /**
     * Same flow as drivingRoute, but with points already built: geoPoint is the start, geoPoint2
     * the end, and geoPoint3 the single via point in the passed-by list. Here the request is built
     * before the planner, but the listener is still attached before planRoute, so a result
     * reported during that call reaches the callback.
     */
    public static void drivingRouteWithVia(GeoPoint geoPoint, GeoPoint geoPoint2, GeoPoint geoPoint3, final RouteCallback routeCallback) {
        if (PatchProxy.proxy(new Object[]{geoPoint, geoPoint2, geoPoint3, routeCallback}, null, changeQuickRedirect, true, 6071, new Class[]{GeoPoint.class, GeoPoint.class, GeoPoint.class, RouteCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        ArrayList<GeoPoint> passedByPoints = new ArrayList<GeoPoint>();
        passedByPoints.add(geoPoint3);
        RouteRequest recentViaDriveRouteQuery = new RouteRequest(geoPoint, geoPoint2, passedByPoints);
        RoutePlanner viaRoutePlanner = MapFactoryFacade.getInstance().createRoutePlanner(0, Sdk.getApplication());
        viaRoutePlanner.setRouteListener(new RoutePlannerListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRouteResult(RouteResult routeResult) {
                if (PatchProxy.proxy(new Object[]{routeResult}, this, changeQuickRedirect, false, 6073, new Class[]{RouteResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Conversion is shared with drivingRoute, so the null and first-path rules of
                // toRouteInfo apply here too.
                RouteInfo routeInfo = DrivingRouteHelper.toRouteInfo(routeResult);
                if (routeCallback != null) {
                    routeCallback.onRouteResult(routeInfo);
                }
            }
        });
        viaRoutePlanner.planRoute(recentViaDriveRouteQuery);
    }
}
