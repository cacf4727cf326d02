/*
 * Exposes one Baidu DrivingRouteLine through the DrivePathApi interface, reading distance,
 * duration and steps straight from the wrapped line. A null line gives 0 for distance and duration
 * and an empty step list. The raw line stays reachable through getRouteLine, which
 * DrivingRouteOverlayWrapper uses to draw it.
 */
package unnamed;

import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteLineAdapter implements DrivePathApi {
    public static ChangeQuickRedirect changeQuickRedirect;

    private DrivingRouteLine routeLine;

    public DrivingRouteLineAdapter(DrivingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    /**
     * DrivingRouteOverlayWrapper casts a DrivePathApi back to this class and calls this to get the
     * SDK line for drawing.
     */
    public DrivingRouteLine getRouteLine() {
        return routeLine;
    }

    @Override
    public int getDistance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4439, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (routeLine != null) {
            return routeLine.getDistance();
        }
        return 0;
    }

    @Override
    public int getDuration() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4441, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (routeLine != null) {
            return routeLine.getDuration();
        }
        return 0;
    }

    @Override
    public List<RouteStep> getSteps() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4443, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // A fresh list is built on each call, with each DrivingStep wrapped in a
        // DrivingStepAdapter in route order. A null line or null step list returns an empty list,
        // not null.
        List<RouteStep> list = new ArrayList<>();
        if (routeLine != null && routeLine.getAllStep() != null) {
            for (DrivingRouteLine.DrivingStep step : routeLine.getAllStep()) {
                list.add(new DrivingStepAdapter(step));
            }
        }
        return list;
    }
}
