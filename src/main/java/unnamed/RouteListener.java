/*
 * Callback receiving remaining and traveled distance, speed, bias and fixParam.
 */
package unnamed;

public interface RouteListener {
    void onRouteUpdate(int remainingDistance, float compensationBias, long fixParam, float speed, long traveledDistance);
}
