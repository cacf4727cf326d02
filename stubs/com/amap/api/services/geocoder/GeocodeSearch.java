package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

import standin.Places;

/**
 * Stand-in for AMap's search SDK (its server can't be had): geocoding and reverse geocoding
 * over the stand-ins' place list (standin.Places). Asynchronous answers come on the main thread.
 */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** The nearest place gives the address; the places within the radius are its POIs. */
    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        if (query == null || query.getPoint() == null) {
            throw new AMapException(AMapException.AMAP_CLIENT_INVALID_PARAMETER);
        }
        LatLonPoint point = query.getPoint();
        Places.Place nearest = Places.nearest(point.getLatitude(), point.getLongitude());
        List<PoiItem> pois = new ArrayList<>();
        for (Places.Place place : Places.nearby(point.getLatitude(), point.getLongitude(), query.getRadius(), null)) {
            pois.add(PoiItem.of(place, point));
        }
        boolean atPlace = nearest != null && nearest.distanceTo(point.getLatitude(), point.getLongitude()) <= query.getRadius();
        return new RegeocodeAddress(nearest, atPlace, pois);
    }

    public List<GeocodeAddress> getFromLocationName(GeocodeQuery query) throws AMapException {
        if (query == null || query.getLocationName() == null) {
            throw new AMapException(AMapException.AMAP_CLIENT_INVALID_PARAMETER);
        }
        List<GeocodeAddress> found = new ArrayList<>();
        // At most one address comes back here, from the single best match, whereas the SDK's list
        // can hold several matches for one name.
        Places.Place place = Places.geocode(query.getLocationName(), query.getCity());
        if (place != null) {
            found.add(new GeocodeAddress(place));
        }
        return found;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        handler.post(() -> {
            RegeocodeResult result = null;
            int code = AMapException.CODE_AMAP_SUCCESS;
            try {
                result = new RegeocodeResult(query, getFromLocation(query));
            } catch (AMapException e) {
                code = e.getErrorCode();
            }
            if (listener != null) {
                listener.onRegeocodeSearched(result, code);
            }
        });
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        handler.post(() -> {
            GeocodeResult result = null;
            int code = AMapException.CODE_AMAP_SUCCESS;
            try {
                result = new GeocodeResult(query, getFromLocationName(query));
            } catch (AMapException e) {
                code = e.getErrorCode();
            }
            if (listener != null) {
                listener.onGeocodeSearched(result, code);
            }
        });
    }
}
