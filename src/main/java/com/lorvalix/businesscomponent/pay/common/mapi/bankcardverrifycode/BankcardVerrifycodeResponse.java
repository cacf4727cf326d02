/*
 * Result of the SMS code request: a message plus a token and a recordId, which
 * BindCreditcardRequest also carries in fields of the same names.
 */
package com.lorvalix.businesscomponent.pay.common.mapi.bankcardverrifycode;

import java.io.Serializable;

/**
 * 银行卡短信验证码返回
 * @field msg:提示
 * @field token:支付时回传的令牌
 * @field recordId:支付时回传的流水号
 */
public class BankcardVerrifycodeResponse implements Serializable {
    private String msg;
    /**
     * All three fields start null and change only through their setters.
     */
    private String token;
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
