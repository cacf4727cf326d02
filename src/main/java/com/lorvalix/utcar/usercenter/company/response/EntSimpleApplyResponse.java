/*
 * Shared result of submitting, approving or rejecting a car-use application. success defaults to
 * false, and applyNo stays null except where a submission fills it in.
 */
package com.lorvalix.utcar.usercenter.company.response;

import java.io.Serializable;

/**
 * 用车申请提交、审批或驳回的结果：是否成功，提交时给出申请单号 applyNo。
 */
public class EntSimpleApplyResponse implements Serializable {
    public boolean success;
    public String applyNo;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getApplyNo() {
        return applyNo;
    }

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }
}
