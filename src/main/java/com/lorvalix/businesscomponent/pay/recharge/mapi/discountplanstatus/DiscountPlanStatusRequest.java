/*
 * Checks before a recharge whether the chosen discount plan is still valid.
 */
package com.lorvalix.businesscomponent.pay.recharge.mapi.discountplanstatus;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 提交充值前查询所选充值优惠方案是否仍然有效
 * @field planId:方案ID
 */
public class DiscountPlanStatusRequest extends HttpMapiRequest {
    /**
     * This is a boxed Long, so the constructor accepts null; nothing here checks it.
     */
    public Long planId;

    public DiscountPlanStatusRequest(Long planId) {
        this.planId = planId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/v2/getDiscountPlanStatus";
    }
}
