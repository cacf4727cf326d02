/*
 * Parameter object for a price estimate call to /resource/m/ucar/price/product/estimatefee.
 * Callers fill route data through setters: start and end coordinates, city ids and codes,
 * kilometres, minutes, seconds and path steps. They also set order time, car types, company,
 * payer, coupon and channel choices. apiPath returns the same endpoint whatever the field values
 * are. Class constants give the codes for estimateType, cashCouponType and requestChannel, but the
 * setters accept any int without checking it.
 */
package com.lorvalix.utcar.ucar.book.mapi.estimate;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;
import com.lorvalix.businesscomponent.biz.mode.PathSegment;

import java.util.List;

/**
 * Describe: 获取预估价
 */
public class EstimateRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Candidate estimateType values; setEstimateType does not restrict the field to these.
     */
    public static final int ESTIMATE_COMPOSE = 1;//非多人相关的预估
    public static final int ESTIMATE_FEE = 2;  // 仅多单预估价来请求

    /**
     * Pairs with USE_COUPON further down. setCashCouponType takes any int, so the default of 0 is
     * neither code.
     */
    public final static int UNUSE_COUPON = 2; //1-使用代金券,2-不使用代金券

    /**
     * requestChannel codes; the field starts at 0, which matches none of them until
     * setRequestChannel is called.
     */
    public final static int REQUEST_CHANNEL_COMMON = 1; //请求渠道：1-普通渠道
    public final static int REQUEST_CHANNEL_CUSTOM = 2; //请求渠道：2-自定义接送机
    public final static int REQUEST_CHANNEL_ONE_KEY_BACK = 3; //请求渠道：3-一键返程
    public final static int USE_COUPON = 1; //1-使用代金券,2-不使用代金券

    /**
     * Route and order fields start as empty strings, so an unfilled request carries blanks rather
     * than nulls. payerId, isRecommendCoupon and steps have no initializer and stay null.
     */
    private String estimateKilometer = "";//预估公里数
    private String estimateTime = "";//预估时长 单位为分钟
    private String cityId = "";//预估上车或送达城市id
    private String endCityId = "";//预估送达城市id或
    /**
     * Stored as given; this class does no parsing or format check.
     */
    private String orderTime = "";//预估时间 yyyy-MM-dd HH:mm
    private String airCode = "";
    private String carTypeIds = "";//车型id
    private String type = "";//costTypes用来标识进行的是哪种预估计算过程，枚举如下：1-为组合产品下单；2-为标准产品下单。
    private String endLat = "";//终点纬度
    private String endLon = "";//终点经度
    private String cashCouponId = "";//代金券ID
    /**
     * Starts at 0, which is neither USE_COUPON nor UNUSE_COUPON; the field holds a coupon choice
     * only after a setter writes one.
     */
    private int cashCouponType;//代金券优惠类型,1-使用代金券,2-不使用代金券

    public boolean getIsPickUpVip() {
        return isPickUpVip;
    }

    public void setIsPickUpVip(boolean isPickUpVip) {
        this.isPickUpVip = isPickUpVip;
    }

    /**
     * The accessors are getIsPickUpVip and setIsPickUpVip, so bean introspection names this
     * property isPickUpVip.
     */
    private boolean isPickUpVip;//是否接机VIP， 为true时，上车站点强制为机场，接送机类型强制为接机

    private int estimateType;//预估类型
    private String companyId = "";//企业ID
    private String startLat = "";//起点纬度
    private String startLon = "";//起点经度
    private String startCityCode = "";//起点城市code
    private String endCityCode = "";//终点城市code


    /**
     * Trip duration in seconds, held as a long beside estimateTime, which is a minute string. The
     * two are set independently and are not kept in step.
     */
    private long estimateSecond;

    private String meetingCouponId = "";//会议的代金券id
    private String passengerMobile = "";//乘车人的电话
    private boolean degrade;//是否降级
    private String marketingId = "";//营销券
    /**
     * Null by default, unlike the other id strings.
     */
    private String payerId;//付款人
    private int payMode;//支付方式
    private int requestChannel;//1-普通渠道，2-自定义接送机，3-一键返程

    /**
     * Defaults to false here, whereas MultiEstimateRequest initialises the same field to true.
     */
    private boolean acceptCooperation;
    /**
     * A boxed Integer, so it can hold null for "not set," which a primitive int could not express.
     */
    private Integer isRecommendCoupon;//是否自动使用代金券
    /**
     * Held by reference: getSteps returns the same list that was passed to setSteps.
     */
    private List<PathSegment> steps;

    /**
     * Fixed path; unlike MultiEstimateRequest, this request never switches to the multi-order
     * endpoint.
     */
    @Override
    public String apiPath() {
        return "/resource/m/ucar/price/product/estimatefee";
    }

    public String getEstimateKilometer() {
        return estimateKilometer;
    }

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

    public String  getCashCouponId() {
        return cashCouponId;
    }

    public void setCashCouponId(String cashCouponId) {
        this.cashCouponId = cashCouponId;
    }

    public int  getCashCouponType() {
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

    public String  getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String  getStartLat() {
        return startLat;
    }

    public void setStartLat(String startLat) {
        this.startLat = startLat;
    }

    public String  getStartLon() {
        return startLon;
    }

    public void setStartLon(String startLon) {
        this.startLon = startLon;
    }

    public String  getStartCityCode() {
        return startCityCode;
    }

    public void setStartCityCode(String startCityCode) {
        this.startCityCode = startCityCode;
    }

    public String  getEndCityCode() {
        return endCityCode;
    }

    public void setEndCityCode(String endCityCode) {
        this.endCityCode = endCityCode;
    }

    public String  getMeetingCouponId() {
        return meetingCouponId;
    }

    public void setMeetingCouponId(String meetingCouponId) {
        this.meetingCouponId = meetingCouponId;
    }

    public String  getPassengerMobile() {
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

    public void setRequestChannel(int requestChannel) {
        this.requestChannel = requestChannel;
    }

    public boolean getAcceptCooperation() {
        return acceptCooperation;
    }

    public void setAcceptCooperation(boolean acceptCooperation) {
        this.acceptCooperation = acceptCooperation;
    }

    /**
     * Returns null when never set; a caller that unboxes the result into an int would then get a
     * NullPointerException.
     */
    public Integer  getIsRecommendCoupon() {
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
}
