package unnamed;

/**
 * planRoute takes a RouteRequest. Results come back through the RouteCallback2 set here.
 */
public interface RoutePlanner {
    void planRoute(RouteRequest request);

    void setRouteListener(RouteCallback2 callback);
}
