/*
 * Queries the city names covered by one employee's use-car rules in one enterprise; entId and
 * memberId are longs set by their setters or directly, defaulting to 0.
 */
package com.lorvalix.utcar.usercenter.company.request;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class EntUseCarRuleTipRequest extends HttpMapiRequest {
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
        return "/resource/web/ucar/crm/ent/carUseCityNamesQueryByUser";
    }
}
