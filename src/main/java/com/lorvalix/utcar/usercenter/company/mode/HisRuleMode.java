/*
 * Serializable record of one audit history step: approver, status text, modification time and
 * remark, all strings, with plain accessors. EntApplyInfo carries a list of these in its his field
 * and parcels it with writeList, which relies on this class being Serializable.
 */
package com.lorvalix.utcar.usercenter.company.mode;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class HisRuleMode implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String auditEmp;
    public String auditStatusDesc;
    public String modifyTime;
    public String remark;

    public HisRuleMode() {
    }

    /**
     * Parameters come in the order auditEmp, modifyTime, auditStatusDesc, remark, not in field
     * declaration order; because all four are strings, swapping two arguments still compiles, so
     * check the argument order at call sites.
     */
    public HisRuleMode(String auditEmp, String modifyTime, String auditStatusDesc, String remark) {
        this.auditEmp = auditEmp;
        this.modifyTime = modifyTime;
        this.auditStatusDesc = auditStatusDesc;
        this.remark = remark;
    }

    public String getAuditEmp() {
        return this.auditEmp;
    }

    public void setAuditEmp(String auditEmp) {
        this.auditEmp = auditEmp;
    }

    public String getModifyTime() {
        return this.modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getAuditStatusDesc() {
        return this.auditStatusDesc;
    }

    public void setAuditStatusDesc(String auditStatusDesc) {
        this.auditStatusDesc = auditStatusDesc;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
