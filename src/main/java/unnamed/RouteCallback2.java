package unnamed;

public interface RouteCallback2 {
    /**
     * Receives the RouteResult produced for a RoutePlanner request.
     */
    void onRouteResult(RouteResult result);
}
