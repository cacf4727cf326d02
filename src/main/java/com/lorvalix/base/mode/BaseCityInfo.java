/*
 * City and POI entity that can be built from a CityInfo. The constructor picks the coordinate pair
 * that matches the active map flag. clone gives a shallow copy.
 */
package com.lorvalix.base.mode;

import android.text.TextUtils;

import unnamed.CityInfo;
import unnamed.MapFlagManager;

/**
 * 城市数据类
 */
public class BaseCityInfo extends BaseEntry implements Cloneable {

    public static final int CLOSE_UCAR = 0;
    public static final int OPEN_UCAR = 1;

    public static final int CLOSE_TAXI = 0;
    public static final int OPEN_TAXI = 1;

    public String cityName = "";
    public String showCityName = "";
    public String cityId = "";
    public String cityEn = "";
    public double cityLat = 0;   // 城市纬度
    public double cityLng = 0;   // 城市经度
    public String poiAddress = "";  // poi和逆地理信息地址
    public String poiName = "";  // POI名称和街道门牌号
    public String district = "";
    public String snippet = "";// 地址附近信息
    public String adName = "";// 区县名
    public String poiCityCode = "";// 城市code
    public String poiId = "";// Poi Id
    public String typeDes = "";// Poi类型
    public int isTaxi;//是否支持服务:	1支持，0不支持

    public BaseCityInfo() {
    }

    /**
     * A null city leaves every field at its default. A parse error is caught and printed, and
     * fields assigned before it keep their new values.
     */
    public BaseCityInfo(CityInfo city) {

        try {
            if (city != null) {
                this.cityName = city.cityName;
                // The source cityId is turned into text with String.valueOf.
                this.cityId = String.valueOf(city.cityId);
                this.cityEn = city.citySpell;
                this.showCityName = city.showCityName;
                this.extraFlag = city.extraFlag;

                // 1 = 高德坐标，2 = 百度坐标
                if (MapFlagManager.getInstance().getFlag() == 1) {
                    // Flag 1 uses the plain latitude and longitude strings; an empty string gives
                    // 0. Any flag other than 1 or 2 leaves both coordinates at 0.
                    this.cityLat = TextUtils.isEmpty(city.latitude) ? 0f : Double.parseDouble(city.latitude);
                    this.cityLng = TextUtils.isEmpty(city.longitude) ? 0f : Double.parseDouble(city.longitude);
                } else if (MapFlagManager.getInstance().getFlag() == 2) {
                    // Flag 2 uses the Baidu coordinate strings, for example an empty baiduLat
                    // gives cityLat 0.
                    this.cityLat = TextUtils.isEmpty(city.baiduLat) ? 0f : Double.parseDouble(city.baiduLat);
                    this.cityLng = TextUtils.isEmpty(city.baiduLng) ? 0f : Double.parseDouble(city.baiduLng);
                }

                // Copied after the coordinates, so a coordinate parse failure skips it and isTaxi
                // stays 0.
                this.isTaxi = city.isTaxi;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        // Only the names and ids are printed; coordinates and POI fields are left out.
        return "BaseCityInfo [cityName=" + cityName + ", showCityName="
                + showCityName + ", cityId=" + cityId + ", cityEn=" + cityEn
                + "]";
    }

    /**
     * Object.clone copies field references, so the copy shares the inherited hashMap with the
     * original.
     */
    @Override
    public BaseCityInfo clone() throws CloneNotSupportedException {
        return (BaseCityInfo) super.clone();
    }
}
