/*
 * Holds the outcome of a real-name check behind getters; resultCode is a String, so compare it
 * with equals against the pass code, and a null code means none was set.
 */
package com.lorvalix.businesscomponent.account.login.mapi.auth;

import java.io.Serializable;

/**
 * 实名认证结果
 * @field resultCode:结果码，C0000000 为认证通过
 * @field resultDesc:结果描述
 */
public class AuthHttpResponse implements Serializable {
    private String resultCode;
    private String resultDesc;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }
}
