/*
 * Request bean with four string fields and the fixed pay path. orderId and orderNo are separate
 * fields, so each must be set.
 */
package com.lorvalix.utcar.tcar.trip.mapi.tcartrippay;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Pays a taxi trip: the order, its amount and its driver.
 */
public class TCarTripPayRequest extends HttpMapiRequest {
    private String orderId;
    private String orderNo;
    /**
     * Kept as a string, so no numeric conversion or rounding happens in this class.
     */
    private String amount;
    private String driverId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/tcar/cdms/order/pay";
    }
}
