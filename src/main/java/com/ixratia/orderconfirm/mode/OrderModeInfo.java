/*
 * Holds a large, flat set of int and String values, two raw lists and one nested OrderPriceInfo as
 * a mutable, serializable bean with a plain getter and setter per field. The accessors neither
 * copy, validate nor derive anything. The setters for the lists and the price keep the caller's
 * object itself, and the getters hand that same object back, so an instance and whoever filled it
 * share state. Serializing an instance writes those nested objects too, so each must be
 * serializable when present.
 */
package com.ixratia.orderconfirm.mode;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Declares no serialVersionUID, so the serialized form is tied to the exact field list; changing
 * any field breaks reading copies written before the change.
 */
public class OrderModeInfo implements Serializable {
    /**
     * Static, so Java serialization skips it and all instances share it; nothing in this class
     * reads or sets it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String adjustTime;
    private String aliasName;
    private int brandId;
    /**
     * Raw ArrayList: elements come back as Object, so callers cast them, and a wrong cast fails
     * only at that point with ClassCastException. Elements must be Serializable or writing this
     * object throws NotSerializableException.
     */
    private ArrayList departmentBeanList;
    private int distance;
    private int forgift;
    private String fromStoreAddress;
    private int fromStoreId;
    private String fromStoreName;
    private int insurance;
    private int inventoryCount;
    /**
     * An int flag, not a boolean: any int can be stored, and this class defines no meaning for
     * particular values.
     */
    private int isModePrepayPrice;
    /**
     * Coordinates are kept as text; turning them into numbers with Double.parseDouble throws
     * NumberFormatException for non-numeric text and NullPointerException while the field is
     * unset.
     */
    private String latitude;
    private String leaseCityName;
    /**
     * Dates are plain Strings with no format check; comparing two of them with compareTo orders by
     * characters, not by time, so "9" sorts after "10".
     */
    private String leaseDate;
    private int levelSortId;
    private int levelValid;
    private String longitude;
    private int modeCapacity;
    private int modeId;
    private int modeLevel;
    private String modelPicDetail;
    private ArrayList otherDeptPriceList;
    /**
     * Nested object reached by reference; when non-null, its class must be Serializable for this
     * bean to serialize.
     */
    private OrderPriceInfo price;
    private int provideDepId;
    private String returnCityName;
    private String returnDate;
    private int returnStoreId;
    private int sortId;
    private int standForgift;
    private int standInsurance;
    private int stockCount;
    private int stockFlag;
    private String toStoreName;
    private String vehicleBrand;
    private String vehicleModeDetail;

    public OrderModeInfo() {
    }

    public String getAdjustTime() {
        return this.adjustTime;
    }

    public void setAdjustTime(String adjustTime) {
        this.adjustTime = adjustTime;
    }

