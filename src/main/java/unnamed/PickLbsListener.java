/*
 * Forwards location-lookup results and errors for the pick fragment to one of two map presenter
 * singletons. The PICK_MAP gate, read again on every callback, chooses PickMapPresenter or
 * UCarPickMapPresenter, and the arguments are passed on unchanged. Both callbacks drop the event
 * when getPickFragment() returns null.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.businesscomponent.biz.szmapserver.MapScaleEntry;
import com.lorvalix.sdk.http.VolleyError;
import com.lorvalix.utcar.ucar.book.fragment.UCarPickFragment;

import java.util.List;

/**
 * 把定位结果转发给当前使用的地图 presenter
 */
public class PickLbsListener extends PickLocationCallback {

    /**
     * Works as in the other proxied classes: an isSupported proxy result makes each callback
     * return before its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public PickLbsListener(UCarPickFragment pickFragment) {
        super(pickFragment);
    }

    @Override
    public void onLbsResult(PoiData location, List<LbsPoiItem> pois, int index, long adcode, GeoPoint oldSetPoint, boolean isSdkSearchMove, MapScaleEntry mapScaleEntry) {
        if (PatchProxy.proxy(new Object[]{location, pois, Integer.valueOf(index), Long.valueOf(adcode), oldSetPoint, Byte.valueOf(isSdkSearchMove ? (byte) 1 : (byte) 0), mapScaleEntry}, this, changeQuickRedirect, false, 11990, new Class[]{PoiData.class, List.class, Integer.TYPE, Long.TYPE, GeoPoint.class, Boolean.TYPE, MapScaleEntry.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no pick fragment the result is discarded and neither presenter is notified.
        if (this.getPickFragment() != null) {
            // 按开关选择处理结果的 presenter
            if (GatekeeperManager.isEnabled(FeatureKeys.PICK_MAP)) {
                PickMapPresenter.getInstance().applyLocationResult(
                        location, pois, index, adcode, oldSetPoint, isSdkSearchMove, mapScaleEntry);
            } else {
                UCarPickMapPresenter.getInstance().onRegeocodeSuccess(
                        location, pois, index, adcode, oldSetPoint, isSdkSearchMove, mapScaleEntry);
            }
        }
    }

    @Override
    public void onLbsError(VolleyError err, long clientActTime) {
        if (PatchProxy.proxy(new Object[]{err, Long.valueOf(clientActTime)}, this, changeQuickRedirect, false, 11989, new Class[]{VolleyError.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Uses the same guard and gate as onLbsResult, so an error goes to the same presenter a
        // result would have reached.
        if (this.getPickFragment() != null) {
            if (GatekeeperManager.isEnabled(FeatureKeys.PICK_MAP)) {
                PickMapPresenter.getInstance().onLbsError(err, clientActTime);
            } else {
                UCarPickMapPresenter.getInstance().onRegeocodeFailure(err, clientActTime);
            }
        }
    }
}
