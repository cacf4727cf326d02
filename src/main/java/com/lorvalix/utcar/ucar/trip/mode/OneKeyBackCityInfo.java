/*
 * A plain city-and-address record. Its String fields start null and lat/lon start at 0.0.
 */
package com.lorvalix.utcar.ucar.trip.mode;

import com.lorvalix.base.mode.BaseEntry;

public class OneKeyBackCityInfo extends BaseEntry {
    public String cityId;
    public String cityName;
    public String cityPy;
    public String showCityName; // 首页显示的城市名
    /**
     * 1是0不是
     */
    public int isUCarCity;
    /**
     * Null until assigned, like the other text fields here.
     */
    public String addressDetail;
    public double lat;
    public double lon;
    public String addressName;
    public String addressId;
}
