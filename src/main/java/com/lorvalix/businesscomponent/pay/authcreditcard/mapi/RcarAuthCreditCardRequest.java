/*
 * Sends a rental credit-card pre-authorisation for a card already stored under cardId, with its
 * reserved mobile, cvv2 and expiry month and year, each filled by its own setter; apiPath gives
 * the path the request is addressed to.
 */
package com.lorvalix.businesscomponent.pay.authcreditcard.mapi;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 租车信用卡预授权
 * @field cardId:卡ID
 * @field cardMobile:预留手机号
 * @field cvv2、month、year:安全码与有效期
 */
public class RcarAuthCreditCardRequest extends HttpMapiRequest {
    /**
     * This is an int, so a request whose setCardId was never called carries 0.
     */
    public int cardId;
    public String cardMobile;
    public String cvv2;
    public String month;
    public String year;

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public void setCardMobile(String cardMobile) {
        this.cardMobile = cardMobile;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setYear(String year) {
        this.year = year;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/rcar/bankcard/authCreditCard";
    }
}
