/*
 * Carries the parameters of one request that creates several ride orders through a single call to
 * the createMultiOrder endpoint. Callers fill it through public fields or getter and setter pairs
 * before it is sent. Most text fields start as empty strings rather than null, but steps and
 * favoriteDrivers start null, and the two lists start empty. monitorCreateOrderParams serializes
 * the whole object to JSON and records it as a monitoring event. Two static fields hold the up and
 * down address sources for all instances, with values taken from the constant sets at the end.
 */
package com.lorvalix.utcar.ucar.book.mode;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.mapi.HttpMapiRequest;
import com.lorvalix.businesscomponent.biz.mode.PathSegment;
import com.lorvalix.utcar.bizwidget.limitcalendar.DayEntry;

import java.util.ArrayList;
import java.util.List;

import unnamed.MonitorManager;

/**
 * Extends HttpMapiRequest and overrides only apiPath; every other member is request data or
 * monitoring support.
 */
public class MultiOrderInfo extends HttpMapiRequest {

    /**
     * Static and null unless assigned elsewhere; monitorCreateOrderParams passes it to
     * PatchProxy.proxy as its redirect argument.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public int requestChannel = 1;
    /**
     * Kept as a String, not an int, so the default "15" is serialized as text; setServiceType
     * replaces it unchanged.
     */
    public String serviceType = "15";
    /**
     * The start and end blocks mirror each other: city id, point, position detail, longitude,
     * latitude and city code, all strings that stay empty until set.
     */
    public String startCityId = "";
    public String startpoint = "";
    public String startPositionDetail = "";
    public String startlongitude = "";
    public String startlatitude = "";
    public String startCityCode = "";
    public String endCityId = "";
    public String endPoint = "";
    public String endPositionDetail = "";
    public String endlongitude = "";
    public String endlatitude = "";
    public String endCityCode = "";
    public String riding = "";
    public String ridingTel = "";
    public String countryCode = "";
    /**
     * A String flag defaulting to "1" rather than a boolean, so any check on it must compare text.
     */
    public String isRidingSMS = "1";
    public String companyId = "";
    public String settleCenterCode = "";
    public String carPurposeName = "";
    public String carPurposeId = "";
    public String costCenter = "";//成本中心
    public String projectNum = "";//项目编号
    public String carUseRemark = "";
    public String payerId = "";
    /**
     * Defaults to 1, the same default as OrderUserEntry.User.payMode.
     */
    public int payMode = 1;
    public String carTypeIds = "";
    public String estimateDistance = "";
    public String planTime = "";
    public String estimateFee = "";
    public String cashCouponId = "";
    public String estimateOriginValue = "";
    /**
     * Of the boolean flags, checkExclusive, acceptCooperation, checkDuplicate,
     * needCheckFloatFactor and supportCheckAuth default to true, while allowDriverCall and degrade
     * default to false.
     */
    public boolean checkExclusive = true;
    public String driverId = "";
    public boolean acceptCooperation = true;
    public boolean allowDriverCall;
    public boolean checkDuplicate = true;
    public boolean needCheckFloatFactor = true;
    public String deviceId = "";
    /**
     * Plain doubles that start at 0 until set; because 0,0 is also a real coordinate, zero alone
     * does not show that no fix was stored.
     */
    public double gpsLongitude = 0;
    public double gpsLatitude = 0;
    public boolean degrade;
    public String channelId = "";
    public String adChannel = "";
    public boolean supportCheckAuth = true;// 支持鉴权
    public int isRecommendCoupon;//是否推荐红包
    /**
     * Null until setSteps is called, unlike the two lists below, which start empty.
     */
    public List<PathSegment> steps;
    public long estimateSecond;//预估时长
    /**
     * Private, so it is reachable only through getFavoriteDrivers and setFavoriteDrivers; it stays
     * null until set.
     */
    private List<Long> favoriteDrivers;

    public static final String DEFAULT_PRICE_FLOAT_FACTOR = "1";
    /**
     * Private and true by default; it can only be changed through setCheckFavoriteDriver.
     */
    private boolean checkFavoriteDriver = true;
    /**
     * Created empty, not null, so callers can add entries directly without checking for null
     * first.
     */
    public ArrayList<MultiOrderEntry> multiOrderParamList = new ArrayList<>();
    /**
     * Marked transient, so any serializer that honors the modifier leaves the selected dates out
     * of the output.
     */
    public transient ArrayList<DayEntry> dates = new ArrayList<>();

    /**
     * Reads the same field as isNeedCheckFloatFactor, so both accessors always return the same
     * value.
     */
    public boolean getNeedCheckFloatFactor() {
        return needCheckFloatFactor;
    }

    @Override
    public String apiPath() {
        // A fixed path returned on every call; it does not depend on any field of the request.
        return "/resource/m/ucar/cdms/order/createMultiOrder";
    }
    
    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getCarTypeIds() {
        return carTypeIds;
    }

    public void setCarTypeIds(String carTypeIds) {
        this.carTypeIds = carTypeIds;
    }

    public String getEstimateDistance() {
        return estimateDistance;
    }

