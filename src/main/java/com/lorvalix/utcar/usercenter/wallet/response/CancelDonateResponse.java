/*
 * Outcome of withdrawing a gift. Because 0 means success, a result that was never set also reads
 * as success.
 */
package com.lorvalix.utcar.usercenter.wallet.response;

import java.io.Serializable;

/**
 * 撤回赠送的结果: result 0 为成功
 */
public class CancelDonateResponse implements Serializable {

    private int result;
    private String msg;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
