/*
 * Holds the result of a phone bind after real-name link login; result stays false when unset, so a
 * missing value reads as not bound.
 */
package com.lorvalix.businesscomponent.account.login.mapi.auth;

import java.io.Serializable;

/**
 * 实名链接绑定手机号结果
 * @field result:true 绑定成功
 */
public class AuthPidBindResponse implements Serializable {
    private boolean result;

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