    public void setEstimateDistance(String estimateDistance) {
        this.estimateDistance = estimateDistance;
    }

    public String getEstimateFee() {
        return estimateFee;
    }

    public void setEstimateFee(String estimateFee) {
        this.estimateFee = estimateFee;
    }

    public String getEstimateOriginValue() {
        return estimateOriginValue;
    }

    public void setEstimateOriginValue(String estimateOriginValue) {
        this.estimateOriginValue = estimateOriginValue;
    }

    public String getPlanTime() {
        return planTime;
    }

    public void setPlanTime(String planTime) {
        this.planTime = planTime;
    }

    public String getCashCouponId() {
        return cashCouponId;
    }

    public void setCashCouponId(String cashCouponId) {
        this.cashCouponId = cashCouponId;
    }

    public String getStartCityId() {
        return startCityId;
    }

    public void setStartCityId(String startCityId) {
        this.startCityId = startCityId;
    }

    public String getStartpoint() {
        return startpoint;
    }

    public void setStartpoint(String startpoint) {
        this.startpoint = startpoint;
    }

    public String getStartPositionDetail() {
        return startPositionDetail;
    }

    public void setStartPositionDetail(String startPositionDetail) {
        this.startPositionDetail = startPositionDetail;
    }

    public String getStartlongitude() {
        return startlongitude;
    }

    public void setStartlongitude(String startlongitude) {
        this.startlongitude = startlongitude;
    }

    public String getStartlatitude() {
        return startlatitude;
    }

    public void setStartlatitude(String startlatitude) {
        this.startlatitude = startlatitude;
    }

    public String getEndCityId() {
        return endCityId;
    }

