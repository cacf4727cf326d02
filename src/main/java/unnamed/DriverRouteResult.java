/*
 * Callback receiving a DriverRouteParams object and an integer status.
 */
package unnamed;

public interface DriverRouteResult {
    void onResult(DriverRouteParams params, int status);
}
