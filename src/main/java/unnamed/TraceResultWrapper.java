/*
 * Wraps an SCTXTraceResult as DriverRouteParams, exposes it unchanged through getTraceResult, and
 * decides emptiness from the first track only.
 */
package unnamed;

import com.amap.sctx.trace.SCTXTraceResult;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

/**
 * @Description: 轨迹结果的包装类
 */
public class TraceResultWrapper implements DriverRouteParams {
    public static ChangeQuickRedirect changeQuickRedirect;

    private SCTXTraceResult traceResult;

    public TraceResultWrapper(SCTXTraceResult sCTXTraceResult) {
        traceResult = sCTXTraceResult;
    }

    public SCTXTraceResult getTraceResult() {
        return traceResult;
    }

    @Override // unnamed.DriverRouteParams
    public boolean isEmpty() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3785, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (traceResult != null) {
            // Empty when tracks is null or empty, when the first track is null, or when its points
            // are null or empty. Later tracks are not checked, so a first track with 3 points
            // gives false whatever follows it.
            return traceResult.tracks == null || traceResult.tracks.size() <= 0 || traceResult.tracks.get(0) == null || traceResult.tracks.get(0).getPoints() == null || traceResult.tracks.get(0).getPoints().size() <= 0;
        }
        // A missing trace result counts as empty.
        return true;
    }
}
