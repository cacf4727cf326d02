/*
 * Collects the parameters of a car-order creation request and can report a snapshot of them to
 * monitoring. Callers fill the public fields directly or through the accessors, and apiPath gives
 * the HttpMapiRequest base a fixed endpoint. Most String fields start as empty strings rather than
 * null, while caruseApplyNo, the two dispatch-fee strings, steps and favoriteDrivers start as
 * null. Several boolean fields have both a getX and an isX getter, and isPickupVip and
 * isMeetingOrder also have two setters each, so every name in such a pair reads or writes the same
 * field. The two monitor methods serialize the request, parse it back into a JSON object, add
 * connection details and record it under an event name.
 */
package com.lorvalix.utcar.ucar.book.mode;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiRequest;
import com.lorvalix.businesscomponent.biz.mode.PathSegment;

import java.util.List;

import unnamed.BaseConfig;
import unnamed.GatekeeperManager;
import unnamed.FeatureKeys;
import unnamed.MapiUrlBuilder;
import unnamed.DeviceInfo;
import unnamed.MonitorManager;

/**
 * Instances are mutable and hold no locking, so a request that is filled on one thread and
 * serialized on another relies on the caller to order those steps.
 */
public class UCarOrderInfo extends HttpMapiRequest {
    /**
     * Supplies the initial value of floatFactor, so a new request carries the string "1" until
     * setFloatFactor replaces it.
     */
    public final static String DEFAULT_PRICE_FLOAT_FACTOR = "1";
    /**
     * The only down-address constant with the value 0; the other DOWN_ADDRESS_ constants run from
     * 1 to 6.
     */
    public final static int DOWN_ADDRESS_COMMON_ENTER_ORDER = 0;
    /**
     * Static hook passed to PatchProxy.proxy at the start of both monitor methods; when that call
     * reports isSupported, the method returns before doing its own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so one value is shared by every instance and outlives any single request object; the
     * starting -1 differs from every DOWN_ADDRESS_ constant, which run from 0 to 6.
     */
    public static int downAddressSource = -1;
    /**
     * Also static and shared across instances; the starting -1 differs from all UP_ADDRESS_
     * constants, which run from 1 to 6.
     */
    public static int upAddressSource = -1;
    /**
     * UP_ and DOWN_ constants reuse the values 1 to 6, so a stored source number can only be read
     * against the set for its own field; for example, 3 is COLLECT_LIST_ORDER in both sets.
     */
    public final static int UP_ADDRESS_SELECT_PAGE_HOME_ITEM_ORDER = 1;
    public final static int UP_ADDRESS_SELECT_PAGE_COMPANY_ITEM_ORDER = 2;
    public final static int UP_ADDRESS_SELECT_PAGE_COLLECT_LIST_ORDER = 3;
    public final static int UP_ADDRESS_SELECT_PAGE_RECOMMEND_LIST_HISTORY_OREDER_AND_SERCH_ORDER = 4;
    public final static int UP_ADDRESS_SELECT_PAGE_RECOMMEND_LIST_AMAP_RETURN_HOT_ORDER = 5;
    public final static int UP_ADDRESS_SELECT_PAGE_SEARCH_LIST_ORDER = 6;
    public final static int DOWN_ADDRESS_SELECT_PAGE_HOME_ITEM_ORDER = 1;
    public final static int DOWN_ADDRESS_SELECT_PAGE_COMPANY_ITEM_ORDER = 2;
    public final static int DOWN_ADDRESS_SELECT_PAGE_COLLECT_LIST_ORDER = 3;
    public final static int DOWN_ADDRESS_SELECT_PAGE_RECOMMEND_LIST_HISTORY_OREDER_AND_SERCH_ORDER = 4;
    public final static int DOWN_ADDRESS_SELECT_PAGE_RECOMMEND_LIST_AMAP_RETURN_HOT_ORDER = 5;
    public final static int DOWN_ADDRESS_SELECT_PAGE_SEARCH_LIST_ORDER = 6;
    /**
     * Starts at 1 and has no accessor, so callers change it by direct assignment.
     */
    public int requestChannel = 1;
    public String serviceType = "14";
    public String orderTime = "";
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
     * Unlike the other rider fields, this starts as "1" rather than empty, so a request carries
     * "1" unless setIsRidingSMS changes it.
     */
    public String isRidingSMS = "1";
    public String companyId = "";
    //结算中心code
    public String settleCenterCode = "";
    //用车类型
    public String carPurposeName = "";
    public String carPurposeId = "";
    //成本中心
    public String costCenter = "";
    //项目编号
    public String projectNum = "";
    //用车事由
    public String carUseRemark = "";
    //付款人
    public String payerId = "";
    //付款方式
    public int payMode = 1;
    public String carTypeIds = "";
    public String estimateDistance = "";
    public String planTime = "";
    //预估金额(实付金额)
    public String estimateFee = "";
    //取代couponId,代金券id
    public String cashCouponId = "";
    //约车界面预估计算出来的预估金额(营销原价)
    public String estimateOriginValue = "";
    public String flt = ""; //航班号
    public String flightDate = "";
    public String airCode = "";
    public String flightDelayTime = "";
    public String startFlightDate = "";
    public String startAirCode = "";
    public String startCityName = "";

