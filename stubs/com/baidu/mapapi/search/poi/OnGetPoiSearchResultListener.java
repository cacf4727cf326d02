package com.baidu.mapapi.search.poi;

/**
 * Stand-in for Baidu's search SDK: told the answers of place searches.
 */
public interface OnGetPoiSearchResultListener {
    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);

    void onGetPoiIndoorResult(PoiIndoorResult result);
}
