/*
 * Request in the change-number flow that sends a card number the member bound earlier; cardNo is
 * its only field, and apiPath gives the card-check endpoint.
 */
package com.lorvalix.utcar.usercenter.vip.mapi.changenumber;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 改号: 校验绑定过的信用卡卡号
 */
public class CreditCardVerificationRequest extends HttpMapiRequest {

    private String cardNo;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/member/modifyMobile/checkCreditCard";
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