    public String startTerminalCode = "";
    public String endTerminalCode = "";
    //约车出租车出行单(浦东机场进场)订单号
    public String taxiOrderNo = "";
    //是否有降级，正常的情况为false
    public boolean degrade;
    //乘客是否有赠送金额，0没有，1有，默认为0
    public int isRecommendCoupon;
    //是否使用接机服务
    public boolean isPickupVip;
    //接机使用服务金额
    public String pickupVipMoney = "";

    public String speedyOrderType = "";
    public String speedyOrderId = "";
    public boolean isMeetingOrder;
    //内部参数(仅充值账户时使用),商务一站式充值赠送的代金券的id
    public String meetingCouponId = "";
    /**
     * Private, unlike most fields here, so it changes only through setCheckExclusive and is read
     * through isCheckExclusive; it starts true.
     */
    private boolean checkExclusive = true;
    public String driverId = "";
    /**
     * Read by both getAcceptCooperation and isAcceptCooperation; setAcceptCooperation is its only
     * setter.
     */
    public boolean acceptCooperation = true;
    public boolean allowDriverCall;
    public String relatedOrderId = "";
    public String preOrderId = "";
    /**
     * Read by both getCheckDuplicate and isCheckDuplicate; setCheckDuplicate is its only setter.
     */
    public boolean checkDuplicate = true;
    public boolean needCheckFloatFactor = true;
    public String floatFactor = DEFAULT_PRICE_FLOAT_FACTOR;
    public String deviceId = "";
    /**
     * Primitive doubles that default to 0, so a request whose GPS fields were never set holds the
     * same values as the coordinate 0,0; the start and end coordinates above are Strings instead.
     */
    public double gpsLongitude = 0;
    public double gpsLatitude = 0;
    //APP渠道号
    public String channelId = "";
    //引荐信息
    public String adChannel = "";
    //用车申请单号
    public String caruseApplyNo;

    /**
     * checkSchemeId, checkOverTimeSincePreOrder and the dispatch-fee fields below have no
     * accessors and are set by direct assignment; checkOverTimeSincePreOrder is the only check
     * flag in this class that starts false.
     */
    public boolean checkSchemeId = true;
    public boolean checkOverTimeSincePreOrder = false;
    public boolean acceptDispatchFee;
    public long estimateSecond;
    /**
     * Left null rather than empty, unlike the earlier String fields, so code that reads either fee
     * string must handle null.
     */
    public String maxDriverEstimateDisPatchFee;
    public String maxUserEstimateDispatchFee;

    /**
     * Starts true; its getter uses the get prefix (getSupportCheckAuth) rather than is, unlike
     * most other check flags.
     */
    public boolean supportCheckAuth = true;
    /**
     * Private and starting true, so it changes only through setCheckFavoriteDriver and is read
     * through isCheckFavoriteDriver.
     */
    private boolean checkFavoriteDriver = true;
    public boolean checkDispatchingOrder = true;
    public boolean getCheckDispatchingOrder() {
        return checkDispatchingOrder;
    }
    public void setCheckDispatchingOrder(final boolean checkDispatchingOrder) {
        this.checkDispatchingOrder = checkDispatchingOrder;
    }

    /**
     * Reads the same field as isPickupVip(); setIsPickupVip and setPickupVip both write it as
     * well, so the two name styles stay in step.
     */
    public boolean getIsPickupVip() {
        return isPickupVip;
    }

    public void setIsPickupVip(final boolean pickupVip) {
        this.isPickupVip = pickupVip;
    }

