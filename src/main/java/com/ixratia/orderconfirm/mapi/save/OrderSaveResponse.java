/*
 * Holds the result of an order save as a Serializable bean of order, rental period, location,
 * vehicle and amount fields, each with a plain getter and setter and no logic or validation. Each
 * value is whatever was last set, so unset int fields read as 0 and unset String or list fields
 * read as null. Pickup and return details mirror the request side. Department ids here are int
 * while the request sends them as String, so moving a value between the two needs a parse. The
 * static changeQuickRedirect belongs to the class, not to any serialized instance.
 */
package com.ixratia.orderconfirm.mapi.save;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderSaveResponse implements Serializable {
    private String approveDesc;
    /**
     * Like prepaidAmountPayable, totalAmountActually and totalAmountPayable, this amount is an
     * int. It holds whole numbers only, and a missing value cannot be told apart from 0.
     */
    private int depositAmountPayable;
    private String fetchCarAddress;
    private String imgUrl;
    /**
     * Kept as an int rather than a boolean, so any value can be stored and nothing here limits it
     * to two states. An unset field reads as 0.
     */
    private int isNeedApprove;
    private String leaseCityName;
    private String leaseDate;
    private int leaseDeptId;
    private String leaseDeptName;
    private int modeCapacity;
    /**
     * orderId is an int while orderNo is a String. The two are stored independently and nothing in
     * this class relates one to the other.
     */
    private int orderId;
    private String orderIdcardNote; //	身份证提示
    private String orderNo; //	订单号
    private String orderPayNote; //	支付备注
    private int orderRentDays; //	租赁天数
    private int orderStatus; //	订单状态
    private String orderSuccessNote;
    private String orderSucessDesc;
    private int pageForward;
    private int prepaidAmountPayable;
    private String returnCityName;
    private String returnDate;
    private int returnDeptId;
    private String returnDeptName;
    /**
     * Raw ArrayList with no element type, so any objects can be stored and reading them needs a
     * cast. Serializing the response fails if any element is not Serializable.
     */
    private ArrayList ruleList;
    private String sendCarAddress;
    private int totalAmountActually;
    private int totalAmountPayable;
    private String vehicleBrand;
    private String vehicleModeDetail;
    private String vehicleModeName;
    /**
     * Static, so Java serialization skips it and all instances share it. No method in this class
     * reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public String getApproveDesc() {
        return this.approveDesc;
    }

    public void setApproveDesc(String approveDesc) {
        this.approveDesc = approveDesc;
    }

    public int getDepositAmountPayable() {
        return this.depositAmountPayable;
    }

    public void setDepositAmountPayable(int depositAmountPayable) {
        this.depositAmountPayable = depositAmountPayable;
    }

    public String getFetchCarAddress() {
        return this.fetchCarAddress;
    }

    public void setFetchCarAddress(String fetchCarAddress) {
        this.fetchCarAddress = fetchCarAddress;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getIsNeedApprove() {
        return this.isNeedApprove;
    }

    public void setIsNeedApprove(int isNeedApprove) {
        this.isNeedApprove = isNeedApprove;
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

    public int getLeaseDeptId() {
        return this.leaseDeptId;
    }

    public void setLeaseDeptId(int leaseDeptId) {
        this.leaseDeptId = leaseDeptId;
    }

    public String getLeaseDeptName() {
        return this.leaseDeptName;
    }

    public void setLeaseDeptName(String leaseDeptName) {
        this.leaseDeptName = leaseDeptName;
    }

    public int getModeCapacity() {
        return this.modeCapacity;
    }

    public void setModeCapacity(int modeCapacity) {
        this.modeCapacity = modeCapacity;
    }

    public int getOrderId() {
        return this.orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderIdcardNote() {
        return this.orderIdcardNote;
    }

    public void setOrderIdcardNote(String orderIdcardNote) {
        this.orderIdcardNote = orderIdcardNote;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderPayNote() {
        return this.orderPayNote;
    }

    public void setOrderPayNote(String orderPayNote) {
        this.orderPayNote = orderPayNote;
    }

    public int getOrderRentDays() {
        return this.orderRentDays;
    }

    public void setOrderRentDays(int orderRentDays) {
        this.orderRentDays = orderRentDays;
    }

    public int getOrderStatus() {
        return this.orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderSuccessNote() {
        return this.orderSuccessNote;
    }

    public void setOrderSuccessNote(String orderSuccessNote) {
        this.orderSuccessNote = orderSuccessNote;
    }

    /**
     * Reads orderSucessDesc, a field separate from orderSuccessNote. The differing spellings must
     * be kept apart when mapping data into or out of this bean.
     */
    public String getOrderSucessDesc() {
        return this.orderSucessDesc;
    }

    public void setOrderSucessDesc(String orderSucessDesc) {
        this.orderSucessDesc = orderSucessDesc;
    }

    public int getPageForward() {
        return this.pageForward;
    }

    public void setPageForward(int pageForward) {
        this.pageForward = pageForward;
    }

    public int getPrepaidAmountPayable() {
        return this.prepaidAmountPayable;
    }

    public void setPrepaidAmountPayable(int prepaidAmountPayable) {
        this.prepaidAmountPayable = prepaidAmountPayable;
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

    public int getReturnDeptId() {
        return this.returnDeptId;
    }

    public void setReturnDeptId(int returnDeptId) {
        this.returnDeptId = returnDeptId;
    }

    public String getReturnDeptName() {
        return this.returnDeptName;
    }

    public void setReturnDeptName(String returnDeptName) {
        this.returnDeptName = returnDeptName;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this response's rule
     * list. Until setRuleList is called, it returns null.
     */
    public ArrayList getRuleList() {
        return this.ruleList;
    }

    /**
     * Keeps the caller's list object rather than a copy, and accepts null.
     */
    public void setRuleList(ArrayList ruleList) {
        this.ruleList = ruleList;
    }

    public String getSendCarAddress() {
        return this.sendCarAddress;
    }

    public void setSendCarAddress(String sendCarAddress) {
        this.sendCarAddress = sendCarAddress;
    }

    public int getTotalAmountActually() {
        return this.totalAmountActually;
    }

    public void setTotalAmountActually(int totalAmountActually) {
        this.totalAmountActually = totalAmountActually;
    }

    public int getTotalAmountPayable() {
        return this.totalAmountPayable;
    }

    public void setTotalAmountPayable(int totalAmountPayable) {
        this.totalAmountPayable = totalAmountPayable;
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

    public String getVehicleModeName() {
        return this.vehicleModeName;
    }

    public void setVehicleModeName(String vehicleModeName) {
        this.vehicleModeName = vehicleModeName;
    }
}
