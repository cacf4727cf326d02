/*
 * Holds the parameters of the real-name verification call, each reachable both as a public field
 * and through its getter and setter.
 */
package com.lorvalix.businesscomponent.account.login.mapi.auth;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 实名认证
 * @field mobile:手机号
 * @field certPwdData:证件面单认证过程传入参数
 * @field idCardAuthData:身份证认证过程传入参数
 */
public class AuthHttpRequest extends HttpMapiRequest {
    /**
     * bizSeq and countryCode travel with the documented mobile and the two verification-data
     * strings; any field left unset stays null.
     */
    public String bizSeq;
    public String certPwdData;
    public String idCardAuthData;
    public String mobile;
    public String countryCode;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }


    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Relative path of the verification endpoint; the sibling request classes differ from this one
     * in this path and in their fields.
     */
    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/auth/toAuth";
    }
}
