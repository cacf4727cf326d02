/*
 * Saved or recent address entry holding display text, string coordinates and city and POI details.
 * Extra fields cover recommendation order, distance and source. It converts from NormalLocation
 * field by field under different names, and NormalLocation converts back the other way. Apart from
 * the constructors, data moves only through plain public fields and their accessors, with no
 * checks or parsing.
 */
package com.lorvalix.base.mode;

import java.util.List;

import unnamed.SubPoi;

/**
 * 常用地址实体对象
 */
public class FavoritesAddressItem extends BaseEntry {
    /**
     * 地址ID
     */
    public String addressId = "";

    /**
     * 地址名称
     */
    public String address = "";

    /**
     * 地址详情
     */
    public String addressDetail = "";

    /**
     * 经度
     */
    public String lon = "";

    /**
     * 纬度
     */
    public String lat = "";

    public String district = "";

    public String snippet = "";

    /**
     * Defaults to 3 when no type is set; nothing in this class changes it except setType.
     */
    public int type = 3;

    /**
     * Carries the same meaning as NormalLocation.isFavorite and is copied to and from it by the
     * two converting constructors.
     */
    public boolean isStarSelected = false;

    //精确距离
    public int distance;

    // 近期地址标签
    public boolean isRecommend = false;
    //排序索引
    public int recommendIndex = 0;

    //地址标签类型
    public String typeDes = "";

    //地址来源
    public int addressSourceType = 2;

    //坐标是否为高德坐标系
    public boolean isTrueLatLng = false;

    /**
     * cityPy, cityName and cityId start as null, unlike most other string fields here, which start
     * empty.
     */
    public String cityPy;
    public String cityName;
    public String cityId;
    public String poiCityCode = "";

    /**
     * Stays null unless assigned directly; the converting constructor does not fill it.
     */
    public List<SubPoi> subPoiItemList;

    /**
     * Starts as null; it is set only by the converting constructor or setPoiId.
     */
    public String poiId;

    public FavoritesAddressItem() {

    }

    /**
     * Renames as it copies: name becomes address, address becomes addressDetail, lng becomes lon,
     * isFavorite becomes isStarSelected and city becomes cityName. district, snippet, distance and
     * the recommendation fields keep their defaults. A null argument throws NullPointerException.
     */
    public FavoritesAddressItem(NormalLocation data) {
        this.address = data.name;
        this.addressDetail = data.address;
        this.lat = data.lat;
        this.lon = data.lng;
        this.poiId = data.poiId;
        this.isStarSelected = data.isFavorite;
        this.addressId = data.addressId;
        this.cityId = data.cityId;
        this.cityName = data.city;
        this.cityPy = data.cityPy;
        this.isTrueLatLng = data.isTrueLatLng;
        this.poiCityCode = data.poiCityCode;
        this.typeDes = data.typeDes;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * With the no-argument constructor, getCityPy, getCityName and getCityId return null until a
     * value is set.
     */
    public String getCityPy() {
        return cityPy;
    }

    public void setCityPy(String cityPy) {
        this.cityPy = cityPy;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    /**
     * isRecommend and recommendIndex are never set by the converting constructor, so a converted
     * item reads false and 0.
     */
    public boolean isRecommend() {
        return isRecommend;
    }

    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
    }

    public int getRecommendIndex() {
        return recommendIndex;
    }

    public void setRecommendIndex(int recommendIndex) {
        this.recommendIndex = recommendIndex;
    }

    public String getTypeDes() {
        return typeDes;
    }

    public void setTypeDes(String typeDes) {
        this.typeDes = typeDes;
    }

    /**
     * Follows the boolean getter naming, so the accessor pair is isTrueLatLng and setTrueLatLng.
     */
    public boolean isTrueLatLng() {
        return isTrueLatLng;
    }

    public void setTrueLatLng(boolean trueLatLng) {
        isTrueLatLng = trueLatLng;
    }

    public String getPoiCityCode() {
        return poiCityCode;
    }

    public void setPoiCityCode(String poiCityCode) {
        this.poiCityCode = poiCityCode;
    }

    /**
     * distance has no initializer and is not copied by the constructor, so it reads 0 until
     * setDistance runs.
     */
    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
