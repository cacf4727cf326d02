/*
 * Builds the request for the order save endpoint as a mutable bean of pickup, return, invoice and
 * add-on service fields, extending HttpRapiRequest, with apiPath supplying the route. Callers fill
 * it in two steps. setParam copies most fields from a ShortleaseOrderInfo. Plain setters cover the
 * rest, so deviceID, mobileType, lat, lon, convenienceid and vehicleid only arrive through their
 * own setters. The static changeQuickRedirect is shared by every instance and is handed to
 * PatchProxy at the start of setParam, which can skip the copy entirely.
 */
package com.ixratia.orderconfirm.mapi.save;

import com.ixratia.model.ShortleaseOrderInfo;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.mapi.HttpRapiRequest;

import java.util.ArrayList;

public class OrderSaveRequest extends HttpRapiRequest {
    private int addressId;
    /**
     * Starts as an empty list rather than null so setParam can append to it directly. If
     * setAddtionals stores null here, a later setParam with non-null service codes throws
     * NullPointerException in addAll.
     */
    private ArrayList<Integer> addtionals = new ArrayList<>();
    /**
     * Boxed Integer, like businessUseType, so it can stay null when not set, whereas the int
     * fields default to 0 and cannot tell unset from zero.
     */
    private Integer businessBalanceType;
    private Integer businessUseType;
    private int convenienceid;
    private String deviceID;
    private String fetchCarAddress; //上门取车地址
    private String lat; //纬度
    private String lon; // 经度
    private String mobileType;
    private int orderType;
    private String productType;
    private String returnCityId;
    private String returnDate;
    private String returnDeptId;
    private String sendCarAddress; //送车上门地址
    private double sendCarX; // pos维度
    private double sendCarY; //pos经度
    private String takeCityId;
    private String takeDeptId;
    private String takeDate;
    private double takeCarX;
    private double takeCarY;
    private int titleId;
    private int vehicleid;
    /**
     * Static, so one value serves all instances. It is not assigned in this class and is only read
     * as an argument to PatchProxy in setParam.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public int getAddressId() {
        return this.addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public ArrayList<Integer> getAddtionals() {
        return this.addtionals;
    }

    /**
     * Stores the given list itself, not a copy, so later changes by the caller show up in the
     * request, and setParam appends into the caller's list.
     */
    public void setAddtionals(ArrayList<Integer> addtionals) {
        this.addtionals = addtionals;
    }

    public Integer getBusinessBalanceType() {
        return this.businessBalanceType;
    }

    public void setBusinessBalanceType(Integer businessBalanceType) {
        this.businessBalanceType = businessBalanceType;
    }

    public Integer getBusinessUseType() {
        return this.businessUseType;
    }

    public void setBusinessUseType(Integer businessUseType) {
        this.businessUseType = businessUseType;
    }

    public int getConvenienceid() {
        return this.convenienceid;
    }

    public void setConvenienceid(int convenienceid) {
        this.convenienceid = convenienceid;
    }

    public String getDeviceID() {
        return this.deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getMobileType() {
        return this.mobileType;
    }

    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }

    public int getOrderType() {
        return this.orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getProductType() {
        return this.productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getReturnDate() {
        return this.returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public String getReturnCityId() {
        return this.returnCityId;
    }

    public void setReturnCityId(String returnCityId) {
        this.returnCityId = returnCityId;
    }

    public String getReturnDeptId() {
        return this.returnDeptId;
    }

    public void setReturnDeptId(String returnDeptId) {
        this.returnDeptId = returnDeptId;
    }

    public String getTakeCityId() {
        return this.takeCityId;
    }

    public void setTakeCityId(String takeCityId) {
        this.takeCityId = takeCityId;
    }

    public String getTakeDeptId() {
        return this.takeDeptId;
    }

    public void setTakeDeptId(String takeDeptId) {
        this.takeDeptId = takeDeptId;
    }

    public double getSendCarX() {
        return this.sendCarX;
    }

    public void setSendCarX(double sendCarX) {
        this.sendCarX = sendCarX;
    }

    public double getSendCarY() {
        return this.sendCarY;
    }

    public void setSendCarY(double sendCarY) {
        this.sendCarY = sendCarY;
    }

    public double getTakeCarX() {
        return this.takeCarX;
    }

    public void setTakeCarX(double takeCarX) {
        this.takeCarX = takeCarX;
    }

    public double getTakeCarY() {
        return this.takeCarY;
    }

    public void setTakeCarY(double takeCarY) {
        this.takeCarY = takeCarY;
    }

    public String getTakeDate() {
        return this.takeDate;
    }

    public void setTakeDate(String takeDate) {
        this.takeDate = takeDate;
    }

    public int getTitleId() {
        return this.titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public int getVehicleid() {
        return this.vehicleid;
    }

    public void setVehicleid(int vehicleid) {
        this.vehicleid = vehicleid;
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

    public String getFetchCarAddress() {
        return fetchCarAddress;
    }

    public void setFetchCarAddress(String fetchCarAddress) {
        this.fetchCarAddress = fetchCarAddress;
    }

    public String getSendCarAddress() {
        return sendCarAddress;
    }

    public void setSendCarAddress(String sendCarAddress) {
        this.sendCarAddress = sendCarAddress;
    }

    /**
     * Copies the selected trip, product, invoice and business settings out of info. info, its
     * selectCarInfo, invoiceTilte and invoiceAddress are dereferenced without checks, so a null in
     * any of them throws NullPointerException. Values already set through setters are overwritten.
     * Calling it twice appends the service codes twice, e.g. codes [5, 7] leave addtionals as [5,
     * 7, 5, 7].
     */
    public void setParam(ShortleaseOrderInfo info) {
        // When PatchProxy reports the call as supported, the method returns before copying
        // anything, leaving every field as it was.
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 1608, new Class[]{ShortleaseOrderInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        this.takeCityId = info.selectCarInfo.takecityId;
        this.returnCityId = info.selectCarInfo.returnCityId;
        this.takeDeptId = info.selectCarInfo.takeDeptId;
        this.returnDeptId = info.selectCarInfo.returnDeptId;
        this.takeDate = info.selectCarInfo.takeDate;
        this.returnDate = info.selectCarInfo.returnDate;
        // The fetch address and the takeCar coordinates come from the return side of
        // selectCarInfo, while the send address and sendCar coordinates come from its take side.
        // Swapping these assignments would exchange the two locations sent to the server.
        this.fetchCarAddress = info.selectCarInfo.returnAddress;
        this.sendCarAddress = info.selectCarInfo.takeAddress;
        this.takeCarX = info.selectCarInfo.returnCarX;
        this.takeCarY = info.selectCarInfo.returnCarY;
        this.sendCarX = info.selectCarInfo.takeCarX;
        this.sendCarY = info.selectCarInfo.takeCarY;
        // String.valueOf turns the product type into text because the request field is a String,
        // e.g. 2 becomes "2".
        this.productType = String.valueOf(info.productType);
        this.orderType = info.orderType;
        this.titleId = info.invoiceTilte.id;
        this.addressId = info.invoiceAddress.id;
        this.businessUseType = info.businessUseType;
        this.businessBalanceType = info.businessBalanceType;
        // Null service codes are skipped, leaving addtionals as it was (empty on a fresh request)
        // instead of failing in addAll.
        if (info.serviceCodeInfo != null) {
            this.addtionals.addAll(info.serviceCodeInfo);
        }
    }

    /**
     * Supplies the fixed server path, so every instance targets the same route whatever its field
     * values.
     */
    @Override
    public String apiPath() {
        return "/resource/m/renbeto/order/save";
    }
}
