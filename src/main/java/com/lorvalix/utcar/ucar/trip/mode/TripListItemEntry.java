/*
 * Holds one row of the trip list: order ids, status and pay state, route text and coordinates,
 * price, badges and grouping text. Each instance field is private, with one setter that stores its
 * argument unchecked and one getter that returns it unchanged. Most strings start empty and a few
 * start null. The Boolean flags start false but are wrapper objects, so callers can set them to
 * null.
 */
package com.lorvalix.utcar.ucar.trip.mode;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mode.BaseEntry;

public class TripListItemEntry extends BaseEntry {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * If instances go through Java serialization, this fixed value must match between writer and
     * reader; changing it makes instances stored with the current value unreadable.
     */
    private static final long serialVersionUID = -1;
    private String orderid = "";

    private String orderNo = "";

    private int status;

    private String statusDesc = "";

    private String time = "";

    private String startPoint = "";

    private String endPoint = "";

    private String passangerDesc = "";

    /**
     * These Boolean wrappers start false, yet their setters accept null; unboxing a null from
     * getIsShowMap, getIsShowRedPoint, getIsShowEndPoint or getHasReceipt into a boolean throws
     * NullPointerException.
     */
    private Boolean isShowMap = false;

    private int notificationFlag;

    private Boolean isShowRedPoint = false;

    private String payStateDesc = "";

    private int payState;

    private int subStatus;

    private String price = "";

    private int remainSec;

    /**
     * Coordinates default to 0.0, so from these fields alone an entry whose coordinates were never
     * set looks the same as one at latitude or longitude zero.
     */
    private double boardLat;

    private double boardLon;

    private double offLat;

    private double offLon;

    private Boolean isShowEndPoint = false;

    /**
     * Primitive ints such as cityId, status and payMode read as 0 when never set; they have no
     * separate unset value, unlike the -1 status default in TripItemInfo.
     */
    private int cityId;

    private Boolean hasReceipt = false;

    private String companyId = "";

    /**
     * serviceTypeDesc, orderGroupDesc, cancelDesc and pickupVipText have no initializer, so their
     * getters return null until set, unlike the strings that start as "".
     */
    private String serviceTypeDesc;

    private int payMode;

    private String subTitle = "";

    private int orderType;

    private String orderTypeDesc = "";

    private boolean isPickupVip;

    private boolean isShowPickupVip;

    private String pickupVipText;

    /**
     * Plain boolean flags start false and, unlike the Boolean wrappers, can never hold null.
     */
    private boolean groupTitle;


    private String orderGroupDesc;

    private String cancelDesc;

    private boolean showPayLabel;

    /**
     * Leaves every field at its declared default; values arrive only through the setters.
     */
    public TripListItemEntry() {
    }

    public boolean getShowPayLabel() {
        return showPayLabel;
    }

    public void setShowPayLabel(boolean showPayLabel) {
        this.showPayLabel = showPayLabel;
    }

    public String getServiceTypeDesc() {
        return serviceTypeDesc;
    }

    public void setServiceTypeDesc(String serviceTypeDesc) {
        this.serviceTypeDesc = serviceTypeDesc;
    }

    public String getOrderGroupDesc() {
        return orderGroupDesc;
    }

    public void setOrderGroupDesc(String orderGroupDesc) {
        this.orderGroupDesc = orderGroupDesc;
    }

    public boolean getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(boolean groupTitle) {
        this.groupTitle = groupTitle;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    /**
     * Returns whatever the setter last received; nothing in this class counts the value down.
     */
    public int getRemainSec() {
        return remainSec;
    }

    public void setRemainSec(int remainSec) {
        this.remainSec = remainSec;
    }

    public String getCancelDesc() {
        return cancelDesc;
    }

    public void setCancelDesc(String cancelDesc) {
        this.cancelDesc = cancelDesc;
    }

    public int getNotificationFlag() {
        return notificationFlag;
    }

    public void setNotificationFlag(int notificationFlag) {
        this.notificationFlag = notificationFlag;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(String startPoint) {
        this.startPoint = startPoint;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public double getBoardLat() {
        return boardLat;
    }

    public void setBoardLat(double boardLat) {
        this.boardLat = boardLat;
    }

    public double getBoardLon() {
        return boardLon;
    }

    public void setBoardLon(double boardLon) {
        this.boardLon = boardLon;
    }

    public double getOffLat() {
        return offLat;
    }

    public void setOffLat(double offLat) {
        this.offLat = offLat;
    }

    public double getOffLon() {
        return offLon;
    }

    public void setOffLon(double offLon) {
        this.offLon = offLon;
    }

    public String getPassangerDesc() {
        return passangerDesc;
    }

    public void setPassangerDesc(String passangerDesc) {
        this.passangerDesc = passangerDesc;
    }

    /**
     * Returns the wrapper as stored, so a caller that unboxes it must first rule out a null passed
     * to setIsShowMap.
     */
    public Boolean getIsShowMap() {
        return isShowMap;
    }

    public void setIsShowMap(Boolean isShowMap) {
        this.isShowMap = isShowMap;
    }

    public Boolean getIsShowRedPoint() {
        return isShowRedPoint;
    }

    public void setIsShowRedPoint(Boolean isShowRedPoint) {
        this.isShowRedPoint = isShowRedPoint;
    }

    public int getPayState() {
        return payState;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }

    public String getPayStateDesc() {
        return payStateDesc;
    }

    public void setPayStateDesc(String payStateDesc) {
        this.payStateDesc = payStateDesc;
    }

    public int getSubStatus() {
        return subStatus;
    }

    public void setSubStatus(int subStatus) {
        this.subStatus = subStatus;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Stores null as given, so getPrice may return null even though the field starts as an empty
     * string.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public Boolean getIsShowEndPoint() {
        return isShowEndPoint;
    }

    public void setIsShowEndPoint(Boolean isShowEndPoint) {
        this.isShowEndPoint = isShowEndPoint;
    }

    public int getCityId() {
        return  cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public Boolean getHasReceipt() {
        return hasReceipt;
    }

    public void setHasReceipt(Boolean hasReceipt) {
        this.hasReceipt = hasReceipt;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public int getPayMode() {
        return payMode;
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }


    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }


    public String getOrderTypeDesc() {
        return orderTypeDesc;
    }

    public void setOrderTypeDesc(String orderTypeDesc) {
        this.orderTypeDesc = orderTypeDesc;
    }

    public boolean isPickupVip() {
        return isPickupVip;
    }

    public void setIsPickupVip(boolean isPickupVip) {
        this.isPickupVip = isPickupVip;
    }

    public boolean isShowPickupVip() {
        return isShowPickupVip;
    }

    public void setIsShowPickupVip(boolean isShowPickupVip) {
        this.isShowPickupVip = isShowPickupVip;
    }

    public String getPickupVipText() {
        return pickupVipText;
    }

    public void setPickupVipText(String pickupVipText) {
        this.pickupVipText = pickupVipText;
    }
}
