/*
 * One order row offered for invoicing: passenger, status, time, route, amounts, count and a
 * checked flag. Most string fields start empty and the two amount strings start as "0", so a row
 * built without data has non-null text. pickupVipText has no initial value and stays null until
 * set. isPickupVip, pickupVipText and taxRateType are private and reachable only through their
 * accessors, while the other fields are public and also wrapped by getters and setters.
 */
package com.lorvalix.utcar.usercenter.invoice.mode;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mode.BaseEntry;

public class InvoiveOrderItemInfo extends BaseEntry {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Private, read through isPickupVip and written through setIsPickupVip.
     */
    private boolean isPickupVip;
    private String pickupVipText;
    public String passengerName="";
    public String passengerTel="";
    public String statusDesc="";
    public String orderTime="";
    public String startAddress="";
    public String endAddress="";
    public String orderId="";
    public int orderCount=0;
    /**
     * Starts at -10 rather than 0 when nothing assigns it.
     */
    public int payState=-10;
    public String orderAmountDesc="";
    /**
     * Amounts are kept as text; "0" is the value until a setter or direct write replaces it.
     */
    public String orderAmount="0";
    public String mayOrderAmountDesc="";
    public String mayOrderAmount="0";
    /**
     * Selection state of the row, read and written through getIsChecked and setIsChecked as well
     * as directly.
     */
    public boolean isChecked=false;
    /**
     * Int field that starts at 0.
     */
    public int moneyOrJourne=0;
    public boolean isShowEndPoint=false;
    /**
     * Private and reached only through getTaxRateType and setTaxRateType; starts as an empty
     * string.
     */
    private String taxRateType ="";


    public InvoiveOrderItemInfo(){

    }

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public String getPassengerTel() {
        return passengerTel;
    }

    public void setPassengerTel(String passengerTel) {
        this.passengerTel = passengerTel;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public int getPayState() {
        return payState;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }


    public String getOrderAmountDesc() {
        return orderAmountDesc;
    }

    public void setOrderAmountDesc(String orderAmountDesc) {
        this.orderAmountDesc = orderAmountDesc;
    }

    public String getMayOrderAmountDesc() {
        return mayOrderAmountDesc;
    }

    public void setMayOrderAmountDesc(String mayOrderAmountDesc) {
        this.mayOrderAmountDesc = mayOrderAmountDesc;
    }

    public boolean isPickupVip() {
        return isPickupVip;
    }

    public void setIsPickupVip(boolean isPickupVip) {
        this.isPickupVip = isPickupVip;
    }

    public String getPickupVipText() {
        return pickupVipText;
    }

    public void setPickupVipText(String pickupVipText) {
        this.pickupVipText = pickupVipText;
    }

    /**
     * Named getIsChecked rather than isChecked, so callers must use this name.
     */
    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean checked) {
        isChecked = checked;
    }

    public int getMoneyOrJourne() {
        return moneyOrJourne;
    }

    public void setMoneyOrJourne(int moneyOrJourne) {
        this.moneyOrJourne = moneyOrJourne;
    }

    public boolean getIsShowEndPoint() {
        return isShowEndPoint;
    }

    public void setIsShowEndPoint(boolean showEndPoint) {
        isShowEndPoint = showEndPoint;
    }

    /**
     * Returns the amount as text, "0" unless something has replaced it.
     */
    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getMayOrderAmount() {
        return mayOrderAmount;
    }

    public void setMayOrderAmount(String mayOrderAmount) {
        this.mayOrderAmount = mayOrderAmount;
    }

    public String getTaxRateType() {
        return taxRateType;
    }

    public void setTaxRateType(String taxRateType) {
        this.taxRateType = taxRateType;
    }
}
