/*
 * searchPOIAsyn reports to a settable listener. onPoiItemSearched defaults to doing nothing, so a
 * listener need implement only onPoiResultSearched.
 */
package unnamed;

public interface PoiSearchApi {
    void setOnPoiSearchListener(PoiSearchListener listener);

    void searchPOIAsyn();

    public interface PoiSearchListener {
        default void onPoiItemSearched(PoiData geoPoint2, int errorCode) {
        }

        void onPoiResultSearched(PoiResultInfo poiResultInfo, int errorCode);
    }
}
