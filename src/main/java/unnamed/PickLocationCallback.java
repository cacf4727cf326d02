/*
 * Location-search listener bound to the pick-up fragment, which it exposes through a getter; both
 * the LBS result callback and the error callback are empty, so results and failures are ignored
 * here.
 */
package unnamed;

import com.lorvalix.businesscomponent.biz.szmapserver.MapScaleEntry;
import com.lorvalix.sdk.http.VolleyError;
import com.lorvalix.utcar.ucar.book.fragment.UCarPickFragment;

import java.util.List;

public class PickLocationCallback extends AbstractLocationListener {

    private UCarPickFragment pickFragment;

    public PickLocationCallback(UCarPickFragment pickFragment) {
        this.pickFragment = pickFragment;
    }

    public UCarPickFragment getPickFragment() {
        return pickFragment;
    }

    @Override
    public void onLbsResult(PoiData geoPoint2, List<LbsPoiItem> poiItem3s, int mapType, long requestId, GeoPoint geoPoint, boolean direct, MapScaleEntry scale) {
    }

    @Override
    public void onLbsError(VolleyError volleyError, long requestId) {

    }
}
