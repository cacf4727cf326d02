/*
 * Deletes one record of a top-up made for someone else; the record is named by rechargeId, which
 * stays null until setRechargeId runs.
 */
package com.lorvalix.businesscomponent.pay.recharge.mapi.deleterechargeother;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 删除一条为他人充值记录
 */
public class DeleteRechargeOtherRequest extends HttpMapiRequest {
    public String rechargeId;

    public void setRechargeId(String rechargeId) {
        this.rechargeId = rechargeId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/balance/deleteRechargeOther";
    }
}
