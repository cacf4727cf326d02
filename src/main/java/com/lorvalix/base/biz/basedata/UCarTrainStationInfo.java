/*
 * Holds a train station's code, name, coordinates, recommended drop-off point and a list of
 * recommended pickup points, filled from one JSON object by onParser. Scalar fields are read
 * straight from the object. Each element of the abortChoicePointList array is copied field by
 * field into a new UCarTrainStationRecommendInfo.
 */
package com.lorvalix.base.biz.basedata;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.mode.BaseEntry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UCarTrainStationInfo extends BaseEntry {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 车站代码
     */
    public String code;
    /**
     * 车站名称
     */
    public String name;
    /**
     * 纬度
     */
    public String latitude;
    /**
     * 经度
     */
    public String longitude;
    /**
     * 百度地图经纬度
     */
    public String baiduLat;
    public String baiduLng;

    /**
     * 建议接人点
     */
    public String recommendDownAddress;
    public String recommendDownLng;
    public String recommendDownLat;

    /**
     * 地图类型
     */
    public int mapType;
    /**
     * 接人点推荐信息
     */
    public List<UCarTrainStationRecommendInfo> abortChoicePointList;


    public void onParser(JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 3333, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null object leaves all fields, including any earlier list, as they were.
        if (jsonObject == null) {
            return;
        }
        code = jsonObject.optString("code");
        name = jsonObject.optString("name");
        latitude = jsonObject.optString("latitude");
        longitude = jsonObject.optString("longitude");
        // The Baidu coordinates come from the keys baiduLatitude and baiduLongitude.
        baiduLat = jsonObject.optString("baiduLatitude");
        baiduLng = jsonObject.optString("baiduLongitude");
        recommendDownAddress = jsonObject.optString("recommendDownAddress");
        recommendDownLng = jsonObject.optString("recommendDownLng");
        recommendDownLat = jsonObject.optString("recommendDownLat");
        mapType = jsonObject.optInt("mapType");
        // The list is built only when the array exists and has at least one element. Otherwise the
        // field is not assigned, so it stays null on a new object or keeps a list from an earlier
        // parse.
        JSONArray loadObject = jsonObject.optJSONArray("abortChoicePointList");
        if (loadObject != null && loadObject.length() > 0) {
            abortChoicePointList = new ArrayList<>();
            // Each element becomes one entry, in array order; for example, a two-element array
            // gives a list of two.
            for (int i = 0, size = loadObject.length(); i < size; i++) {
                JSONObject item = loadObject.optJSONObject(i);
                UCarTrainStationRecommendInfo info = new UCarTrainStationRecommendInfo();
                // Keys match the recommend-info field names one to one; a missing key gives an
                // empty string, or 0 for mapType.
                info.choicePointName = item.optString("choicePointName");
                info.recommendPointName = item.optString("recommendPointName");
                info.recommendPointLon = item.optString("recommendPointLon");
                info.recommendPointLat = item.optString("recommendPointLat");
                info.mapType = item.optInt("mapType");
                info.recommendPointAddress = item.optString("recommendPointAddress");
                info.recommendPointPoisId = item.optString("recommendPointPoisId");
                info.recommendPointPoisType = item.optString("recommendPointPoisType");
                info.recommendPointPoisTypeCode = item.optString("recommendPointPoisTypeCode");
                info.recommendPointTip = item.optString("recommendPointTip");
                abortChoicePointList.add(info);
            }
        }
    }
}
