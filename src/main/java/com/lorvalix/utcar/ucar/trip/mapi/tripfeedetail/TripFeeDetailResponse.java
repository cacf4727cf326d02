/*
 * Holds the fee-detail response for one order as a Serializable bean with a getter and setter for
 * each field. TripFeeDetailViewModel.bindResponse reads it: it copies plain fields into a
 * TripFeeDetailEntry, parses each feeList string as a JSON object, and turns paymentList items
 * into name and value pairs. top, bottom and feeList start as empty lists, and carType and the
 * abnormal-entry texts start as empty text. The remaining object fields, paymentList and
 * commonQuestions among them, start null until they are set.
 */
package com.lorvalix.utcar.ucar.trip.mapi.tripfeedetail;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.utcar.ucar.trip.mode.CommonQuestion;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 费用详情响应的实体
 */

public class TripFeeDetailResponse implements Serializable {
    /**
     * Static, so it is not part of the serialized state of a response.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Defaults to empty text rather than null, as do abnormalDispName and abnormalDesc below.
     */
    private String carType = "";//车型信息
    private int status;//订单状态
    private String price;//订单价格
    private boolean abnormalable = false;// 是否显示异常的入口
    private String abnormalDispName = "";// 异常入口显示名称
    private String abnormalDesc = "";// 异常入口描述
    /**
     * Starts empty; TripFeeDetailViewModel appends each element to the entry's topDesc in order,
     * and bottom likewise to bottomDesc.
     */
    private ArrayList<String> top = new ArrayList<>();  // 结束行程top内容
    private ArrayList<String> bottom = new ArrayList<>(); // 显示结束行程bottom内容
    private String waitPayDesc;//待支付描述
    /**
     * Each element is the text of a JSON object, not a plain label. An object whose k is "List"
     * holds an array of fee rows under v; any other object is a single row with k, v, a and r
     * keys.
     */
    private ArrayList<String> feeList = new ArrayList<>();//具体的费用信息

    private boolean showDoubtOrder; // 是否显示存疑订单文案

    private boolean isCompany;//是否集团公司的订单
    private int partyPayType;//代付模式下付款人身份标记
    private boolean isPassenger;//是否乘车人
    private int payMode;//支付方式
    private boolean isPayer;//是否付款人
    private String companyId;//公司ID
    private boolean isOver48;

    private int abnormalStatus;//异常订单状态
    private List<CommonQuestion> commonQuestions;
    private String abnorType;
    private String onlineServiceUrl;
    private String abnorSubmitTime;
    /**
     * 计价策略
     */
    private int priceStrategy;

    /**
     * Null unless set; the view model builds feePayWay from it only when it is non-null.
     */
    private ArrayList<PaymentBean> paymentList;

    public List<CommonQuestion> getCommonQuestions() {
        return commonQuestions;
    }

    public void setCommonQuestions(List<CommonQuestion> commonQuestions) {
        this.commonQuestions = commonQuestions;
    }

    public int getAbnormalStatus() {
        return abnormalStatus;
    }

    public void setAbnormalStatus(int abnormalStatus) {
        this.abnormalStatus = abnormalStatus;
    }

    public String getAbnorType() {
        return abnorType;
    }

    public void setAbnorType(String abnorType) {
        this.abnorType = abnorType;
    }

    public String getOnlineServiceUrl() {
        return onlineServiceUrl;
    }

    public void setOnlineServiceUrl(String onlineServiceUrl) {
        this.onlineServiceUrl = onlineServiceUrl;
    }

    public String getAbnorSubmitTime() {
        return abnorSubmitTime;
    }

    public void setAbnorSubmitTime(String abnorSubmitTime) {
        this.abnorSubmitTime = abnorSubmitTime;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isAbnormalable() {
        return abnormalable;
    }

    public void setAbnormalable(boolean abnormalable) {
        this.abnormalable = abnormalable;
    }

    public String getAbnormalDispName() {
        return abnormalDispName;
    }

    public void setAbnormalDispName(String abnormalDispName) {
        this.abnormalDispName = abnormalDispName;
    }

    public String getAbnormalDesc() {
        return abnormalDesc;
    }

    public void setAbnormalDesc(String abnormalDesc) {
        this.abnormalDesc = abnormalDesc;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this response.
     */
    public ArrayList<String> getTop() {
        return top;
    }

    /**
     * Accepts null; TripFeeDetailViewModel checks top, bottom, feeList and paymentList for null
     * before reading them.
     */
    public void setTop(ArrayList<String> top) {
        this.top = top;
    }

    public ArrayList<String> getBottom() {
        return bottom;
    }

    public void setBottom(ArrayList<String> bottom) {
        this.bottom = bottom;
    }

    public String getWaitPayDesc() {
        return waitPayDesc;
    }

    public void setWaitPayDesc(String waitPayDesc) {
        this.waitPayDesc = waitPayDesc;
    }

    public ArrayList<String> getFeeList() {
        return feeList;
    }

    public void setFeeList(ArrayList<String> feeList) {
        this.feeList = feeList;
    }

    /**
     * The boolean fields pair an isX getter with a setIsX setter, as here with isCompany and
     * setIsCompany.
     */
    public boolean isCompany() {
        return isCompany;
    }

    public void setIsCompany(boolean isCompany) {
        this.isCompany = isCompany;
    }

    public int getPartyPayType() {
        return partyPayType;
    }

    public void setPartyPayType(int partyPayType) {
        this.partyPayType = partyPayType;
    }

    public boolean isPassenger() {
        return isPassenger;
    }

    public void setIsPassenger(boolean isPassenger) {
        this.isPassenger = isPassenger;
    }

    public int getPayMode() {
        return payMode;
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }

    public boolean isPayer() {
        return isPayer;
    }

    public void setIsPayer(boolean isPayer) {
        this.isPayer = isPayer;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public boolean getShowDoubtOrder() {
        return showDoubtOrder;
    }

    public void setShowDoubtOrder(boolean showDoubtOrder) {
        this.showDoubtOrder = showDoubtOrder;
    }

    public boolean getIsOver48() {
        return isOver48;
    }

    public void setIsOver48(boolean over48) {
        isOver48 = over48;
    }

    public int getPriceStrategy() {
        return priceStrategy;
    }

    public void setPriceStrategy(int priceStrategy) {
        this.priceStrategy = priceStrategy;
    }

    public ArrayList<PaymentBean> getPaymentList() {
        return paymentList;
    }

    public void setPaymentList(ArrayList<PaymentBean> paymentList) {
        this.paymentList = paymentList;
    }

    /**
     * One key and value pair of the payment list; TripFeeDetailViewModel copies k into name and v
     * into value of an ActualFeeInfoEntry, keeping list order.
     */
    public  static class PaymentBean implements Serializable{
        public static ChangeQuickRedirect changeQuickRedirect;
        private String k;
        private String v;

        public String getK() {
            return k;
        }

        public void setK(String k) {
            this.k = k;
        }

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }
    }

}
