/*
 * Receives route-query outcomes: a type and error text, distance and time figures, and the points
 * to use on a given MapController.
 */
package unnamed;

public interface MarkerHelper {
    void onRouteResult(String type, String errMsg, long dis, long time, DriverRouteResult callback);

    void onDriverRouteResult(MapController aMap, DriverRouteParams params, GeoPoint startPoint,
                             GeoPoint endPoint, GeoPoint passPoint, GeoPoint llDoor);

    void onRouteTimeResult(MapController aMap, String type, String errMsg, long dis, long arriveTime, GeoPoint gpsPoint, GeoPoint endPoint);
}
