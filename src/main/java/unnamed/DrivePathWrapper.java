/*
 * Exposes an AMap DrivePath through DrivePathApi, returning distance and duration as ints and each
 * step wrapped in a DriveStepInfo. A null path gives 0 for both numbers and null for the steps.
 */
package unnamed;

import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

public class DrivePathWrapper implements DrivePathApi {

    private DrivePath drivePath;

    public DrivePathWrapper(DrivePath drivePath) {
        this.drivePath = drivePath;
    }

    public DrivePath getDrivePath() {
        return drivePath;
    }

    @Override
    public int getDistance() {
        if (drivePath != null) {
            // The cast drops any fraction, e.g. 1234.9 becomes 1234; getDuration truncates the
            // same way.
            return (int) drivePath.getDistance();
        }
        return 0;
    }

    @Override
    public int getDuration() {
        if (drivePath != null) {
            return (int) drivePath.getDuration();
        }
        return 0;
    }

    @Override
    public List<RouteStep> getSteps() {
        if (drivePath != null) {
            // A new list is built on each call, holding the steps in the same order as the path.
            List<RouteStep> list = new ArrayList<>();
            List<DriveStep> steps = drivePath.getSteps();
            for (DriveStep step : steps) {
                list.add(new DriveStepInfo(step));
            }
            return list;
        }
        return null;
    }
}
