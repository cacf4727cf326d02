/*
 * Single query: whether this parameters object holds nothing.
 */
package unnamed;

public interface DriverRouteParams {
    boolean isEmpty();
}
