/*
 * Exposes a DriveStep's distance and duration through RouteStep, returning 0 for either when no
 * step was given.
 */
package unnamed;

import com.amap.api.services.route.DriveStep;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class DriveStepInfo implements RouteStep {

    public static ChangeQuickRedirect changeQuickRedirect;
    private DriveStep driveStep;

    public DriveStepInfo(DriveStep driveStep) {
        this.driveStep = driveStep;
    }

    /**
     * The value from DriveStep.getDistance is returned as a float with no unit conversion.
     */
    @Override
    public float getDistance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4031, new Class[0], Float.TYPE);
        if (proxyResult.isSupported) {
            return ((Float) proxyResult.result).floatValue();
        }

        float distance = 0;
        if (driveStep != null) distance = driveStep.getDistance();
        return distance;
    }

    @Override
    public float getDuration() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4033, new Class[0], Float.TYPE);
        if (proxyResult.isSupported) {
            return ((Float) proxyResult.result).floatValue();
        }

        float duration = 0;
        if (driveStep != null) duration = driveStep.getDuration();
        return duration;
    }
}
