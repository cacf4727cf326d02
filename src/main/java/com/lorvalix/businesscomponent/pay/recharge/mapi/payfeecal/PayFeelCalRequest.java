/*
 * Builds a pay fee calculation request that sends an amount as a string and a pay type code to a
 * fixed path, plus an order id and biz type for bills from manual handling.
 */
package com.lorvalix.businesscomponent.pay.recharge.mapi.payfeecal;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class PayFeelCalRequest extends HttpMapiRequest {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String payAmount;
    public int payType;
    public String orderId;
    // 手工处理类型产生的账单缴费业务场景
    public String manualPayBizType;

    /**
     * Leaves orderId and manualPayBizType null.
     */
    public PayFeelCalRequest(String payAmount, int payType) {
        this.payAmount = payAmount;
        this.payType = payType;
    }

    /**
     * Used when the fee comes from a given order in a manual-handling bill scenario.
     */
    public PayFeelCalRequest(String orderId, String payAmount, int payType, String manualPayBizType) {
        this.orderId = orderId;
        this.payAmount = payAmount;
        this.payType = payType;
        this.manualPayBizType = manualPayBizType;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/cdms/order/calPayFee";
    }


}
