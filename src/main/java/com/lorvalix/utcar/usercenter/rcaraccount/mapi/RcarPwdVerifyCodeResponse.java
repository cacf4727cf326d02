/*
 * Holds the result of checking a verification code or the old service password.
 */
package com.lorvalix.utcar.usercenter.rcaraccount.mapi;

import java.io.Serializable;

/**
 * 验证码或原服务密码的校验结果: resStatus 1 通过，其他时 resMsg 说明原因
 */
public class RcarPwdVerifyCodeResponse implements Serializable {

    /**
     * Primitive int, so a missing status reads as 0 and counts as not passed.
     */
    private int resStatus;
    private String resMsg;

    public int getResStatus() {
        return resStatus;
    }

    public void setResStatus(int resStatus) {
        this.resStatus = resStatus;
    }

    public String getResMsg() {
        return resMsg;
    }

    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }
}
