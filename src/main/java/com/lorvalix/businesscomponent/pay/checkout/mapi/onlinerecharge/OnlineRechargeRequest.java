/*
 * Asks for an order's online-recharge figures, keyed by orderId, with companyId and payMode filled
 * in for the company-payment case.
 */
package com.lorvalix.businesscomponent.pay.checkout.mapi.onlinerecharge;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 订单在线充值信息（应付金额与信用额度）
 * @field orderId:订单号
 * @field companyId:企业会员ID（企业支付时）
 * @field payMode:支付方式（企业支付时）
 */
public class OnlineRechargeRequest extends HttpMapiRequest {
    public String orderId;
    public String companyId;
    /**
     * This is an Integer, so it stays null unless setPayMode is called. The setter takes a
     * primitive int, so once the field is set it cannot be put back to null.
     */
    public Integer payMode;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/cdms/order/onlineRecharge";
    }
}
