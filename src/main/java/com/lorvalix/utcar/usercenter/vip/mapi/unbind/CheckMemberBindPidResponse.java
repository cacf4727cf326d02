/*
 * Answer to whether a third-party account is bound: a boolean result plus a message.
 */
package com.lorvalix.utcar.usercenter.vip.mapi.unbind;

import java.io.Serializable;

/**
 * 第三方账号的绑定状态: result 为 true 表示已绑定
 */
public class CheckMemberBindPidResponse implements Serializable {

    /**
     * Defaults to false, so a reply that leaves it unset reads as not bound.
     */
    private boolean result;
    private String msg;

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
