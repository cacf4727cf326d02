/*
 * Parameterless request for the current user's real-name record; it differs from other requests
 * only by its path.
 */
package com.lorvalix.businesscomponent.pay.common.mapi.certification;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 查询当前用户的实名认证信息，用于绑卡时预填姓名与证件号
 */
public class QueryCertificationRequest extends HttpMapiRequest {

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/member/queryCertification";
    }
}
