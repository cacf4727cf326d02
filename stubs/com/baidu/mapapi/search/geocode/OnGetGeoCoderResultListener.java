package com.baidu.mapapi.search.geocode;

/**
 * Stand-in for Baidu's search SDK: told the answers of geocoding.
 */
public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
