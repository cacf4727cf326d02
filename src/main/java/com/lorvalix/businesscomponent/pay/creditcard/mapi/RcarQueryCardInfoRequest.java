/*
 * Looks up the issuing bank of a card number for rental, given a card type.
 */
package com.lorvalix.businesscomponent.pay.creditcard.mapi;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 租车按卡号查询发卡行
 * @field cardNo:卡号
 * @field cardType:1 信用卡 2 储蓄卡
 */
public class RcarQueryCardInfoRequest extends HttpMapiRequest {
    public String cardNo;
    /**
     * This String holds the same codes that RcarGetBankListRequest stores as an int, so pass "1"
     * or "2" here.
     */
    public String cardType;

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/rcar/bankcard/queryCardInfo";
    }
}
