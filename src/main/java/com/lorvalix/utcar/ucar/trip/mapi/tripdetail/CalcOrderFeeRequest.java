/*
 * Request that carries an order id and a cash coupon id; both stay null unless set.
 */
package com.lorvalix.utcar.ucar.trip.mapi.tripdetail;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 订单（合同）费用明细
 */

public class CalcOrderFeeRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String orderId;
    private String cashCouponId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCashCouponId() {
        return cashCouponId;
    }

    public void setCashCouponId(String cashCouponId) {
        this.cashCouponId = cashCouponId;
    }

    /**
     * Relative path for this request; it starts with a slash and holds no host.
     */
    @Override
    public String apiPath() {
        return "/resource/m/ucar/cdms/order/calcFee";
    }
}
