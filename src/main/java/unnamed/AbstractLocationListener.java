/*
 * Gives empty bodies for both LbsListener callbacks, so a subclass overrides only the result
 * handler or the error handler it needs.
 */
package unnamed;

import com.lorvalix.businesscomponent.biz.szmapserver.MapScaleEntry;
import com.lorvalix.sdk.http.VolleyError;

import java.util.List;

public abstract class AbstractLocationListener implements LbsListener {
    @Override
    public void onLbsResult(PoiData GeoPointMine, List<LbsPoiItem> poiItems, int scale, long entry, GeoPoint GeoPointMap, boolean z, MapScaleEntry mapScaleEntry) {
    }

    @Override
    public void onLbsError(VolleyError volleyError, long entry) {
    }
}
