/*
 * Describes one entry in the store list as a serializable set of fields with matching getters and
 * setters: identity, name, city, district and region, coordinates, hours and 24-hour flags,
 * distance, route text, address entries, a flag state and two city objects. It repeats most of
 * StoreDetail's fields but has a single coordinate pair and, unlike StoreDetail, creates its
 * StoreCityInfo and BaseCityInfo up front, so both getters return objects rather than null until
 * replaced. Nothing is computed or validated; other fields read Java defaults until set.
 */
package com.ixratia.storelist.model;

import com.ixratia.model.BaseCityInfo;
import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

/**
 * 网点清单实体类
 */
public class StoreInfo implements Serializable{
    /**
     * Static, so not written by serialization; no serialVersionUID is declared, so any change to
     * the field set changes the JVM-derived one and older serialized instances fail to read.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Same values as the StoreDetail constants of the same names but declared separately, so each
     * class must be changed on its own.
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
     * Null until set; Java serialization of a StoreInfo writes this list, so its runtime type must
     * be serializable.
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


    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public String workTime;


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

    public boolean getE24hour() {
        return e24hour;
    }

    public void setE24hour(boolean e24hour) {
        this.e24hour = e24hour;
    }

    /**
     * Separate from the int is24hourSign; setting either leaves the other as it was.
     */
    public boolean e24hour;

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
     * Only this coordinate pair exists here; StoreDetail also holds gdLatitude and gdLongitude,
     * which this class has no field for.
     */
    public double latitude;
    public double longitude;
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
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
     * Stored as given; nothing here derives it from latitude and longitude.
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

    public int isMerge;

    public String routeDes;

    public int getIsMerge() {
        return isMerge;
    }

    public void setIsMerge(int isMerge) {
        this.isMerge = isMerge;
    }




    /**
     * Starts as an empty StoreCityInfo, so getCityInfo is non-null unless setCityInfo(null) is
     * called; it is private, so only the accessors reach it.
     */
    private StoreCityInfo cityInfo = new StoreCityInfo();


    public BaseCityInfo getBaseCityInfo() {
        return baseCityInfo;
    }

    public void setBaseCityInfo(BaseCityInfo baseCityInfo) {
        this.baseCityInfo = baseCityInfo;
    }

    /**
     * Also created up front, but public, so it can be swapped or nulled directly; serializing a
     * StoreInfo writes it, which needs BaseCityInfo to be serializable or the write throws
     * NotSerializableException.
     */
    public BaseCityInfo baseCityInfo = new BaseCityInfo();


    public StoreCityInfo getCityInfo() {
        return cityInfo;
    }

    public void setCityInfo(StoreCityInfo cityInfo) {
        this.cityInfo = cityInfo;
    }

    /**
     * Plain int, 0 until set; the class gives its values no meaning.
     */
    public int flagState;

    public int getFlagState() {
        return flagState;
    }

    public void setFlagState(int flagState) {
        this.flagState = flagState;
    }
}
