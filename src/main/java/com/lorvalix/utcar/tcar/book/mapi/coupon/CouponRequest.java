/*
 * Carries city, service type, order time and passenger mobile for the coupon recommendation
 * endpoint named by apiPath.
 */
package com.lorvalix.utcar.tcar.book.mapi.coupon;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class CouponRequest extends HttpMapiRequest {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fields are public and boxed, so they can be set directly or through the setters, and they
     * stay null until assigned.
     */
    public Integer cityId;
    public Integer serviceType;
    public String orderTime;
    public String passengerMobile;
    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public Integer getServiceType() {
        return serviceType;
    }

    public void setServiceType(Integer serviceType) {
        this.serviceType = serviceType;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getPassengerMobile() {
        return passengerMobile;
    }

    public void setPassengerMobile(String passengerMobile) {
        this.passengerMobile = passengerMobile;
    }

    /**
     * The city and service type here are Integer, while the order creation request keeps its city
     * ids as String.
     */
    @Override
    public String apiPath() {
        return "/resource/m/tcar/crm/coupon/recommend";
    }

}
