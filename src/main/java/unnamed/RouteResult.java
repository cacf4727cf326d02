/*
 * Route outcome: its endpoints plus a list of DrivePathApi paths.
 */
package unnamed;

import java.util.List;

public interface RouteResult extends RouteEndpoints {
    List<DrivePathApi> getPaths();
}
