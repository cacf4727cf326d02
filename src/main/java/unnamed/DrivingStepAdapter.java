/*
 * Exposes one Baidu DrivingStep through RouteStep, returning its distance and duration as floats.
 * A null step yields 0.0 for both, matching the zero fallback of DrivingRouteLineAdapter.
 */
package unnamed;

import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class DrivingStepAdapter implements RouteStep {
    public static ChangeQuickRedirect changeQuickRedirect;

    private DrivingRouteLine.DrivingStep step;

    public DrivingStepAdapter(DrivingRouteLine.DrivingStep step) {
        this.step = step;
    }

    @Override
    public float getDistance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4465, new Class[0],
                float.class);
        if (result.isSupported) {
            return (Float) result.result;
        }
        if (step != null) {
            // The SDK value is returned as is, with no unit conversion.
            return step.getDistance();
        }
        return 0.0f;
    }

    @Override
    public float getDuration() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4467, new Class[0],
                float.class);
        if (result.isSupported) {
            return (Float) result.result;
        }
        if (step != null) {
            return step.getDuration();
        }
        return 0.0f;
    }
}
