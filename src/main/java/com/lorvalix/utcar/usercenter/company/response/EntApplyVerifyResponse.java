/*
 * Result of the check before submitting an application, with public fields only; the nested
 * CheckResult carries the detail string.
 */
package com.lorvalix.utcar.usercenter.company.response;

import java.io.Serializable;

/**
 * 用车申请提交前的校验：code 0 可以提交，1 不合规则（re.checkResult 的前两位标出上车、下车地址是否
 * 不可达，如 "100"），2 其他不可提交；msg 给用户看。
 */
public class EntApplyVerifyResponse implements Serializable {
    /**
     * 0 allows submission; re holds the detail that matters only when this is 1.
     */
    public int code;
    public String msg;
    public CheckResult re;

    /**
     * 校验的明细。
     */
    public static class CheckResult implements Serializable {
        public String checkResult;
    }
}
