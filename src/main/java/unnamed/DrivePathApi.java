/*
 * Read-only path: integer distance and duration, plus a RouteStep list.
 */
package unnamed;

import java.util.List;

public interface DrivePathApi {
    int getDistance();

    int getDuration();

    List<RouteStep> getSteps();
}
