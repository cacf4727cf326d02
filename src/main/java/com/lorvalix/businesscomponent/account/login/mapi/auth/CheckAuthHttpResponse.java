/*
 * Holds the answer to the pre-login check; result stays false when unset, so login then goes ahead
 * without certification.
 */
package com.lorvalix.businesscomponent.account.login.mapi.auth;

import java.io.Serializable;

/**
 * 登录前实名认证校验结果
 * @field result:true 表示该手机号需先实名认证才能登录
 */
public class CheckAuthHttpResponse implements Serializable {
    private boolean result;

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
