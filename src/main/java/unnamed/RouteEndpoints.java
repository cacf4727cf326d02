/*
 * Gives the start and end of a route as GeoPoints.
 */
package unnamed;

public interface RouteEndpoints {
    GeoPoint getEndPoint();

    GeoPoint getStartPoint();
}
