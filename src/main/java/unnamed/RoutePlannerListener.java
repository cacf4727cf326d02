/*
 * Callback receiving one RouteResult from a route planning request.
 */
package unnamed;

public interface RoutePlannerListener {
    void onRouteResult(RouteResult result);
}
