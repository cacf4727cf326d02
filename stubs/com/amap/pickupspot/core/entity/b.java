package com.amap.pickupspot.core.entity;

import com.amap.api.maps.model.LatLng;
import com.amap.pickupspot.AreaInfo;

import java.util.List;

/**
 * Stand-in for an obfuscated internal class of AMap's pick-up spot SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them.
 */
public class b extends AreaInfo {
    private LatLng center;
    private List<LatLng> shape;
    private String parentName;
    private List<c> subAreas;
    private List<a_2> spots;

    public void a(LatLng center) {
        this.center = center;
    }

    public void a(List<LatLng> shape) {
        this.shape = shape;
    }

    public void ai(String parentName) {
        this.parentName = parentName;
    }

    public void b(List<c> subAreas) {
        this.subAreas = subAreas;
    }

    public List<c> b() {
        return subAreas;
    }

    public void c(List<a_2> spots) {
        this.spots = spots;
    }

    List<a_2> spots() {
        return spots;
    }

    public AreaInfo ex() {
        return this;
    }
}
