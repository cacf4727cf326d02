/*
 * Parameter holder for the fee estimate call. It carries trip endpoints as string coordinates,
 * city ids and codes, the order time, car types, coupon and payment choices, route steps and the
 * estimate channel. Callers fill it through setters; the class itself only supplies the URL action
 * and no header map. Every String field except payerId starts empty, so its getter returns
 * non-null until a setter passes null.
 */
package com.lorvalix.utcar.ucar.mvvmtest.model;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.kittmapi.BaseMapiHttpRequest;
import com.lorvalix.businesscomponent.biz.mode.PathSegment;

import java.util.List;
import java.util.Map;

import unnamed.AndroidContextProvider;

public class EstimateRequest extends BaseMapiHttpRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * requestChannel starts at REQUEST_CHANNEL_COMMON (1). setRequestChannel stores any int
     * without checking it against these three values.
     */
    public static final int REQUEST_CHANNEL_COMMON = 1;
    public static final int REQUEST_CHANNEL_CUSTOM = 2;
    public static final int REQUEST_CHANNEL_ONE_KEY_BACK = 3;

    public static final int USE_COUPON = 1;
    public static final int UNUSE_COUPON = 2;

    // estimatefee-费用预估； estimateCompose-费用组成
    public static final int ESTIMATE_COMPOSE = 1;
    /**
     * estimateType starts at 0, which matches neither ESTIMATE_COMPOSE (1) nor ESTIMATE_FEE (2),
     * until setEstimateType is called.
     */
    public static final int ESTIMATE_FEE = 2;
    //预估里程
    private String estimateKilometer = "";

    //预估时间
    private String estimateTime = "";
    /**
     * A primitive long held beside the string estimateTime. The two are set separately, and
     * nothing here keeps them consistent.
     */
    private long estimateSecond;
    //开始城市
    private String cityId = "";

    //结束城市
    private String endCityId = "";

    //订单时间
    private String orderTime = "";

    //航班号
    private String airCode = "";

    //车型标识
    private String carTypeIds = "";

    //预约单类型
    private String type = "";

    //目的地
    private String endLat = "";
    /**
     * Coordinates are held as strings, so no numeric range is checked. An end point that was never
     * set stays as two empty strings.
     */
    private String endLon = "";

    //优惠券
    private String cashCouponId = "";
    //代金券类型
    private int cashCouponType;
    //费用预估类型
    private int estimateType;
    /**
     * isPickUpVip, degrade and acceptCooperation are primitive booleans that default to false.
     * Their getters use the get prefix, for example getIsPickUpVip and getDegrade.
     */
    private boolean isPickUpVip;
    private String companyId = "";
    private String startLat = "";
    private String startLon = "";
    private String startCityCode = "";
    private String endCityCode = "";
    private String meetingCouponId = "";
    private String passengerMobile = "";
    private boolean degrade;
    private String marketingId = ""; //创单活动
    /**
     * The only String field with no initializer, so getPayerId returns null until it is set.
     * payMode, a primitive int, defaults to 0.
     */
    private String payerId;
    private int payMode;
    //预估渠道: 1: 普通渠道，默认；2：私人定制预估；3：一键返回
    private int requestChannel = REQUEST_CHANNEL_COMMON;

    private boolean acceptCooperation;
    /**
     * Boxed Integer, so an unset value reads as null and can be told apart from an explicit 0.
     */
    private Integer isRecommendCoupon;
    /**
     * Starts null. setSteps stores the given list reference itself, so later changes to that list
     * show through getSteps.
     */
    private List<PathSegment> steps; // 路径规划

    /**
     * The provider goes to the base constructor, and every field keeps its declared default.
     */
    public EstimateRequest(AndroidContextProvider provider) {
        super(provider);
    }

    public boolean getIsPickUpVip() {
        return isPickUpVip;
    }

    public void setIsPickUpVip(boolean isPickUpVip) {
        this.isPickUpVip = isPickUpVip;
    }

    public String getEstimateKilometer() {
        return estimateKilometer;
    }

    /**
     * The kilometre value is stored exactly as given; nothing is parsed or range-checked here.
     */
    public void setEstimateKilometer(String estimateKilometer) {
        this.estimateKilometer = estimateKilometer;
    }

    public String getEstimateTime() {
        return estimateTime;
    }

    public void setEstimateTime(String estimateTime) {
        this.estimateTime = estimateTime;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getEndCityId() {
        return endCityId;
    }

    public void setEndCityId(String endCityId) {
        this.endCityId = endCityId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getAirCode() {
        return airCode;
    }

    public void setAirCode(String airCode) {
        this.airCode = airCode;
    }

    public String getCarTypeIds() {
        return carTypeIds;
    }

    public void setCarTypeIds(String carTypeIds) {
        this.carTypeIds = carTypeIds;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEndLat() {
        return endLat;
    }

    public void setEndLat(String endLat) {
        this.endLat = endLat;
    }

    public String getEndLon() {
        return endLon;
    }

    public void setEndLon(String endLon) {
        this.endLon = endLon;
    }

    public String getCashCouponId() {
        return cashCouponId;
    }

    /**
     * cashCouponId and cashCouponType have separate setters, and nothing here ties a coupon id to
     * a type.
     */
    public void setCashCouponId(String cashCouponId) {
        this.cashCouponId = cashCouponId;
    }

    public int getCashCouponType() {
        return cashCouponType;
    }

    public void setCashCouponType(int cashCouponType) {
        this.cashCouponType = cashCouponType;
    }

    public int getEstimateType() {
        return estimateType;
    }

    public void setEstimateType(int estimateType) {
        this.estimateType = estimateType;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getStartLat() {
        return startLat;
    }

    public void setStartLat(String startLat) {
        this.startLat = startLat;
    }

    public String getStartLon() {
        return startLon;
    }

    public void setStartLon(String startLon) {
        this.startLon = startLon;
    }

    public String getStartCityCode() {
        return startCityCode;
    }

    public void setStartCityCode(String startCityCode) {
        this.startCityCode = startCityCode;
    }

    public String getEndCityCode() {
        return endCityCode;
    }

    public void setEndCityCode(String endCityCode) {
        this.endCityCode = endCityCode;
    }

    public String getMeetingCouponId() {
        return meetingCouponId;
    }

    /**
     * The meeting coupon id is held apart from cashCouponId, so the two can be set independently.
     */
    public void setMeetingCouponId(String meetingCouponId) {
        this.meetingCouponId = meetingCouponId;
    }

    public String getPassengerMobile() {
        return passengerMobile;
    }

    public void setPassengerMobile(String passengerMobile) {
        this.passengerMobile = passengerMobile;
    }

    public boolean getDegrade() {
        return degrade;
    }

    public void setDegrade(boolean degrade) {
        this.degrade = degrade;
    }

    public String getMarketingId() {
        return marketingId;
    }

    public void setMarketingId(String marketingId) {
        this.marketingId = marketingId;
    }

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

    /**
     * Any int is accepted. The named channel values are 1, 2 and 3.
     */
    public void setRequestChannel(int requestChannel) {
        this.requestChannel = requestChannel;
    }

    public boolean getAcceptCooperation() {
        return acceptCooperation;
    }

    public void setAcceptCooperation(boolean acceptCooperation) {
        this.acceptCooperation = acceptCooperation;
    }

    public Integer getIsRecommendCoupon() {
        return isRecommendCoupon;
    }

    public void setIsRecommendCoupon(Integer isRecommendCoupon) {
        this.isRecommendCoupon = isRecommendCoupon;
    }

    public List<PathSegment> getSteps() {
        return steps;
    }

    public void setSteps(List<PathSegment> steps) {
        this.steps = steps;
    }

    public long getEstimateSecond() {
        return estimateSecond;
    }

    public void setEstimateSecond(long estimateSecond) {
        this.estimateSecond = estimateSecond;
    }

    /**
     * No header map is supplied for this request.
     */
    @Override
    public Map<String, String> getHeadValue() {
        return null;
    }

    /**
     * A fixed path for every estimate; it does not change with estimateType or requestChannel.
     */
    @Override
    public String getURLAction() {
        return "/resource/m/ucar/price/product/estimatefee";
    }
}
