/*
 * Deletes one taxi balance record by id. It has no company field, unlike
 * DeleteMemberBanlanceRequest.
 */
package com.lorvalix.businesscomponent.pay.recharge.mapi.deletememberbanlance;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 删除一条出租车余额明细
 */
public class TCARDeleteMemberBanlanceRequest extends HttpMapiRequest {
    public String id;

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/tcar/balance/delete";
    }
}
