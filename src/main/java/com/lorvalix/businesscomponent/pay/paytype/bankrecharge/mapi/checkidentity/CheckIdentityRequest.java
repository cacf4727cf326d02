/*
 * Asks whether the chosen bound card belongs to the user.
 */
package com.lorvalix.businesscomponent.pay.paytype.bankrecharge.mapi.checkidentity;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 校验所选银行卡是否为本人的卡
 * @field bindId:银行卡绑定ID
 */
public class CheckIdentityRequest extends HttpMapiRequest {
    public String bindId;

    /**
     * This is the only constructor, so every instance is built with a bindId. No setter exists,
     * though the field stays public.
     */
    public CheckIdentityRequest(String bindId) {
        this.bindId = bindId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/bankcard/checkIdentity";
    }
}
