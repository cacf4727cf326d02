/*
 * Queries the use-car rules that apply to one employee of one enterprise; entId and memberId
 * default to 0 until their setters run, and apiPath returns a fixed path.
 */
package com.lorvalix.utcar.usercenter.company.request;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class EntUseCarRuleRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 企业ID
     */

    public long entId;
    /**
     * 员工ID
     */

    public long memberId;

    public void setEntId(long entId) {
        this.entId = entId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    @Override
    public String apiPath() {
        return "/resource/web/ucar/crm/ent/carUseRulesQueryByUser";
    }
}
