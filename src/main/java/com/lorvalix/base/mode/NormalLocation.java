/*
 * Address entity that sits between the history and favorite forms. Each has a constructor that
 * copies the same thirteen shared fields from PoiHistoryLocation or FavoritesAddressItem.
 */
package com.lorvalix.base.mode;

/**
 * 地址Entity
 */
public class NormalLocation extends BaseEntry {
    public String name = "";
    public String address = "";
    public String lat = "";
    public String lng = "";
    public String city = "";
    public String cityId = "";
    public String cityPy = "";
    public String poiId = "";
    public String addressId = "";
    public boolean isFavorite = false;
    public boolean isTrueLatLng = false;
    public String district = "";
    public String snippet = "";
    public String poiCityCode = "";
    /**
     * Never set by either converting constructor, so converted objects keep 0.
     */
    public int subPoiSize = 0;//子点数量.
    public String typeDes = "";
    public int recIndex = 0;// 常用地址在推荐地址中的索引
    /**
     * airCode, terminalCode and mainTitleName start null and are not filled by any constructor
     * here.
     */
    public String airCode;
    public String terminalCode;
    public String mainTitleName;


    public NormalLocation(){

    }

    /**
     * Copies fields of the same name one to one; district, snippet, recIndex and subPoiSize keep
     * their defaults.
     */
    public NormalLocation(PoiHistoryLocation data){
        this.name = data.name;
        this.address = data.address;
        this.lat = data.lat;
        this.lng = data.lng;
        this.poiId = data.poiId;
        this.isFavorite = data.isFavorite;
        this.addressId = data.addressId;
        this.cityId = data.cityId;
        this.city = data.city;
        this.cityPy = data.cityPy;
        this.isTrueLatLng = data.isTrueLatLng;
        this.poiCityCode = data.poiCityCode;
        this.typeDes = data.typeDes;
    }

    /**
     * The inverse of FavoritesAddressItem(NormalLocation): address becomes name, addressDetail
     * becomes address, lon becomes lng, isStarSelected becomes isFavorite and cityName becomes
     * city.
     */
    public NormalLocation(FavoritesAddressItem data) {
        this.name = data.address;
        this.address = data.addressDetail;
        this.lat = data.lat;
        this.lng = data.lon;
        this.poiId = data.poiId;
        this.isFavorite = data.isStarSelected;
        this.addressId = data.addressId;
        this.cityId = data.cityId;
        this.city = data.cityName;
        this.cityPy = data.cityPy;
        this.isTrueLatLng = data.isTrueLatLng;
        this.poiCityCode = data.poiCityCode;
        this.typeDes = data.typeDes;
    }
}
