/*
 * Result of a change-number check, filled through its setters. status picks the next step, and
 * code and msg matter only in the failure case; an unset status stays 0, the failure value.
 */
package com.lorvalix.utcar.usercenter.vip.mapi.changenumber;

import java.io.Serializable;

/**
 * 改号校验的结果: status 0 未通过（code 说明原因，msg 给用户看），1 通过（去输入新号码），
 * 5 需上传证件资料。
 */
public class VerificationResponse implements Serializable {

    /** 0 未通过，1 通过，5 需上传资料 */
    private int status;
    /** 未通过的原因码 */
    private String code;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
