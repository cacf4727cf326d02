/*
 * Asks for an SMS code before binding a rental credit card, with all eleven values given to
 * setParams. Its path is the same as RcarBankcardVerrifycodeRequest, but it sends expiry, cvv2,
 * cardType and operateType instead.
 */
package com.lorvalix.businesscomponent.pay.creditcard.mapi;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 租车绑定信用卡获取短信验证码
 */
public class RcarCreditcardVerrifyCodeRequest extends HttpMapiRequest {
    public String bankAbbr;
    public String cvv2;
    public String cardNo;
    public String cardType;
    public String mobile;
    public String month;
    public String year;
    public String cardName;
    public String orderId;
    public String operateType;
    public String identityCard;

    /**
     * All eleven parameters are Strings. cvv2 comes second and month and year follow mobile, an
     * order unlike RcarBindCreditcardRequest.setParams, so a value copied between the two must be
     * placed by name.
     */
    public void setParams(String bankAbbr, String cvv2, String cardNo, String cardType, String mobile, String month, String year,
                          String cardName, String orderId, String operateType, String identityCard) {
        this.bankAbbr = bankAbbr;
        this.cvv2 = cvv2;
        this.cardNo = cardNo;
        this.cardType = cardType;
        this.mobile = mobile;
        this.month = month;
        this.year = year;
        this.cardName = cardName;
        this.orderId = orderId;
        this.operateType = operateType;
        this.identityCard = identityCard;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/rcar/bankcard/getVerifyCode";
    }
}
