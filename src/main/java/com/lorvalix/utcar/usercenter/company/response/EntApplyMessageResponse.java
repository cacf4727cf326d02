/*
 * Holds the count of applications waiting for the member's approval as a boxed Long, so it stays
 * null, not 0, until set.
 */
package com.lorvalix.utcar.usercenter.company.response;

import java.io.Serializable;

/**
 * 待我审批的用车申请数。
 */
public class EntApplyMessageResponse implements Serializable {
    public Long auditCount;

    public Long getAuditCount() {
        return auditCount;
    }

    public void setAuditCount(Long auditCount) {
        this.auditCount = auditCount;
    }
}
