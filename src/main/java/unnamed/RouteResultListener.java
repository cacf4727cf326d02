package unnamed;

/**
 * Queries a finished trip's driven route and draws it (TraceManager): the trip detail draws the
 * passed route, the fee dispute compares the driven route with a changed one.
 */
public interface RouteResultListener {

    void onRouteResult(String orderSeq, String driverId, long beginTime, long endTime, DriverRouteResult resultCallback);

    void onRouteTimeResult(MapController mapController, String orderSeq, String driverId, long beginTime, long endTime,
                           GeoPoint beginPoint, GeoPoint endPoint);

    void onDriverRouteResult(MapController mapController, DriverRouteParams params, GeoPoint oldBeginPos, GeoPoint oldEndPos,
                             GeoPoint newBeginPos, GeoPoint newEndPos);
}
