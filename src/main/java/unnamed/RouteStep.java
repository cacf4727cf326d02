/*
 * One step of a path, with a float distance and duration.
 */
package unnamed;

public interface RouteStep {
    float getDistance();

    float getDuration();
}
