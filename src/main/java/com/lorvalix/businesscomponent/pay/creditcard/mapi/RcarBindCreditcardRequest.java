/*
 * Binds a credit card for rental, with all twelve values set in one setParams call, including
 * token, recordId and validateCode.
 */
package com.lorvalix.businesscomponent.pay.creditcard.mapi;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 租车绑定信用卡
 */
public class RcarBindCreditcardRequest extends HttpMapiRequest {
    public String bankAbbr;
    public String merchMobile;
    public String mobile;
    public String cardName;
    public String cardNo;
    public String cvv2;
    public String identityCard;
    public String month;
    public String recordId;
    public String token;
    public String validateCode;
    public String year;

    /**
     * All twelve parameters are Strings in an order of their own: month sits between identityCard
     * and recordId, and year comes last. A swapped argument still compiles, so match names when
     * calling.
     */
    public void setParams(String bankAbbr, String merchMobile, String mobile, String cardName, String cardNo, String cvv2,
                          String identityCard, String month, String recordId, String token, String validateCode, String year) {
        this.bankAbbr = bankAbbr;
        this.merchMobile = merchMobile;
        this.mobile = mobile;
        this.cardName = cardName;
        this.cardNo = cardNo;
        this.cvv2 = cvv2;
        this.identityCard = identityCard;
        this.month = month;
        this.recordId = recordId;
        this.token = token;
        this.validateCode = validateCode;
        this.year = year;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/rcar/bankcard/bindCreditCard";
    }
}
