/*
 * Parameter bean for the fee-estimate call. Callers fill start and end points, cities, time, car
 * types, coupon, payer and channel through the setters, and apiPath names the endpoint. The int
 * constants are the codes for requestChannel, cashCouponType and estimateType. Most string fields
 * start as "" so unset ones read as empty, while payerId and isRecommendCoupon start null and the
 * int fields start at 0.
 */
package com.lorvalix.utcar.ucar.mvvmtest.mapi.estimate;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * description: 预计费用请求
 * <p/>
 */
public class EstimateRequest extends HttpMapiRequest {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Codes for setRequestChannel. The field stays 0, outside this range, until one of these is
     * set.
     */
    public static final int REQUEST_CHANNEL_COMMON = 1;//普通呼叫司机
    public static final int REQUEST_CHANNEL_CUSTOM = 2;//一站式预订车型
    public static final int REQUEST_CHANNEL_ONE_KEY_BACK = 3;//一键呼回

    /**
     * Codes for cashCouponType. An unset field holds 0, which is neither code.
     */
    public static final int USE_COUPON = 1;
    public static final int UNUSE_COUPON = 2;

    /**
     * Distance and duration are held as strings that default to "". Nothing here checks their
     * format or units.
     */
    private String estimateKilometer = "";

    private String estimateTime = "";

    /**
     * cityId and endCityId hold city ids, while startCityCode and endCityCode below hold city
     * codes. The two pairs are separate values, each set through its own setter.
     */
    private String cityId = "";

    private String endCityId = "";

    private String orderTime = "";

    private String airCode = "";

    /**
     * A comma-separated list of ids in one string, such as "1,3,4", not a collection.
     */
    private String carTypeIds = "";

    private String type = "";

    /**
     * The start and end coordinate pairs are strings that default to "" until set.
     */
    private String endLat = "";

    private String endLon = "";

    private String cashCouponId = "";

    private String companyId = "";

    private String startLat = "";

    private String startLon = "";

    private String startCityCode = "";  //cityCode

    private String endCityCode = "";    //cityCode

    private String meetingCouponId = "";

    /**
     * The default of 0 matches neither USE_COUPON nor UNUSE_COUPON.
     */
    private int cashCouponType;         // 优惠券类型:1使用优惠券；2.不使用优惠券

    private String passengerMobile = "";

    private String marketingId = "";

    /**
     * Takes ESTIMATE_COMPOSE (1) or ESTIMATE_FEE (2), which are declared near the end of the
     * class. The default of 0 is neither.
     */
    private int estimateType;           //费用预估类型

    /**
     * The only String field without an initializer, so it reads null rather than "" until set.
     */
    private String  payerId;            //付款人手机号

    /**
     * A plain int code set by the caller; it is 0 until setPayMode runs.
     */
    private int  payMode;             //支付方式

    private int requestChannel;  // 接口调用渠道: 1;普通呼叫 2.一站式预订车型 3.一键呼回

    /**
     * Defaults to false, so driver order merging stays off unless it is set.
     */
    private boolean acceptCooperation; //是否允许司机合单

    /**
     * Boxed Integer, so it has a third state: null when never set, distinct from both 0 and 1.
     */
    private Integer isRecommendCoupon; // 是否自动使用推荐优惠券(0：不自动使用，1：使用)

    /**
     * False by default, so the estimate is not marked as degraded unless setDegrade(true) is
     * called.
     */
    private boolean degrade; //预估费用降级

    //是否接送机车型 接&送
    public boolean getIsPickUpVip() {
        // The getter and setter come before the isPickUpVip field they use, which Java allows. The
        // field starts false.
        return isPickUpVip;
    }

    public void setIsPickUpVip(boolean pickUpVip) {
        isPickUpVip = pickUpVip;
    }

    private boolean isPickUpVip;



    /// <summary>
    /// 预计里程
    /// </summary>
    public String getEstimateKilometer() {
        return estimateKilometer;
    }

    public void setEstimateKilometer(String estimateKilometer) {
        this.estimateKilometer = estimateKilometer;
    }

    /// <summary>
    /// 预计时间
    /// </summary>
    public String getEstimateTime() {
        return estimateTime;
    }

    public void setEstimateTime(String estimateTime) {
        this.estimateTime = estimateTime;
    }

    /// <summary>
    /// 城市ID
    /// </summary>
    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /// <summary>
    /// 目的地城市ID
    /// </summary>
    public String getEndCityId() {
        return endCityId;
    }

    public void setEndCityId(String endCityId) {
        this.endCityId = endCityId;
    }

    /// <summary>
    /// 订单时间
    /// </summary>
    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    /// <summary>
    /// 航班号（机场）
    /// </summary>
    public String getAirCode() {
        return airCode;
    }

    public void setAirCode(String airCode) {
        this.airCode = airCode;
    }

