package unnamed;

import com.lorvalix.sdk.http.VolleyError;

import java.util.List;

/**
 * The reverse geocode of a point from {@link MapSearchManager#requestPois}: the place found, the
 * POIs around it, the result code, the request's stamp, the point asked about and whether it was a
 * refresh.
 */
public interface DetailCallback {
    void onResult(PoiData place, List<LbsPoiItem> pois, int resultCode, long requestTime, GeoPoint point, boolean isRefresh);

    void onError(VolleyError error, long requestTime);
}
