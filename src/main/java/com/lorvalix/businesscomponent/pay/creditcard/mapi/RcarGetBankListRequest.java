/*
 * Asks for the banks supported for rental payment, filtered by card type.
 */
package com.lorvalix.businesscomponent.pay.creditcard.mapi;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 租车支持的银行列表
 * @field cardType:1 信用卡 2 储蓄卡
 */
public class RcarGetBankListRequest extends HttpMapiRequest {
    /**
     * This is an int here, while RcarQueryCardInfoRequest keeps cardType as a String; it is 0
     * until set.
     */
    public int cardType;

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/rcar/bankcard/bankList";
    }
}
