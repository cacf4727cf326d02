/*
 * Describes one store or department location as a serializable set of values: identity and naming,
 * city, district and region, two coordinate pairs, opening hours and 24-hour flags, distance,
 * route text, address entries and an attached StoreCityInfo. Every value sits in a field with a
 * matching getter and setter, and all but cityInfo are public, so code may use either route for
 * those; nothing is computed or validated here, and each field reads its Java default until
 * something sets it.
 */
package com.ixratia.storelist.model;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's shape; adding, removing
 * or retyping fields changes it and stops older serialized instances from being read.
 */
public class StoreDetail implements Serializable {
    /**
     * Static, so it belongs to the class and is not written by Java serialization.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Same values as StoreInfo's constants of the same names but declared separately, so changing
     * one class's value does not change the other.
     */
    public static final int STORE_TYPE_DEPT = 300;
    public static final int STORE_TYPE_POINT= 400;


    public List<AddressInfo> getAddressInfos() {
        return addressInfos;
    }

    public void setAddressInfos(List<AddressInfo> addressInfos) {
        this.addressInfos = addressInfos;
    }

    /**
     * Null until set; serializing a StoreDetail also writes this list, so its runtime list type
     * must be serializable too.
     */
    public List<AddressInfo> addressInfos;

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public int districtId;

    public int getDeptType() {
        return deptType;
    }

    public void setDeptType(int deptType) {
        this.deptType = deptType;
    }

    public int deptType;

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public int regionId;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * latitude and longitude are stored independently of gdLatitude and gdLongitude; setting one
     * pair leaves the other unchanged.
     */
    public double latitude;
    public double longitude;

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public String workTime;

    public double getGdLatitude() {
        return gdLatitude;
    }

    public void setGdLatitude(double gdLatitude) {
        this.gdLatitude = gdLatitude;
    }

    public int getDistrictSort() {
        return districtSort;
    }

    public void setDistrictSort(int districtSort) {
        this.districtSort = districtSort;
    }

    public int districtSort;

    public int getIsChain() {
        return isChain;
    }

    public void setIsChain(int isChain) {
        this.isChain = isChain;
    }

    public int isChain;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String phone;

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public int serviceType;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int cityId;

    /**
     * Boolean accessor named with a get prefix rather than is, matching the field name e24hour.
     */
    public boolean getE24hour() {
        return e24hour;
    }

    public void setE24hour(boolean e24hour) {
        this.e24hour = e24hour;
    }

    /**
     * Independent of the int is24hourSign below; neither setter touches the other field.
     */
    public boolean e24hour;

    public double gdLatitude;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
    /**
     * id is 0 until set, so an unset id cannot be told apart from an id of 0.
     */
    public int id;
    public String address;




    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFlightAddress() {
        return flightAddress;
    }

    public void setFlightAddress(String flightAddress) {
        this.flightAddress = flightAddress;
    }

    public String flightAddress;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String cityName;

    public double getGdLongitude() {
        return gdLongitude;
    }

    public void setGdLongitude(double gdLongitude) {
        this.gdLongitude = gdLongitude;
    }

    public double gdLongitude;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String name;

    public int getDeptOrder() {
        return deptOrder;
    }

    public void setDeptOrder(int deptOrder) {
        this.deptOrder = deptOrder;
    }

    public int deptOrder;

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }


    public String region;

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * Stored as given, never derived from the coordinates in this class.
     */
    public double distance;

    public int getIs24hourSign() {
        return is24hourSign;
    }

    public void setIs24hourSign(int is24hourSign) {
        this.is24hourSign = is24hourSign;
    }

    public int is24hourSign;


    public String getRouteDes() {
        return routeDes;
    }

    public void setRouteDes(String routeDes) {
        this.routeDes = routeDes;
    }

    public String routeDes;

    public int isMerge;

    public int getIsMerge() {
        return isMerge;
    }

    public void setIsMerge(int isMerge) {
        this.isMerge = isMerge;
    }

    /**
     * Private, unlike the other instance fields, and starts null, so getCityInfo returns null
     * until setCityInfo is called; serializing a StoreDetail also writes this object.
     */
    private StoreCityInfo cityInfo;

    public StoreCityInfo getCityInfo() {
        return cityInfo;
    }

    public void setCityInfo(StoreCityInfo cityInfo) {
        this.cityInfo = cityInfo;
    }
}
