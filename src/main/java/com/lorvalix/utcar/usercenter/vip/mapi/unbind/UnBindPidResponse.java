/*
 * Outcome of unbinding a third-party account: a boolean result and a message.
 */
package com.lorvalix.utcar.usercenter.vip.mapi.unbind;

import java.io.Serializable;

/**
 * 解绑第三方账号的结果: result 为 false 时 msg 说明原因
 */
public class UnBindPidResponse implements Serializable {

    /**
     * Defaults to false, so a reply that leaves it unset reads as a failed unbind.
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
