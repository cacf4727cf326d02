/*
 * Relays location results and errors to the lifecycle helper of the given fragment's presenter,
 * reaching the fragment through getFragment on each call. When the fragment is null, the callback
 * is dropped without effect. Both overrides first let a PatchProxy redirect take over the call.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.businesscomponent.biz.szmapserver.MapScaleEntry;
import com.lorvalix.sdk.http.VolleyError;
import com.lorvalix.utcar.tcar.book.fragment.TCarPickFragment;

import java.util.List;

/**
 * 现约页面定位回调，转发给 Fragment 的处理者
 */

public class PickFragmentCallback extends AbstractLocationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Not final and may be null; each callback checks it before forwarding.
     */
    private TCarPickFragment fragment;

    public PickFragmentCallback(TCarPickFragment fragment) {
        this.fragment = fragment;
    }

    public TCarPickFragment getFragment() {
        return fragment;
    }

    /**
     * Maps an LBS error to onRegeocodeFailure, passing the error time along.
     */
    @Override
    public void onLbsError(VolleyError error, long errorTime) {
        //robust start
        if (PatchProxy.proxy(new Object[]{error, new Long(errorTime)},
                this, changeQuickRedirect,
                false, 10550, new Class[]{VolleyError.class, Long.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        //robust end
        if (getFragment() != null)
            getFragment().getPresenter().getLifecycleHelper().onRegeocodeFailure(error, errorTime);
    }


    /**
     * Arguments are passed on unchanged. For the redirect check, primitives are boxed, with
     * isStartPoint encoded as a Byte of 1 for true and 0 for false.
     */
    @Override
    public void onLbsResult(PoiData position2, List<LbsPoiItem> poiItems, int callBack, long callBackTag, GeoPoint startPoint2, boolean isStartPoint, MapScaleEntry mapScaleEntry) {
        //robust start
        if (PatchProxy.proxy(new Object[]{position2, poiItems, new Integer(callBack), new Long(callBackTag), startPoint2, new Byte(isStartPoint ? (byte) 1 : (byte) 0), mapScaleEntry}, this, changeQuickRedirect, false, 10551, new Class[]{PoiData.class, List.class, Integer.TYPE, Long.TYPE, GeoPoint.class, Boolean.TYPE, MapScaleEntry.class}, Void.TYPE).isSupported) {
            return;
        }
        //robust end
        if (getFragment() != null)
            getFragment().getPresenter().getLifecycleHelper().onRegeocodeSuccess(position2, poiItems, callBack, callBackTag, startPoint2, isStartPoint, mapScaleEntry);
    }

}
