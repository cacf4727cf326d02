/*
 * Supplies a DriverInfo route when asked; RouteCallback passes such a provider along.
 */
package unnamed;

public abstract interface DriverRouteProvider {
    public abstract DriverInfo getRoute();
}
