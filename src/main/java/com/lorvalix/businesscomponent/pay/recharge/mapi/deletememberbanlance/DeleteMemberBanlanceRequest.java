/*
 * Deletes one balance record by id, with a companyId alongside.
 */
package com.lorvalix.businesscomponent.pay.recharge.mapi.deletememberbanlance;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 删除一条余额明细
 */
public class DeleteMemberBanlanceRequest extends HttpMapiRequest {
    public String id;
    /**
     * Unlike TCARDeleteMemberBanlanceRequest, this request carries a companyId, which stays null
     * unless setCompanyId is called.
     */
    public String companyId;

    public void setId(String id) {
        this.id = id;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/balance/delete";
    }
}
