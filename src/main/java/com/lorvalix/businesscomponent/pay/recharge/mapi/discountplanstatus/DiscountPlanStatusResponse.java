/*
 * Validity of a recharge discount plan.
 */
package com.lorvalix.businesscomponent.pay.recharge.mapi.discountplanstatus;

import java.io.Serializable;

/**
 * 充值优惠方案状态
 * @field status:1 有效 2 过期
 */
public class DiscountPlanStatusResponse implements Serializable {
    /**
     * This is an int, so an unset status is 0, matching neither 1 nor 2.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
