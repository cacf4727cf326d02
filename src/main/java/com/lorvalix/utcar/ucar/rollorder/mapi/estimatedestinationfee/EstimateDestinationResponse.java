/*
 * Serializable estimate returned after a destination change. It carries display strings for the
 * estimated and trip fees, the out-of-city status and fee, float-price text and factor, a fee item
 * list, traffic-control messages, the price strategy, the use end time and the payer mobile. Most
 * fields start with non-null values, so readers get "0", "" or an empty list until a value is set.
 */
package com.lorvalix.utcar.ucar.rollorder.mapi.estimatedestinationfee;

import com.lorvalix.businesscomponent.biz.mode.FeeItemEntry;

import java.io.Serializable;
import java.util.ArrayList;

public class EstimateDestinationResponse implements Serializable {
    /**
     * These are String codes of the same type as outCityStatus; that field's comment names "1" as
     * already out of the city, which is the value of HAS_OUT_CITY.
     */
    public static final String NO_OUT_CITY = "0";
    public static final String MAYBE_OUT_CITY = "2";
    public static final String OVER_500_KILOMETERS = "3";
    public static final String HAS_OUT_CITY = "1";
    /**
     * The initial values here and below apply only until a setter or deserializer replaces them,
     * and any setter given null puts null back.
     */
    private Boolean isShowPrice = false;
    //司机上传的下车点是否未岀车辆绑定城市标识（"1"：已出城）
    private String outCityStatus = "";
    //外城提示语句
    private String outCityStatusDesc = "";
    //预估费用 展示
    private String estimateFee = "0";
    //预估费用描述
    private String estimateFeeDesc = "";
    //预估外城费
    private Double outCityFee = 0.0;
    //行程费用 展示
    private String price = "0";
    //行程费用描述
    private String priceDesc = "";
    //实时费用描述
    private String realTimeFeeDesc = "";
    //可能外城费描述
    private String maybeOutCityFeeDesc = "";
    //浮动价格文案
    private String floatPriceDesc = "";
    /**
     * This defaults to an empty string, whereas DispatchGuideResponse.Choice.floatFactor defaults
     * to "1".
     */
    private String floatFactor = "";
    private ArrayList<FeeItemEntry> feeList = new ArrayList<>();

    /**
     * 流控提示信息
     */
    private String trafficControlMsg;
    /**
     * 流控title
     */
    private String trafficControlTitle;
    /**
     * 价格策略
     */
    private int priceStrategy;
    /**
     * 用车结束时间
     */
    private long useEndTime;

    //买单人手机号
    private String payerMobile = "";

    public String getPayerMobile() {
        return payerMobile;
    }

    public void setPayerMobile(String payerMobile) {
        this.payerMobile = payerMobile;
    }

    public String getEstimateFee() {
        return estimateFee;
    }

    public void setEstimateFee(String estimateFee) {
        this.estimateFee = estimateFee;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getEstimateFeeDesc() {
        return estimateFeeDesc;
    }

    public void setEstimateFeeDesc(String estimateFeeDesc) {
        this.estimateFeeDesc = estimateFeeDesc;
    }

    /**
     * Returns the raw code, which must be compared with the constants above using equals rather
     * than ==, since both are Strings.
     */
    public String getOutCityStatus() {
        return outCityStatus;
    }

    public void setOutCityStatus(String outCityStatus) {
        this.outCityStatus = outCityStatus;
    }

    public String getOutCityStatusDesc() {
        return outCityStatusDesc;
    }

    public void setOutCityStatusDesc(String outCityStatusDesc) {
        this.outCityStatusDesc = outCityStatusDesc;
    }

    /**
     * This is a boxed Double starting at 0.0, and it stays non-null unless it is set to null.
     */
    public Double getOutCityFee() {
        return outCityFee;
    }

    public void setOutCityFee(Double outCityFee) {
        this.outCityFee = outCityFee;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    public String getRealTimeFeeDesc() {
        return realTimeFeeDesc;
    }

    public void setRealTimeFeeDesc(String realTimeFeeDesc) {
        this.realTimeFeeDesc = realTimeFeeDesc;
    }

    public String getMaybeOutCityFeeDesc() {
        return maybeOutCityFeeDesc;
    }

    public void setMaybeOutCityFeeDesc(String maybeOutCityFeeDesc) {
        this.maybeOutCityFeeDesc = maybeOutCityFeeDesc;
    }

    public String getFloatPriceDesc() {
        return floatPriceDesc;
    }

    public void setFloatPriceDesc(String floatPriceDesc) {
        this.floatPriceDesc = floatPriceDesc;
    }

    public String getFloatFactor() {
        return floatFactor;
    }

    public void setFloatFactor(String floatFactor) {
        this.floatFactor = floatFactor;
    }

    /**
     * Returns the stored list itself, so edits made by the caller change this response's content.
     */
    public ArrayList<FeeItemEntry> getFeeList() {
        return feeList;
    }

    public void setFeeList(ArrayList<FeeItemEntry> feeList) {
        this.feeList = feeList;
    }

    /**
     * This is a boxed Boolean starting at false, so unboxing it is safe unless setIsShowPrice was
     * given null.
     */
    public Boolean getIsShowPrice() {
        return isShowPrice;
    }

    public void setIsShowPrice(Boolean showPrice) {
        isShowPrice = showPrice;
    }

    /**
     * The two traffic-control strings have no initializer and are null until set, unlike the text
     * fields above.
     */
    public String getTrafficControlMsg() {
        return trafficControlMsg;
    }

    public void setTrafficControlMsg(String trafficControlMsg) {
        this.trafficControlMsg = trafficControlMsg;
    }

    public String getTrafficControlTitle() {
        return trafficControlTitle;
    }

    public void setTrafficControlTitle(String trafficControlTitle) {
        this.trafficControlTitle = trafficControlTitle;
    }

    /**
     * priceStrategy and useEndTime are primitive int and long, so they read 0 when never set.
     */
    public int getPriceStrategy() {
        return priceStrategy;
    }

    public void setPriceStrategy(int priceStrategy) {
        this.priceStrategy = priceStrategy;
    }

    public long getUseEndTime() {
        return useEndTime;
    }

    public void setUseEndTime(long useEndTime) {
        this.useEndTime = useEndTime;
    }
}
