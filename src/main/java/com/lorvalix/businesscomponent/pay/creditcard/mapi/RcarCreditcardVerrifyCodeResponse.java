/*
 * Reply to RcarCreditcardVerrifyCodeRequest: a message plus a token and a recordId.
 */
package com.lorvalix.businesscomponent.pay.creditcard.mapi;

import java.io.Serializable;

/**
 * 租车绑定信用卡短信验证码返回
 * @field msg:提示
 * @field token:支付时回传的令牌
 * @field recordId:支付时回传的流水号
 */
public class RcarCreditcardVerrifyCodeResponse implements Serializable {
    private String msg;
    private String token;
    /**
     * RcarBindCreditcardRequest.setParams takes token and recordId parameters of the same names.
     */
    private String recordId;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
