package com.amap.sctx.forbidparkingarea.request;

import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for an obfuscated internal class of AMap's passenger-route SDK (not served), under the
 * name the app's copy of the SDK calls: the parameters of a no-parking links query, a point and
 * the page size.
 */
public class f {
    private final LatLng start;
    private final int size;

    public f(LatLng start, int size) {
        this.start = start;
        this.size = size;
    }

    /** The point, as "longitude,latitude". */
    public String a() {
        return start == null ? null : start.longitude + "," + start.latitude;
    }
}
