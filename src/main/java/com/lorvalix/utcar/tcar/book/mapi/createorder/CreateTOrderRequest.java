/*
 * Gathers the values for creating an order: start and end city codes and ids, point text, position
 * detail and coordinates, riding and ridingTel, the SMS flag, order time, driver message, country
 * code, tip, coupon, and the duplicate and metered-pricing flags. Every value is a public boxed or
 * String field with a matching getter and setter, so each starts null and stays null unless
 * assigned. apiPath names the creation endpoint.
 */
package com.lorvalix.utcar.tcar.book.mapi.createorder;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class CreateTOrderRequest extends HttpMapiRequest {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Integer rather than int, so null (unset) stays distinct from a tip of 0.
     */
    public Integer tip;
    /**
     * City code and city id are separate String fields for both ends; nothing here derives one
     * from the other, so callers must set each.
     */
    public String startCityCode;
    public String endCityCode;
    public String startCityId;
    public Integer serviceType;
    public String startpoint;
    public String startPositionDetail;
    /**
     * Longitude and latitude are carried as text, and this class does no range or number check on
     * them.
     */
    public String startlongitude;
    public String startlatitude;
    public String endCityId;
    public String endPoint;
    public String endPositionDetail;
    public String endlongitude;
    public String endlatitude;
    public String riding;
    public String ridingTel;
    /**
     * A String, not a Boolean, so whatever text the caller stores is kept as is.
     */
    public String isRidingSMS;
    /**
     * Held as a String; this class applies no time format or check.
     */
    public String orderTime;
    public String driverMessage;
    /**
     * Sits beside ridingTel; nothing here formats or validates it.
     */
    public String countryCode;
    /**
     * A Boolean with three states: null, true and false. The response type in the same package
     * reports isDuplicate and duplicateDesc.
     */
    public Boolean checkDuplicate;
    public Boolean isPickUpByMeter;  //计程计价标志
    public String couponId; // 优惠券可用id
    /**
     * couponId and couponAmount have separate setters and nothing here keeps them consistent, so a
     * caller changing the coupon must set both.
     */
    public Integer couponAmount; // 可用优惠券金额

    public Integer getTip() {
        return tip;
    }

    public void setTip(Integer tip) {
        this.tip = tip;
    }

    public Integer getServiceType() {
        return serviceType;
    }

    public void setServiceType(Integer serviceType) {
        this.serviceType = serviceType;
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

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getDriverMessage() {
        return driverMessage;
    }

    public void setDriverMessage(String driverMessage) {
        this.driverMessage = driverMessage;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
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

    public Boolean getCheckDuplicate() {
        return checkDuplicate;
    }

    public void setCheckDuplicate(Boolean checkDuplicate) {
        this.checkDuplicate = checkDuplicate;
    }

    public Boolean getIsPickUpByMeter() {
        return this.isPickUpByMeter;
    }

    public void setIsPickUpByMeter(Boolean isPickUpByMeter) {
        this.isPickUpByMeter = isPickUpByMeter;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public Integer getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(Integer couponAmount) {
        this.couponAmount = couponAmount;
    }

    /**
     * Relative path of the order creation endpoint, returned to the HttpMapiRequest base.
     */
    @Override
    public String apiPath() {
        return "/resource/m/tcar/cdms/order/create";
    }
}