    public String getAliasName() {
        return this.aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public int getBrandId() {
        return this.brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public ArrayList getDepartmentBeanList() {
        // Returns the stored list itself, so adding or removing elements through it changes this
        // object, and null comes back while the field is unset.
        return this.departmentBeanList;
    }

    public void setDepartmentBeanList(ArrayList departmentBeanList) {
        // Keeps the caller's list without copying it; later changes the caller makes to that list
        // show through getDepartmentBeanList.
        this.departmentBeanList = departmentBeanList;
    }

    public int getDistance() {
        return this.distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getForgift() {
        return this.forgift;
    }

    public void setForgift(int forgift) {
        this.forgift = forgift;
    }

    public String getFromStoreAddress() {
        return this.fromStoreAddress;
    }

    public void setFromStoreAddress(String fromStoreAddress) {
        this.fromStoreAddress = fromStoreAddress;
    }

    public int getFromStoreId() {
        return this.fromStoreId;
    }

    public void setFromStoreId(int fromStoreId) {
        this.fromStoreId = fromStoreId;
    }

    public String getFromStoreName() {
        return this.fromStoreName;
    }

    public void setFromStoreName(String fromStoreName) {
        this.fromStoreName = fromStoreName;
    }

    public int getInsurance() {
        return this.insurance;
    }

    public void setInsurance(int insurance) {
        this.insurance = insurance;
    }

    public int getInventoryCount() {
        return this.inventoryCount;
    }

    public void setInventoryCount(int inventoryCount) {
        this.inventoryCount = inventoryCount;
    }

    public int getIsModePrepayPrice() {
        return this.isModePrepayPrice;
    }

    public void setIsModePrepayPrice(int isModePrepayPrice) {
        this.isModePrepayPrice = isModePrepayPrice;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLeaseCityName() {
        return this.leaseCityName;
    }

    public void setLeaseCityName(String leaseCityName) {
        this.leaseCityName = leaseCityName;
    }

    public String getLeaseDate() {
        return this.leaseDate;
    }

    public void setLeaseDate(String leaseDate) {
        this.leaseDate = leaseDate;
    }

    public int getLevelSortId() {
        return this.levelSortId;
    }

    public void setLevelSortId(int levelSortId) {
        this.levelSortId = levelSortId;
    }

    public int getLevelValid() {
        return this.levelValid;
    }

    public void setLevelValid(int levelValid) {
        this.levelValid = levelValid;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getModeCapacity() {
        return this.modeCapacity;
    }

    public void setModeCapacity(int modeCapacity) {
        this.modeCapacity = modeCapacity;
    }

    public int getModeId() {
        return this.modeId;
    }

    public void setModeId(int modeId) {
        this.modeId = modeId;
    }

    public int getModeLevel() {
        return this.modeLevel;
    }

    public void setModeLevel(int modeLevel) {
        this.modeLevel = modeLevel;
    }

    public String getModelPicDetail() {
        return this.modelPicDetail;
    }

    public void setModelPicDetail(String modelPicDetail) {
        this.modelPicDetail = modelPicDetail;
    }

    public ArrayList getOtherDeptPriceList() {
        return this.otherDeptPriceList;
    }

    public void setOtherDeptPriceList(ArrayList otherDeptPriceList) {
        // Same sharing rule as departmentBeanList: the list is stored and returned by reference,
        // and null is accepted.
        this.otherDeptPriceList = otherDeptPriceList;
    }

    public OrderPriceInfo getPrice() {
        return this.price;
    }

    /**
     * Stores the reference given, null included; edits made later through getPrice change this
     * same OrderPriceInfo.
     */
    public void setPrice(OrderPriceInfo orderPriceInfo) {
        this.price = orderPriceInfo;
    }

    public int getProvideDepId() {
        return this.provideDepId;
    }

    public void setProvideDepId(int provideDepId) {
        this.provideDepId = provideDepId;
    }

    public String getReturnCityName() {
        return this.returnCityName;
    }

    public void setReturnCityName(String returnCityName) {
        this.returnCityName = returnCityName;
    }

    public String getReturnDate() {
        return this.returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public int getReturnStoreId() {
        return this.returnStoreId;
    }

    public void setReturnStoreId(int returnStoreId) {
        this.returnStoreId = returnStoreId;
    }

    public int getSortId() {
        return this.sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public int getStandForgift() {
        return this.standForgift;
    }

    public void setStandForgift(int standForgift) {
        this.standForgift = standForgift;
    }

    public int getStandInsurance() {
        return this.standInsurance;
    }

    public void setStandInsurance(int standInsurance) {
        this.standInsurance = standInsurance;
    }

    /**
     * stockCount, stockFlag and inventoryCount are each set on their own, and nothing here keeps
     * them consistent with each other.
     */
    public int getStockCount() {
        return this.stockCount;
    }

    public void setStockCount(int stockCount) {
        this.stockCount = stockCount;
    }

    public int getStockFlag() {
        return this.stockFlag;
    }

    public void setStockFlag(int stockFlag) {
        this.stockFlag = stockFlag;
    }

    public String getToStoreName() {
        return this.toStoreName;
    }

    public void setToStoreName(String toStoreName) {
        this.toStoreName = toStoreName;
    }

    public String getVehicleBrand() {
        return this.vehicleBrand;
    }

    public void setVehicleBrand(String vehicleBrand) {
        this.vehicleBrand = vehicleBrand;
    }

    public String getVehicleModeDetail() {
        return this.vehicleModeDetail;
    }

    public void setVehicleModeDetail(String vehicleModeDetail) {
        this.vehicleModeDetail = vehicleModeDetail;
    }
}
