/*
 * Request for the pickup-VIP check. It carries a city id, an order time and an air code, and
 * passes its context provider to the base class. It supplies its URL action and no header map.
 */
package com.lorvalix.utcar.ucar.mvvmtest.mapi.pickupflightvip;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.kittmapi.BaseMapiHttpRequest;

import java.util.Map;

import unnamed.AndroidContextProvider;

public class CheckPickupVipRequest extends BaseMapiHttpRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String cityId;
    /**
     * Boxed Long, so an order time that was never set reads as null rather than 0.
     */
    public Long orderTime;
    public String airCode;

    public CheckPickupVipRequest(AndroidContextProvider provider) {
        super(provider);
    }


    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public Long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(Long orderTime) {
        this.orderTime = orderTime;
    }

    public String getAirCode() {
        return airCode;
    }

    public void setAirCode(String airCode) {
        this.airCode = airCode;
    }

    @Override
    public Map<String, String> getHeadValue() {
        // No header map is supplied for this request.
        return null;
    }

    @Override
    public String getURLAction() {
        // A fixed path; it does not depend on cityId, orderTime or airCode.
        return "/resource/m/ucar/price/isChoosePickUpVip";
    }


}
