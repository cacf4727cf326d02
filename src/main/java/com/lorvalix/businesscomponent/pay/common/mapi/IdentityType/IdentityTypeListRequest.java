/*
 * Parameterless request for the identity-document types offered when binding a card; only apiPath
 * is overridden.
 */
package com.lorvalix.businesscomponent.pay.common.mapi.IdentityType;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 绑卡可选的证件类型列表
 */
public class IdentityTypeListRequest extends HttpMapiRequest {

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/bankcard/identityTypeList";
    }
}
