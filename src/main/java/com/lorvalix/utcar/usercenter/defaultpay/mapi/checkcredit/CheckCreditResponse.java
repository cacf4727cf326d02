/*
 * Answer to the credit card check. Status 1 lets authorization go on, and for any other status
 * title and msg give the text for the user. status starts at 0, which falls in the not-allowed
 * case.
 */
package com.lorvalix.utcar.usercenter.defaultpay.mapi.checkcredit;

import java.io.Serializable;

/**
 * 信用卡能否授权: status 1 可以授权，其他时给用户看 title 和 msg
 */
public class CheckCreditResponse implements Serializable {

    private int status;
    private String title;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
