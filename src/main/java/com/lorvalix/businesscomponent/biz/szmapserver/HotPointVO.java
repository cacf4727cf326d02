package com.lorvalix.businesscomponent.biz.szmapserver;

import java.io.Serializable;

/**
 * 热门地点（城市热点、附近的历史订单地点、常用地点），由地图服务返回
 * @field poiId:地点ID
 * @field name:名称
 * @field address:地址
 * @field adname:区县
 * @field cityname:城市
 * @field lat、lon:纬度、经度
 */
public class HotPointVO implements Serializable {
    private String poiId;
    private String name;
    private String address;
    private String adname;
    private String cityname;
    private String lat;
    private String lon;

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAdname() {
        return adname;
    }

    public void setAdname(String adname) {
        this.adname = adname;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }
}