    /// <summary>
    /// 车型集合(1,3,4)
    /// </summary>
    public String getCarTypeIds() {
        return carTypeIds;
    }

    public void setCarTypeIds(String carTypeIds) {
        this.carTypeIds = carTypeIds;
    }

    /// <summary>
    /// 产品类型
    /// </summary>
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /// <summary>
    /// 目的地纬度
    /// </summary>
    public String getEndLat() {
        return endLat;
    }

    public void setEndLat(String endLat) {
        this.endLat = endLat;
    }

    /// <summary>
    /// 目的地经度
    /// </summary>
    public String getEndLon() {
        return endLon;
    }

    public void setEndLon(String endLon) {
        this.endLon = endLon;
    }

    /// <summary>
    /// 劵ID
    /// </summary>
    public String getCashCouponId() {
        return cashCouponId;
    }

    public void setCashCouponId(String cashCouponId) {
        this.cashCouponId = cashCouponId;
    }

    /// <summary>
    /// 使用优惠券标识
    /// </summary>
     public int getCashCouponType() {
       return cashCouponType;
     }

    public void setCashCouponType(int cashCouponType) {
        this.cashCouponType = cashCouponType;
    }

    /// <summary>
    /// 费用预估类型：1：车型+预估费合并接口  2：预估费接口
    /// </summary>
    public int getEstimateType() {
        return estimateType;
    }

    public void setEstimateType(int estimateType) {
        this.estimateType = estimateType;
    }

    /// <summary>
    /// 企业id
    /// </summary>
    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    /// <summary>
    /// 出发地纬度
    /// </summary>
    public String getStartLat() {
        return startLat;
    }
    public void setStartLat(String startLat) {
        this.startLat = startLat;
    }

    /// <summary>
    /// 出发地经度
    /// </summary>
    public String getStartLon() {
        return startLon;
    }
    public void setStartLon(String startLon) {
        this.startLon = startLon;
    }

    /// <summary>
    /// 出发地城市Code
    /// </summary>
    public String getStartCityCode() {
        return startCityCode;
    }

    public void setStartCityCode(String startCityCode) {
        this.startCityCode = startCityCode;
    }

    /// <summary>
    /// 目的地城市Code
    /// </summary>
    public String getEndCityCode() {
        return endCityCode;
    }

    public void setEndCityCode(String endCityCode) {
        this.endCityCode = endCityCode;
    }

    /// <summary>
    /// 会议优惠券id
    /// </summary>
    public String getMeetingCouponId() {
        return meetingCouponId;
    }

    public void setMeetingCouponId(String meetingCouponId) {
        this.meetingCouponId = meetingCouponId;
    }


    /// <summary>
    /// 乘车人手机号
    /// </summary>
    public String getPassengerMobile() {
        return passengerMobile;
    }

    public void setPassengerMobile(String passengerMobile) {
        this.passengerMobile = passengerMobile;
    }

    /// <summary>
    /// 预估费用降级
    /// </summary>
    public boolean getDegrade() {
        return this.degrade;
    }

    public void setDegrade(boolean degrade) {
        this.degrade = degrade;
    }

    /// <summary>
    /// 营销活动id
    /// </summary>
    public String getMarketingId() {
        return marketingId;
    }

    public void setMarketingId(String marketingId) {
        this.marketingId = marketingId;
    }

    /// <summary>
    /// 付款人手机号
    /// </summary>
    public String getPayerId() {
        return payerId;
    }

    public void setPayerId(String payerId) {
        this.payerId = payerId;
    }

    public int getPayMode() {
        return payMode;
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }

    public int getRequestChannel() {
        return requestChannel;
    }

    public void setRequestChannel(int requestChannel) {
        this.requestChannel = requestChannel;
    }

    /// <summary>
    /// 是否允许司机合单
    /// </summary>
    public boolean getAcceptCooperation() {
        return acceptCooperation;
    }

    public void setAcceptCooperation(boolean acceptCooperation) {
        this.acceptCooperation = acceptCooperation;
    }

    /**
     * Returns null when never set, so unboxing the result into an int throws NullPointerException.
     */
    public Integer getIsRecommendCoupon() {
        return isRecommendCoupon;
    }

    public void setIsRecommendCoupon(Integer isRecommendCoupon) {
        this.isRecommendCoupon = isRecommendCoupon;
    }

    /**
     * Values for setEstimateType. Despite the declaration order, ESTIMATE_COMPOSE is 1 and
     * ESTIMATE_FEE is 2.
     */
    public static final int ESTIMATE_FEE = 2 ; // 预估页费用预估
    public static final int ESTIMATE_COMPOSE = 1;// 新版费用预估

    @Override
    public String apiPath() {
        // A constant relative endpoint path; it does not change with the field values.
        return "/resource/m/ucar/price/product/estimatefee";
    }
}
