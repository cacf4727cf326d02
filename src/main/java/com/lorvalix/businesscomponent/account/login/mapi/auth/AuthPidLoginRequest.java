/*
 * Carries the parameters for the automatic login that follows real-name verification, addressed by
 * the path apiPath returns.
 */
package com.lorvalix.businesscomponent.account.login.mapi.auth;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 实名链接后自动登录
 * @field bizSeq:唯一标识
 * @field certPwdData:证件面单认证过程传入参数
 * @field idCardAuthData:身份证认证过程传入参数
 */
public class AuthPidLoginRequest extends HttpMapiRequest {
    /**
     * Shares bizSeq and the two verification-data strings with AuthHttpRequest, adds certData in
     * place of the phone and country fields, and leaves each unset field null.
     */
    public String bizSeq;
    public String certPwdData;
    public String idCardAuthData;
    public String certData;

    public String getBizSeq() {
        return bizSeq;
    }

    public void setBizSeq(String bizSeq) {
        this.bizSeq = bizSeq;
    }

    public String getCertPwdData() {
        return certPwdData;
    }

    public void setCertPwdData(String certPwdData) {
        this.certPwdData = certPwdData;
    }

    public String getIdCardAuthData() {
        return idCardAuthData;
    }

    public void setIdCardAuthData(String idCardAuthData) {
        this.idCardAuthData = idCardAuthData;
    }

    public String getCertData() {
        return certData;
    }

    public void setCertData(String certData) {
        this.certData = certData;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/base/pidlogin";
    }
}
