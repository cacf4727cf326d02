/*
 * Serializable result of a verification code request, with three string fields and plain
 * accessors; it has the same fields and defaults as VerifyCodeInfo.
 */
package com.lorvalix.businesscomponent.account.login.mapi.validcodework;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class ValidCodeHttpReponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * All three fields start as empty strings, so the getters return an empty string rather than
     * null until a value is set.
     */
    public String verifyCodeMsg = "";
    public String verifyCode = "";
    public String channelNum = "";

    public String getVerifyCodeMsg() {
        return verifyCodeMsg;
    }

    public void setVerifyCodeMsg(String verifyCodeMsg) {
        this.verifyCodeMsg = verifyCodeMsg;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(String channelNum) {
        this.channelNum = channelNum;
    }
}
