/*
 * Serializable result of binding a new account. It holds the member type, the registered phone
 * number and its country code, the company-member and fee-type values, and the bind status with
 * its message. Each field is public and also has a plain getter and setter, so callers may read it
 * either way. Nothing here checks or converts values.
 */
package com.lorvalix.businesscomponent.account.bind.mapi.bindnewaccount;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class BindNewAccountHttpResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 会员类型
     */
    public int validType;
    /**
     * 注册用户手机号
     */
    public String mobile;
    /**
     * 国家代码
     */
    public String countryCode;
    /**
     * 是否是公司会员
     */
    public boolean renbetoIsCompany;
    /**
     * 费用类型
     */
    public int renbetoBusinessPayType;
    /**
     * 绑定状态
     */
    public int  bindStatus;
    /**
     * 绑定信息
     */
    public String  bindMessage;


    public int getValidType() {
        return validType;
    }

    public void setValidType(int validType) {
        this.validType = validType;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * The getter is named getRenbetoIsCompany rather than isRenbetoIsCompany. It returns the
     * primitive, so a field that was never set reads false.
     */
    public boolean getRenbetoIsCompany() {
        return renbetoIsCompany;
    }

    public void setRenbetoIsCompany(boolean renbetoIsCompany) {
        this.renbetoIsCompany = renbetoIsCompany;
    }

    public int getRenbetoBusinessPayType() {
        return renbetoBusinessPayType;
    }

    public void setRenbetoBusinessPayType(int renbetoBusinessPayType) {
        this.renbetoBusinessPayType = renbetoBusinessPayType;
    }

    /**
     * bindStatus is a primitive int, so when it was never set it reads 0, the same as an explicit
     * 0; validType and renbetoBusinessPayType behave the same way.
     */
    public int getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(int bindStatus) {
        this.bindStatus = bindStatus;
    }

    public String getBindMessage() {
        return bindMessage;
    }

    public void setBindMessage(String bindMessage) {
        this.bindMessage = bindMessage;
    }
}
