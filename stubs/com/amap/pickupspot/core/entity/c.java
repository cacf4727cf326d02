package com.amap.pickupspot.core.entity;

import com.amap.pickupspot.AreaInfo;

import java.util.List;

/**
 * Stand-in for an obfuscated internal class of AMap's pick-up spot SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them.
 */
public class c extends AreaInfo {
    private b region;

    public void a(b region) {
        this.region = region;
    }

    /** The spots of the sub-area's region. */
    public List<a_2> c() {
        return region == null ? null : region.spots();
    }

    public AreaInfo ex() {
        return this;
    }
}
