package com.amap.pickupspot.core.entity;

import com.amap.pickupspot.RecommendSpotInfo;

import java.util.List;

/**
 * Stand-in for an obfuscated internal class of AMap's pick-up spot SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them.
 */
public class a_2 extends RecommendSpotInfo {
    /** The id of the area the spot is in. */
    public String a;
    /** The ids of the sub-areas the spot is in. */
    public List<String> b;

    public a_2() {
    }

    public a_2(RecommendSpotInfo spot) {
        title = spot.title;
        location = spot.location;
        distance = spot.distance;
        violateInfo = spot.violateInfo;
    }

    public void a(String areaId) {
        a = areaId;
    }
}
