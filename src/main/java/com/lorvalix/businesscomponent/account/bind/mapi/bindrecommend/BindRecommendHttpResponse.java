/*
 * Holds the outcome of binding a recommended account, with public fields plus a getter and setter
 * for each, so it can be filled or read either way and passed on as Serializable.
 */
package com.lorvalix.businesscomponent.account.bind.mapi.bindrecommend;

import java.io.Serializable;

/**
 * 推荐账户绑定结果
 * @field validType:0 失败 1 绑定成功 2 需验证手机号 3 需验证证件号 4 需人工处理
 * @field msg:失败提示
 * @field mobile:需验证的手机号
 * @field countryCode:国家代码
 * @field renbetoIsCompany:是否是公司会员
 * @field renbetoBusinessPayType:费用类型
 */
public class BindRecommendHttpResponse implements Serializable {
    /**
     * Callers branch on this code to pick the next step, reading mobile and countryCode when it
     * asks for a phone check.
     */
    public int validType;
    public String msg;
    public String mobile;
    public String countryCode;
    public boolean renbetoIsCompany;
    /**
     * This is an int code, not a flag; like validType it stays 0 if never set, and
     * renbetoIsCompany stays false.
     */
    public int renbetoBusinessPayType;

    public int getValidType() {
        return validType;
    }

    public void setValidType(int validType) {
        this.validType = validType;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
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
}