    public String getPickupVipMoney() {
        return this.pickupVipMoney;
    }

    public void setPickupVipMoney(final String pickupVipMoney) {
        this.pickupVipMoney = pickupVipMoney;
    }

    /**
     * Reads the same field as isNeedCheckFloatFactor; setNeedCheckFloatFactor is the only way to
     * change it besides direct assignment.
     */
    public boolean getNeedCheckFloatFactor() {
        return this.needCheckFloatFactor;
    }

    /**
     * Returns a constant that does not depend on any field, so every instance targets the same
     * create endpoint whatever its service type or channel.
     */
    @Override
    public String apiPath() {
        return "/resource/m/ucar/cdms/order/create";
    }

    public String getServiceType() {
        return this.serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getCarTypeIds() {
        return this.carTypeIds;
    }

    public void setCarTypeIds(String carTypeIds) {
        this.carTypeIds = carTypeIds;
    }

    public String getEstimateDistance() {
        return this.estimateDistance;
    }

    public void setEstimateDistance(String estimateDistance) {
        this.estimateDistance = estimateDistance;
    }

    public String getEstimateFee() {
        return this.estimateFee;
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
        return this.planTime;
    }

    public void setPlanTime(String planTime) {
        this.planTime = planTime;
    }

    public String getCashCouponId() {
        return this.cashCouponId;
    }

    public void setCashCouponId(String cashCouponId) {
        this.cashCouponId = cashCouponId;
    }

    public String getFlt() {
        return this.flt;
    }

    public void setFlt(String flt) {
        this.flt = flt;
    }

    public String getAirCode() {
        return this.airCode;
    }

    public void setAirCode(String airCode) {
        this.airCode = airCode;
    }

    public String getStartCityId() {
        return this.startCityId;
    }

    public void setStartCityId(String startCityId) {
        this.startCityId = startCityId;
    }

    public String getStartpoint() {
        return this.startpoint;
    }

    public void setStartpoint(String startpoint) {
        this.startpoint = startpoint;
    }

    public String getStartPositionDetail() {
        return this.startPositionDetail;
    }

    public void setStartPositionDetail(String startPositionDetail) {
        this.startPositionDetail = startPositionDetail;
    }

    public String getStartlongitude() {
        return this.startlongitude;
    }

    public void setStartlongitude(String startlongitude) {
        this.startlongitude = startlongitude;
    }

    public String getStartlatitude() {
        return this.startlatitude;
    }

    public void setStartlatitude(String startlatitude) {
        this.startlatitude = startlatitude;
    }

    public String getEndCityId() {
        return this.endCityId;
    }

    public void setEndCityId(String endCityId) {
        this.endCityId = endCityId;
    }

    public String getEndPoint() {
        return this.endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public String getEndPositionDetail() {
        return this.endPositionDetail;
    }

    public void setEndPositionDetail(String endPositionDetail) {
        this.endPositionDetail = endPositionDetail;
    }

    public String getEndlongitude() {
        return this.endlongitude;
    }

    public void setEndlongitude(String endlongitude) {
        this.endlongitude = endlongitude;
    }

    public String getEndlatitude() {
        return this.endlatitude;
    }

    public void setEndlatitude(String endlatitude) {
        this.endlatitude = endlatitude;
    }

    public String getFlightDate() {
        return this.flightDate;
    }

    public void setFlightDate(String flightDate) {
        this.flightDate = flightDate;
    }

    public String getRiding() {
        return this.riding;
    }

    public void setRiding(String riding) {
        this.riding = riding;
    }

    public String getRidingTel() {
        return this.ridingTel;
    }

    public void setRidingTel(String ridingTel) {
        this.ridingTel = ridingTel;
    }

    public String getIsRidingSMS() {
        return this.isRidingSMS;
    }

    public void setIsRidingSMS(String isRidingSMS) {
        this.isRidingSMS = isRidingSMS;
    }

    public String getOrderTime() {
        return this.orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getCompanyId() {
        return this.companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getFlightDelayTime() {
        return this.flightDelayTime;
    }

    public void setFlightDelayTime(String flightDelayTime) {
        this.flightDelayTime = flightDelayTime;
    }

    public String getStartFlightDate() {
        return this.startFlightDate;
    }

    public void setStartFlightDate(String startFlightDate) {
        this.startFlightDate = startFlightDate;
    }

    public String getStartAirCode() {
        return this.startAirCode;
    }

    public void setStartAirCode(String startAirCode) {
        this.startAirCode = startAirCode;
    }

    public String getStartCityName() {
        return this.startCityName;
    }

    public void setStartCityName(String startCityName) {
        this.startCityName = startCityName;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getFloatFactor() {
        return this.floatFactor;
    }

    public void setFloatFactor(String floatFactor) {
        this.floatFactor = floatFactor;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getStartCityCode() {
        return this.startCityCode;
    }

    public void setStartCityCode(String startCityCode) {
        this.startCityCode = startCityCode;
    }

    public String getEndCityCode() {
        return this.endCityCode;
    }

    public void setEndCityCode(String endCityCode) {
        this.endCityCode = endCityCode;
    }

    public String getAdChannel() {
        return this.adChannel;
    }

    public void setAdChannel(String adChannel) {
        this.adChannel = adChannel;
    }

    /**
     * Same field as isCheckDuplicate; both return true until setCheckDuplicate(false) or direct
     * assignment changes it.
     */
    public boolean getCheckDuplicate() {
        return this.checkDuplicate;
    }

    public String getSpeedyOrderType() {
        return this.speedyOrderType;
    }

    public void setSpeedyOrderType(String speedyOrderType) {
        this.speedyOrderType = speedyOrderType;
    }

    public String getSpeedyOrderId() {
        return this.speedyOrderId;
    }

    public void setSpeedyOrderId(String speedyOrderId) {
        this.speedyOrderId = speedyOrderId;
    }

    /**
     * Same field as isMeetingOrder(); setIsMeetingOrder and setMeetingOrder both write it.
     */
    public boolean getIsMeetingOrder() {
        return this.isMeetingOrder;
    }

    public void setIsMeetingOrder(boolean meetingOrder) {
        this.isMeetingOrder = meetingOrder;
    }

    public String getMeetingCouponId() {
        return this.meetingCouponId;
    }

    public void setMeetingCouponId(String meetingCouponId) {
        this.meetingCouponId = meetingCouponId;
    }

    public boolean getAcceptCooperation() {
        return this.acceptCooperation;
    }

    public String getSettleCenterCode() {
        return this.settleCenterCode;
    }

    public void setSettleCenterCode(String settleCenterCode) {
        this.settleCenterCode = settleCenterCode;
    }

    public String getCarPurposeName() {
        return this.carPurposeName;
    }

    public void setCarPurposeName(String carPurposeName) {
        this.carPurposeName = carPurposeName;
    }

    public String getCarPurposeId() {
        return this.carPurposeId;
    }

    public void setCarPurposeId(String carPurposeId) {
        this.carPurposeId = carPurposeId;
    }

    public String getPayerId() {
        return this.payerId;
    }

    public void setPayerId(String payerId) {
        this.payerId = payerId;
    }

    public int getPayMode() {
        return this.payMode;
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }

    public String getCostCenter() {
        return this.costCenter;
    }

    public void setCostCenter(String costCenter) {
        this.costCenter = costCenter;
    }

    public String getProjectNum() {
        return this.projectNum;
    }

    public void setProjectNum(String projectNum) {
        this.projectNum = projectNum;
    }

    public String getCarUseRemark() {
        return this.carUseRemark;
    }

    public void setCarUseRemark(String carUseRemark) {
        this.carUseRemark = carUseRemark;
    }

    public String getStartTerminalCode() {
        return this.startTerminalCode;
    }

    public void setStartTerminalCode(String startTerminalCode) {
        this.startTerminalCode = startTerminalCode;
    }

    public String getEndTerminalCode() {
        return this.endTerminalCode;
    }

    public void setEndTerminalCode(String endTerminalCode) {
        this.endTerminalCode = endTerminalCode;
    }

    public String getTaxiOrderNo() {
        return this.taxiOrderNo;
    }

    public void setTaxiOrderNo(String taxiOrderNo) {
        this.taxiOrderNo = taxiOrderNo;
    }

    /**
     * Same field as isDegrade; it is false until setDegrade(true) is called.
     */
    public boolean getDegrade() {
        return this.degrade;
    }

    public int getIsRecommendCoupon() {
        return this.isRecommendCoupon;
    }

    public void setIsRecommendCoupon(int recommendCoupon) {
        this.isRecommendCoupon = recommendCoupon;
    }

    public boolean isPickupVip() {
        return isPickupVip;
    }

    public void setPickupVip(boolean pickupVip) {
        isPickupVip = pickupVip;
    }

    public boolean isMeetingOrder() {
        return isMeetingOrder;
    }

    public void setMeetingOrder(boolean meetingOrder) {
        isMeetingOrder = meetingOrder;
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

    public boolean getSupportCheckAuth() {
        return supportCheckAuth;
    }

    public void setSupportCheckAuth(boolean supportCheckAuth) {
        this.supportCheckAuth = supportCheckAuth;
    }

    /**
     * Primitive long, so an unset scheme reads as 0 rather than null.
     */
    public long schemeId;

    /**
     * Null until setSteps is called; the setter stores the caller's list reference, so later
     * changes to that list show through this request.
     */
    public List<com.lorvalix.businesscomponent.biz.mode.PathSegment> steps;

    public long getSchemeId() {
        return this.schemeId;
    }

    public void setSchemeId(long schemeId) {
        this.schemeId = schemeId;
    }

    public List<PathSegment> getSteps() {
        return steps;
    }

    public void setSteps(List<PathSegment> steps) {
        this.steps = steps;
    }

    public boolean isCheckFavoriteDriver() {
        return checkFavoriteDriver;
    }

    public void setCheckFavoriteDriver(boolean checkFavoriteDriver) {
        this.checkFavoriteDriver = checkFavoriteDriver;
    }

    /**
     * Private and null until setFavoriteDrivers is called; the setter keeps the caller's list
     * reference rather than a copy, so later edits to that list change what this request holds.
     */
    private List<Long> favoriteDrivers;
    public List<Long> getFavoriteDrivers() {
        return favoriteDrivers;
    }

    public void setFavoriteDrivers(List<Long> favoriteDrivers) {
        this.favoriteDrivers = favoriteDrivers;
    }

    public String getCaruseApplyNo() {
        return this.caruseApplyNo;
    }

    public void setCaruseApplyNo(String caruseApplyNo) {
        this.caruseApplyNo = caruseApplyNo;
    }

    //监控createOrder的接口参数详情
    public void monitorCreateOrderParams(final Context context) {
        // When PatchProxy reports the call as supported, none of the monitoring below runs and no
        // event is recorded by this method.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12129, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Serializes the request through MapiUrlBuilder and parses the result with fastjson so
        // extra keys can be added; this step is outside the try, so an exception from serializing
        // or parsing reaches the caller.
        JSONObject jSONObject = JSON.parseObject(MapiUrlBuilder.serializeParams(this));
        // Added after parsing, so is_https and domain replace any key of the same name taken from
        // the serialized request; is_https holds the gatekeeper state of HTTPS_ENTRY at the moment
        // of the call.
        jSONObject.put("is_https", (Object) GatekeeperManager.isEnabled(FeatureKeys.HTTPS_ENTRY));
        jSONObject.put("domain", (Object) PilotApp.getInstance().getDomain());
        try {
            // Only this optional device-info step is guarded: if reading the config flag or the
            // device info throws, the stack trace is printed and the event is still recorded, just
            // without szSafeguardsRecord.
            if (BaseConfig.getInstance().getOpenSzSafeguardsRecord()) {
                jSONObject.put("szSafeguardsRecord", (Object) DeviceInfo.getDeviceInfo());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The whole object goes out as one JSON string under the event name CreateOrderParams.
        MonitorManager.getInstance().recordEventValue(context, "CreateOrderParams", jSONObject.toJSONString());
    }

    /**
     * Builds the same snapshot as monitorCreateOrderParams, but without the device-info key and
     * under the event name CreateOrderParamsChooseFavoriteDriver; it has its own PatchProxy guard.
     */
    public void monitorCreateOrderParams2(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12130, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // No try surrounds this method, so a failure while serializing or parsing propagates to
        // the caller and no event is recorded.
        JSONObject jSONObject = JSON.parseObject(MapiUrlBuilder.serializeParams(this));
        jSONObject.put("is_https", (Object) GatekeeperManager.isEnabled(FeatureKeys.HTTPS_ENTRY));
        jSONObject.put("domain", (Object) PilotApp.getInstance().getDomain());
        // Because the device-info step is absent, this event never carries szSafeguardsRecord,
        // whatever the config flag says.
        MonitorManager.getInstance().recordEventValue(context, "CreateOrderParamsChooseFavoriteDriver", jSONObject.toJSONString());
    }
}
