package unnamed;

/**
 * planRoute takes a RouteRequest. Results come back through the RoutePlannerListener set here.
 */
public interface RoutePlanner {
    void planRoute(RouteRequest request);

    void setRouteListener(RoutePlannerListener callback);
}
