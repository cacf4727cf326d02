package com.amap.sctx.forbidparkingarea.request;

import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for an obfuscated internal class of AMap's passenger-route SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: the road-link query's
 * parameters, the point whose links are looked up.
 */
public class f {
    private final LatLng point;

    public f(LatLng point, int size) {
        this.point = point;
    }

    /**
     * The point as "longitude,latitude", as the request body sends it.
     */
    public String a() {
        return point == null ? "" : point.longitude + "," + point.latitude;
    }
}
