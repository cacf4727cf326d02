/*
 * Holds an airport's code, name, coordinates, terminal code and recommended drop-off point, filled
 * from one JSON object by onParser. Every coordinate is kept as a string, just as it is read, and
 * mapType is the only numeric field.
 */
package com.lorvalix.base.biz.basedata;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.mode.BaseEntry;

import org.json.JSONObject;

public class UCarAirportInfo extends BaseEntry {
    /**
     * 机场代码
     */
    public String       code;
    /**
     * 机场名称
     */
    public String       name;
    /**
     * 纬度
     */
    public String       latitude;
    /**
     * 经度
     */
    public String       longitude;
    /**
     * 百度地图经纬度
     */
    public String       baiduLat;
    public String       baiduLng;
    /**
     * 航站楼代码
     */
    public String       terminalCode;
    /**
     * 建议接人点
     */
    public String       recommendDownAddress;
    public String       recommendDownLng;
    public String       recommendDownLat;
    /**
     * 地图类型
     */
    public int mapType;

    public static ChangeQuickRedirect changeQuickRedirect;

    public void onParser(JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 3129, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null object leaves every field as it was.
        if (jsonObject == null) {
            return;
        }
        // optString gives an empty string for a missing key, and optInt below gives 0, so absent
        // keys never throw.
        code = jsonObject.optString("code");
        name = jsonObject.optString("name");
        latitude = jsonObject.optString("latitude");
        longitude = jsonObject.optString("longitude");
        // The Baidu fields read the longer keys baiduLatitude and baiduLongitude, not keys named
        // like the fields.
        baiduLat = jsonObject.optString("baiduLatitude");
        baiduLng = jsonObject.optString("baiduLongitude");
        terminalCode = jsonObject.optString("terminalCode");
        recommendDownAddress = jsonObject.optString("recommendDownAddress");
        recommendDownLng = jsonObject.optString("recommendDownLng");
        recommendDownLat = jsonObject.optString("recommendDownLat");
        mapType = jsonObject.optInt("mapType");
    }
}
