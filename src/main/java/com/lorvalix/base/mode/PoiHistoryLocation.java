/*
 * Address history entry with the same core fields as NormalLocation plus a phone number and a date
 * string. It can be built from a NormalLocation.
 */
package com.lorvalix.base.mode;

public class PoiHistoryLocation extends BaseEntry {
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
    public String typeDes = "";
    public int recIndex = 0;// 常用地址在推荐地址中的索引
    /**
     * phoneNumber and date are not copied by the converting constructor and stay empty.
     */
    public String phoneNumber = "";
    public String date = "";

    public PoiHistoryLocation(){};

    /**
     * Mirrors NormalLocation(PoiHistoryLocation). A round trip keeps the thirteen shared fields
     * but resets district, snippet and recIndex to their defaults.
     */
    public PoiHistoryLocation(NormalLocation data){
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


}
