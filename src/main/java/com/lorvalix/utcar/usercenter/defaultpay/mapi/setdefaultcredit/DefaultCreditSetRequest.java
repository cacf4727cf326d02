/*
 * Request that carries bindId, the bound card to make the default, sent to the creditCard
 * setDefault path. It is named bindId, unlike the cardId of the check request.
 */
package com.lorvalix.utcar.usercenter.defaultpay.mapi.setdefaultcredit;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 把一张绑定的信用卡设为默认支付卡
 */
public class DefaultCreditSetRequest extends HttpMapiRequest {

    private String bindId;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/creditCard/setDefault";
    }

    public String getBindId() {
        return bindId;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }
}
