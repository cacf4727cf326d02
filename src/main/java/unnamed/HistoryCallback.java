package unnamed;

import com.lorvalix.sdk.http.VolleyError;

import java.util.List;

/**
 * The places a nearby search of {@link MapSearchManager} found around a point, the recommended
 * POIs (none from this search), the result code and the search's stamp.
 */
public interface HistoryCallback {
    void onResult(GeoPoint center, List<PoiData> places, List<LbsPoiItem> recommended, int resultCode, long requestTime);

    void onError(VolleyError error, long requestTime);
}
