/*
 * Check made before buying package coupons. Because 0 means allowed, a result that was never set
 * also reads as allowed; msg gives the text otherwise.
 */
package com.lorvalix.utcar.usercenter.wallet.response;

import java.io.Serializable;

/**
 * 购买套餐券前的检查: result 0 可以购买
 */
public class CouponPayCheckResponse implements Serializable {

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
