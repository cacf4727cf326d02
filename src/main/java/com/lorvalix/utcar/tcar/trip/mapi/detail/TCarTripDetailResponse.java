/*
 * Holds the detail of one trip order as a serializable bean: identifiers, the driver, an itemised
 * fee list, payable and total amounts with description strings, payment status flags, board and
 * alight days, times and coordinates, and deduction texts. Each getter returns the stored field as
 * is and each setter replaces it, with no checks or derived values. What callers read is exactly
 * what was last written, or the field's default.
 */
package com.lorvalix.utcar.tcar.trip.mapi.detail;

import com.lorvalix.utcar.tcar.trip.model.TCarActualFeeInfoEntry;
import com.lorvalix.utcar.tcar.trip.model.TCarTripDriverInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class TCarTripDetailResponse implements Serializable {
    /**
     * Order identifiers and the amount and status strings start as empty strings, so their getters
     * return non-null values until a setter stores null; payType and the day, time and deduction
     * strings have no initializer and start null.
     */
    private String orderNo = "";
    private String orderId = "";
    /**
     * Driver and fee-list defaults are fresh empty objects per instance, so callers can read into
     * them without a null check unless setDriverInfo or setDetailFeeList is given null.
     */
    private TCarTripDriverInfo driverInfo = new TCarTripDriverInfo();
    private ArrayList<TCarActualFeeInfoEntry> detailFeeList = new ArrayList<>();
    private String payableMoney = "";
    private String payableMoneyDesc = "";
    private String totalFee = "";
    private String payStatusDesc = "";
    private String nonePay = "";
    private String payableMoneyUnSingle = "";
    private String totalFeeUnSigle = "";
    /**
     * Held as a String here, while TCarTripFeeDetailResponse keeps payType as an int.
     */
    private String payType;
    /**
     * Primitive status and orderScore read as 0, and the boolean flags as false, when never set.
     */
    private int status;
    private boolean isShowPhone;
    private boolean isOutTimePay;
    /**
     * Public while the other flags are private, so it can be changed directly as well as through
     * setIsShowShare.
     */
    public boolean isShowShare; //是否展示 邀请好友
    private int orderScore;

    private String boardDay;  //上车日期
    private String boardTime;//上车时间
    private String offDay; //下车日期
    private String offTime;//下车时间

    /**
     * Coordinates are doubles defaulting to 0.0, so an unset point reads as 0.0, 0.0 rather than
     * null; TCarTripDriverInfo keeps its lat and lon as strings instead.
     */
    private double boardLat;
    private double boardLon;
    private double offLat;
    private double offLon;

    private String dueMoney; //抵扣金额
    private String dueMoneyDesc; //抵扣说明

    /**
     * Public like isShowShare, so it is reachable both directly and through its accessors.
     */
    public String couponDeductionDesc;

    public double getBoardLat(){
        return boardLat;
    }

    public void setBoardLat(double boardLat){
        this.boardLat = boardLat;
    }

    public double getBoardLon(){
        return boardLon;
    }

    public void setBoardLon(double boardLon){
        this.boardLon = boardLon;
    }

    public double getOffLat(){
        return offLat;
    }

    public void setOffLat(double offLat){
        this.offLat = offLat;
    }

    public double getOffLon(){
        return offLon;
    }

    public void setOffLon(double offLon){
        this.offLon = offLon;
    }

    public String getDueMoney(){
        return dueMoney;
    }

    public void setDueMoney(String dueMoney){
        this.dueMoney = dueMoney;
    }

    public String getDueMoneyDesc(){
        return dueMoneyDesc;
    }

    public void setDueMoneyDesc(String dueMoneyDesc){
        this.dueMoneyDesc = dueMoneyDesc;
    }

    public String getBoardDay(){
        return boardDay;
    }

    public void setBoardDay(String boardDay){
        this.boardDay = boardDay;
    }

    public String getBoardTime(){
        return boardTime;
    }

    public void setBoardTime(String boardTime){
        this.boardTime = boardTime;
    }

    public String getOffDay(){
        return offDay;
    }

    public void setOffDay(String offDay){
        this.offDay = offDay;
    }

    public String getOffTime(){
        return offTime;
    }

    public void setOffTime(String offTime){
        this.offTime = offTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getNonePay() {
        return nonePay;
    }

    public void setNonePay(String nonePay) {
        this.nonePay = nonePay;
    }

    public String getPayableMoneyUnSingle() {
        return payableMoneyUnSingle;
    }

    public void setPayableMoneyUnSingle(String payableMoneyUnSingle) {
        this.payableMoneyUnSingle = payableMoneyUnSingle;
    }

    public String getPayStatusDesc() {
        return payStatusDesc;
    }

    public void setPayStatusDesc(String payStatusDesc) {
        this.payStatusDesc = payStatusDesc;
    }

    public String getTotalFeeUnSigle() {
        return totalFeeUnSigle;
    }

    public void setTotalFeeUnSigle(String totalFeeUnSigle) {
        this.totalFeeUnSigle = totalFeeUnSigle;
    }

    /**
     * Returns the held list itself, so adding or removing entries through the result changes this
     * response.
     */
    public ArrayList<TCarActualFeeInfoEntry> getDetailFeeList() {
        return detailFeeList;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up here.
     */
    public void setDetailFeeList(ArrayList<TCarActualFeeInfoEntry> detailFeeList) {
        this.detailFeeList = detailFeeList;
    }

    public TCarTripDriverInfo getDriverInfo() {
        return driverInfo;
    }

    public void setDriverInfo(TCarTripDriverInfo driverInfo) {
        this.driverInfo = driverInfo;
    }

    /**
     * Boolean readers use the getIs form, giving getIsShowPhone and setIsShowPhone rather than
     * isShowPhone.
     */
    public boolean getIsShowPhone() {
        return this.isShowPhone;
    }

    public void setIsShowPhone(boolean isShowPhone) {
        this.isShowPhone = isShowPhone;
    }

    public boolean getIsOutTimePay() {
        return this.isOutTimePay;
    }

    public void setIsOutTimePay(boolean isOutTimePay) {
        this.isOutTimePay = isOutTimePay;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }


    public int getOrderScore() {
        return orderScore;
    }

    public void setOrderScore(int orderScore) {
        this.orderScore = orderScore;
    }

    public String getPayableMoney() {
        return payableMoney;
    }

    public void setPayableMoney(String payableMoney) {
        this.payableMoney = payableMoney;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getPayableMoneyDesc() {
        return payableMoneyDesc;
    }

    public void setPayableMoneyDesc(String payableMoneyDesc) {
        this.payableMoneyDesc = payableMoneyDesc;
    }

    /**
     * Unlike getIsShowPhone and getIsOutTimePay, this reader uses the is prefix, while its writer
     * keeps the setIs form.
     */
    public boolean isShowShare() {
        return isShowShare;
    }

    public void setIsShowShare(boolean isShowShare) {
        this.isShowShare = isShowShare;
    }

    public String getCouponDeductionDesc() {
        return couponDeductionDesc;
    }

    public void setCouponDeductionDesc(String couponDeductionDesc) {
        this.couponDeductionDesc = couponDeductionDesc;
    }
}
