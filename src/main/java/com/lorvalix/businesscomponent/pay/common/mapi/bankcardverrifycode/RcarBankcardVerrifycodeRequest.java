/*
 * Asks for an SMS code before a rental bank-card payment, with every value set in one setParams
 * call. It uses the same path as RcarCreditcardVerrifyCodeRequest but carries feeCheckedType,
 * orderId, vcn and vcd in place of that request's expiry and cvv2.
 */
package com.lorvalix.businesscomponent.pay.common.mapi.bankcardverrifycode;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 租车银行卡支付获取短信验证码
 */
public class RcarBankcardVerrifycodeRequest extends HttpMapiRequest {
    public String merchMobile;
    public String bankAbbr;
    public String mobile;
    public String cardNo;
    public String feeCheckedType;
    public String cardName;
    public String identityCard;
    public String orderId;
    public String vcn;
    public String vcd;

    /**
     * All ten parameters are Strings, so a swapped argument still compiles. Callers must keep this
     * exact order, which differs from the setParams order of RcarCreditcardVerrifyCodeRequest.
     */
    public void setParams(String merchMobile, String bankAbbr, String mobile, String cardNo, String feeCheckedType,
                          String cardName, String identityCard, String orderId, String vcn, String vcd) {
        this.merchMobile = merchMobile;
        this.bankAbbr = bankAbbr;
        this.mobile = mobile;
        this.cardNo = cardNo;
        this.feeCheckedType = feeCheckedType;
        this.cardName = cardName;
        this.identityCard = identityCard;
        this.orderId = orderId;
        this.vcn = vcn;
        this.vcd = vcd;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/rcar/bankcard/getVerifyCode";
    }
}