    public void setEndCityId(String endCityId) {
        this.endCityId = endCityId;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public String getEndPositionDetail() {
        return endPositionDetail;
    }

    public void setEndPositionDetail(String endPositionDetail) {
        this.endPositionDetail = endPositionDetail;
    }

    public String getEndlongitude() {
        return endlongitude;
    }

    public void setEndlongitude(String endlongitude) {
        this.endlongitude = endlongitude;
    }

    public String getEndlatitude() {
        return endlatitude;
    }

    public void setEndlatitude(String endlatitude) {
        this.endlatitude = endlatitude;
    }

    public String getRiding() {
        return riding;
    }

    public void setRiding(String riding) {
        this.riding = riding;
    }

    public String getRidingTel() {
        return ridingTel;
    }

    public void setRidingTel(String ridingTel) {
        this.ridingTel = ridingTel;
    }

    public String getIsRidingSMS() {
        return isRidingSMS;
    }

    public void setIsRidingSMS(String isRidingSMS) {
        this.isRidingSMS = isRidingSMS;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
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

    public String getAdChannel() {
        return adChannel;
    }

    public void setAdChannel(String adChannel) {
        this.adChannel = adChannel;
    }

    /**
     * Returns the same field as isCheckDuplicate; there is no separate state behind this accessor.
     */
    public boolean getCheckDuplicate() {
        return checkDuplicate;
    }

    public String getSettleCenterCode() {
        return settleCenterCode;
    }

    public void setSettleCenterCode(String settleCenterCode) {
        this.settleCenterCode = settleCenterCode;
    }

    public String getCarPurposeName() {
        return carPurposeName;
    }

    public void setCarPurposeName(String carPurposeName) {
        this.carPurposeName = carPurposeName;
    }

    public String getCarPurposeId() {
        return carPurposeId;
    }

    public void setCarPurposeId(String carPurposeId) {
        this.carPurposeId = carPurposeId;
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

    /**
     * Returns the same field as isAcceptCooperation, which is changed through
     * setAcceptCooperation.
     */
    public boolean getAcceptCooperation() {
        return acceptCooperation;
    }

    public String getCostCenter() {
        return costCenter;
    }

    public void setCostCenter(String costCenter) {
        this.costCenter = costCenter;
    }

    public String getProjectNum() {
        return projectNum;
    }

    public void setProjectNum(String projectNum) {
        this.projectNum = projectNum;
    }

    public String getCarUseRemark() {
        return carUseRemark;
    }

    public void setCarUseRemark(String carUseRemark) {
        this.carUseRemark = carUseRemark;
    }

    /**
     * Returns the same field as isDegrade; setDegrade changes what both accessors return.
     */
    public boolean getDegrade() {
        return degrade;
    }

    public int getIsRecommendCoupon() {
        return isRecommendCoupon;
    }

    public void setIsRecommendCoupon(int isRecommendCoupon) {
        this.isRecommendCoupon = isRecommendCoupon;
    }

    public boolean isCheckExclusive() {
        return checkExclusive;
    }

    public void setCheckExclusive(boolean checkExclusive) {
        this.checkExclusive = checkExclusive;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public boolean isAcceptCooperation() {
        return acceptCooperation;
    }

    public void setAcceptCooperation(boolean acceptCooperation) {
        this.acceptCooperation = acceptCooperation;
    }

    public boolean isAllowDriverCall() {
        return allowDriverCall;
    }

    public void setAllowDriverCall(boolean allowDriverCall) {
        this.allowDriverCall = allowDriverCall;
    }

    public boolean isCheckDuplicate() {
        return checkDuplicate;
    }

    public void setCheckDuplicate(boolean checkDuplicate) {
        this.checkDuplicate = checkDuplicate;
    }

    public boolean isNeedCheckFloatFactor() {
        return needCheckFloatFactor;
    }

    public void setNeedCheckFloatFactor(boolean needCheckFloatFactor) {
        this.needCheckFloatFactor = needCheckFloatFactor;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public double getGpsLongitude() {
        return gpsLongitude;
    }

    public void setGpsLongitude(double gpsLongitude) {
        this.gpsLongitude = gpsLongitude;
    }

    public double getGpsLatitude() {
        return gpsLatitude;
    }

    public void setGpsLatitude(double gpsLatitude) {
        this.gpsLatitude = gpsLatitude;
    }

    public boolean isDegrade() {
        return degrade;
    }

    public void setDegrade(boolean degrade) {
        this.degrade = degrade;
    }

    /**
     * Defaults to true, so the request asks for the auth check unless a caller clears it.
     */
    public boolean getSupportCheckAuth() {
        return supportCheckAuth;
    }

    public void setSupportCheckAuth(boolean supportCheckAuth) {
        this.supportCheckAuth = supportCheckAuth;
    }

    public List<PathSegment> getSteps() {
        return steps;
    }

    /**
     * Stores the given reference as it is, so later changes to that list also show in this
     * request.
     */
    public void setSteps(List<PathSegment> steps) {
        this.steps = steps;
    }

    public boolean isCheckFavoriteDriver() {
        return checkFavoriteDriver;
    }

    public void setCheckFavoriteDriver(boolean checkFavoriteDriver) {
        this.checkFavoriteDriver = checkFavoriteDriver;
    }

    public List<Long> getFavoriteDrivers() {
        return favoriteDrivers;
    }

    /**
     * Stores the caller's list reference; passing null puts the field back to its unset state.
     */
    public void setFavoriteDrivers(List<Long> favoriteDrivers) {
        this.favoriteDrivers = favoriteDrivers;
    }

    /**
     * Records the whole request as a "CreateOrderParams" event. Its failures are kept from
     * reaching the caller, so monitoring can never stop order creation.
     */
    public void monitorCreateOrderParams(Context context) {
        // When PatchProxy.proxy reports the call as supported, the method returns at once and the
        // local recording below is skipped.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12128, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // JSON.toJSONString(this) builds the payload from the object's public fields and
            // getters, so any field or getter added later also ends up in the recorded event.
            MonitorManager.getInstance().recordEventValue(context, "CreateOrderParams", JSON.toJSONString(this));
        } catch (Exception e) {
            // A failure in serializing or recording is only printed; the method still returns
            // normally.
            e.printStackTrace();
        }
    }

    /**
     * Static, so the value is shared by every instance and survives after a request is built. The
     * value -1 matches none of the constants below and marks that no source has been set.
     */
    public static int downAddressSource = -1;
    public static int upAddressSource = -1;
    /**
     * Down-address sources run from 0 to 6, and 0 is used as a placeholder value.
     */
    public static final int DOWN_ADDRESS_COMMON_ENTER_ORDER = 0;//占位
    public static final int DOWN_ADDRESS_SELECT_PAGE_HOME_ITEM_ORDER = 1;//首页项
    public static final int DOWN_ADDRESS_SELECT_PAGE_COMPANY_ITEM_ORDER = 2;//公司项
    public static final int DOWN_ADDRESS_SELECT_PAGE_COLLECT_LIST_ORDER = 3;//收藏列表
    public static final int DOWN_ADDRESS_SELECT_PAGE_RECOMMEND_LIST_HISTORY_OREDER_AND_SERCH_ORDER = 4;//推荐列表->历史搜索或实时搜索框
    public static final int DOWN_ADDRESS_SELECT_PAGE_RECOMMEND_LIST_AMAP_RETURN_HOT_ORDER = 5;//推荐列表->高德返回或热门
    public static final int DOWN_ADDRESS_SELECT_PAGE_SEARCH_LIST_ORDER = 6;//搜索结果列表

    /**
     * Up-address sources run from 1 to 6 and have no 0 value, unlike the down-address set.
     */
    public static final int UP_ADDRESS_SELECT_PAGE_HOME_ITEM_ORDER = 1;//首页项
    public static final int UP_ADDRESS_SELECT_PAGE_COMPANY_ITEM_ORDER = 2;//公司项
    public static final int UP_ADDRESS_SELECT_PAGE_COLLECT_LIST_ORDER = 3;//收藏列表
    public static final int UP_ADDRESS_SELECT_PAGE_RECOMMEND_LIST_HISTORY_OREDER_AND_SERCH_ORDER = 4;//推荐列表->历史搜索或实时搜索框
    public static final int UP_ADDRESS_SELECT_PAGE_RECOMMEND_LIST_AMAP_RETURN_HOT_ORDER = 5;//推荐列表->高德返回或热门
    public static final int UP_ADDRESS_SELECT_PAGE_SEARCH_LIST_ORDER = 6;//搜索结果列表

}
