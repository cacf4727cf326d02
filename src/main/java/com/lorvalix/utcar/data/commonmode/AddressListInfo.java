package com.lorvalix.utcar.data.commonmode;

import com.lorvalix.base.mode.BaseEntry;

/**
 * @description 地址参数类
 */
public class AddressListInfo extends BaseEntry {
    //地址id
    public String addressId = "";
    //地址
    public String address = "";
    //地址详细
    public String addressDetail = "";
    //lon
    public String lon = "";
    //lat
    public String lat = "";
    //type
    public int type = 0;
    //cityKey
    public String cityPy = "";
    //cityName
    public String cityName = "";
    //cityID
    public String cityId = "";
    //poiId
    public String poiId = "";
    /**
     * Starts as an empty string like the other string fields. lon and lat are likewise kept as
     * strings, not numbers.
     */
    public String cityCode = "";
}
