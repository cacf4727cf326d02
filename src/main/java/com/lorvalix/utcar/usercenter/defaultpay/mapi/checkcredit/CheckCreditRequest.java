/*
 * Request that carries only cardId, the card checked before authorization, sent to the creditCard
 * checkAuth path. cardId is null until set.
 */
package com.lorvalix.utcar.usercenter.defaultpay.mapi.checkcredit;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 授权信用卡之前检查这张卡能否授权
 */
public class CheckCreditRequest extends HttpMapiRequest {

    private String cardId;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/creditCard/checkAuth";
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }
}
