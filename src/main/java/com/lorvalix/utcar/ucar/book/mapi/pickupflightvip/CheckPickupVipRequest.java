/*
 * Request to the isChoosePickUpVip price endpoint. It carries a city id, an order time and a
 * flight code as public fields, each with a matching getter and setter. orderTime is a boxed Long,
 * so it stays null until it is set, and so do the two strings.
 */
package com.lorvalix.utcar.ucar.book.mapi.pickupflightvip;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class CheckPickupVipRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 城市id
     */
    public String cityId;
    /**
     * 下单时间
     */
    public Long orderTime;
    /**
     * 航班code，机场专车时用
     */
    public String airCode;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * Returns the boxed value; unboxing it to a primitive long while it is unset throws a
     * NullPointerException.
     */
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
    public String apiPath() {
        return "/resource/m/ucar/price/isChoosePickUpVip";
    }
}
