/*
 * Groups the callback interfaces that receive location-service lookups: POI lists with a range, a
 * nearest point with scale data, or hot points split into three lists along with the engine type.
 * The three interfaces other than HotPointCallback each declare their own onError for a
 * VolleyError.
 */
package unnamed;

import com.lorvalix.businesscomponent.biz.szmapserver.HotPointVO;
import com.lorvalix.businesscomponent.biz.szmapserver.MapScaleEntry;
import com.lorvalix.businesscomponent.biz.szmapserver.SZZCMapLBSService;
import com.lorvalix.sdk.http.VolleyError;

import java.util.List;

public class MapLbsCallbacks  {
    /**
     * Extends PoiCallback, so an implementor must also handle onPoiResult and the inherited
     * onError.
     */
    public interface HotPointCallback extends PoiCallback{
        void onHotPointResult(List<PoiData> geopointList, List<LbsPoiItem> poiList, List<HotPointVO> hotPoints4, List<HotPointVO> hotPoints1,
              List<HotPointVO> hotPoints3, int range, SZZCMapLBSService.EngineType engineType);
    }
    public interface FailureCallback {
        void onResult(List<PoiData> geopointList, int range);

        void onError(VolleyError error);
    }

    public interface PoiCallback {
        void onPoiResult(List<PoiData> geopointList, List<LbsPoiItem> poiList, int range);

        void onError(VolleyError error);

    }

    public interface ScaleCallback  {
        void onSuccess(PoiData nearestPoint, List<LbsPoiItem> poiList, int range, MapScaleEntry lbsData);

        void onError(VolleyError error);

    }
}
