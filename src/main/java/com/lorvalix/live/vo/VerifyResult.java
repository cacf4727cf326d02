/*
 * Holds the answer of a face comparison, with a plain getter and setter for each field. An unset
 * code is 0, which is not the success value 1. An unset result is false.
 */
package com.lorvalix.live.vo;

import java.io.Serializable;

/**
 * 人脸比对结果
 * @field code:1 成功
 * @field msg:描述
 * @field result:比对是否一致
 */
public class VerifyResult implements Serializable {
    private int code;
    private String msg;
    private boolean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
