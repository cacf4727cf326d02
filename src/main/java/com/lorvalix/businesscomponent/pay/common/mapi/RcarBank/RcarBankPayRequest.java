/*
 * Submits a rental bank-card payment with the card, the holder, the order, the SMS code and a
 * recordId, each value set through its own setter.
 */
package com.lorvalix.businesscomponent.pay.common.mapi.RcarBank;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 租车银行卡支付
 */
public class RcarBankPayRequest extends HttpMapiRequest {
    public String bankAbbr;
    public String cardMobile;
    public String cardName;
    public String cardNo;
    public String feeCheckedType;
    public String identityCard;
    public String orderId;
    public String validateCode;
    /**
     * Matches the recordId field of RcarBankcardVerrifycodeResponse. This request has no token
     * field, unlike RcarBindCreditcardRequest, so of the code step's reply only recordId has a
     * place here.
     */
    public String recordId;

    public void setBankAbbr(String bankAbbr) {
        this.bankAbbr = bankAbbr;
    }

    public void setCardMobile(String cardMobile) {
        this.cardMobile = cardMobile;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setFeeCheckedType(String feeCheckedType) {
        this.feeCheckedType = feeCheckedType;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/rcar/bankcard/pay";
    }
}
