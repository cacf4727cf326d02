/*
 * Request for the verify-and-bind endpoint. It carries the registered phone number with its
 * country code and verification code, a certificate number, the member id to bind, and three int
 * codes for origin, bind type and member type. Each field is public with a plain getter and
 * setter, and apiPath fixes the target path.
 */
package com.lorvalix.businesscomponent.account.bind.mapi.verifyandbind;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class VerifyAndBindHttpRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 注册帐号的手机号
     */
    public String mobile;

    /**
     * 验证码
     */
    public String verifyCode;

    /**
     * 国家码
     */
    public String countryCode;


    /**
     * 证件号
     */
    public String certNo;

    /**
     * 绑定的会员id
     */
    public int carMId;

    /**
     * 绑定来源
     */
    public int bindOrigin;

    /**
     * 绑定类型
     */
    public int bindType;

    /**
     * 会员类型
     */
    public int validType;


    public VerifyAndBindHttpRequest() {
    }

    /**
     * String fields start null and int fields start at 0 until their setters run. Nothing here
     * checks that the phone number, code or certificate number is present.
     */
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    /**
     * carMId is an int, matching BindRecommendHttpRequest.carMId, so a value taken from there can
     * be set directly. An unset id reads 0.
     */
    public int getCarMId() {
        return carMId;
    }

    public void setCarMId(int carMId) {
        this.carMId = carMId;
    }

    public int getBindOrigin() {
        return bindOrigin;
    }

    public void setBindOrigin(int bindOrigin) {
        this.bindOrigin = bindOrigin;
    }

    public int getBindType() {
        return bindType;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    public int getValidType() {
        return validType;
    }

    public void setValidType(int validType) {
        this.validType = validType;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/bind/verifyAndBind";
    }
}
