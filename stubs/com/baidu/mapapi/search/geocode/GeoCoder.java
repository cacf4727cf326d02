package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

import standin.Places;

/**
 * Stand-in for Baidu's search SDK (its server can't be had): geocoding and reverse geocoding
 * over the stand-ins' place list (standin.Places), answered on the main thread. A reverse
 * geocode names the nearest place's address parts and lists the places within a kilometre.
 */
public class GeoCoder {
    private static final double POI_RADIUS = 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }

    public boolean geocode(final GeoCodeOption option) {
        handler.post(() -> {
            GeoCodeResult result = new GeoCodeResult();
            Places.Place place = Places.geocode(option.address, option.city);
            if (place == null) {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            } else {
                result.location = new LatLng(place.latitude, place.longitude);
            }
            if (listener != null) {
                listener.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        handler.post(() -> {
            ReverseGeoCodeResult result = new ReverseGeoCodeResult();
            LatLng at = option.location;
            Places.Place nearest = at == null ? null : Places.nearest(at.latitude, at.longitude);
            if (nearest == null) {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            } else {
                result.address = nearest.formattedAddress();
                result.addressDetail.province = nearest.province;
                result.addressDetail.city = nearest.city;
                result.addressDetail.district = nearest.district;
                result.addressDetail.street = nearest.address;
                // The street number is always empty in this stub, whereas Baidu's reverse
                // geocoding fills it from its address data.
                result.addressDetail.streetNumber = "";
                List<PoiInfo> pois = new ArrayList<>();
                for (Places.Place place : Places.nearby(at.latitude, at.longitude, POI_RADIUS, null)) {
                    pois.add(PoiInfo.of(place));
                }
                result.poiList = pois;
            }
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }
}
