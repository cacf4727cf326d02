/*
 * Holds the user data returned by SMS-code login behind getters and setters: id, name, phone,
 * avatar and the company-binding details.
 */
package com.lorvalix.businesscomponent.account.login.mapi.loginwork;

import java.io.Serializable;

/**
 * 验证码登录返回
 * @field id:用户ID
 * @field name:用户名称
 * @field tel:用户手机号
 * @field picUrl:用户头像
 * @field renbetoIsCompany:用户是否绑定公司  true :绑定公司
 * @field renbetoBusinessPayType:企业支付方式
 */
public class LoginHttpResponse implements Serializable {
    /**
     * The id is a String here, while CarMemberInfo uses an int, so convert one side before
     * comparing the two.
     */
    private String id;
    private String name;
    private String tel;
    private String picUrl;
    private boolean renbetoIsCompany;
    /**
     * This is an int code, not a flag; it stays 0 if never set, the same as the matching field in
     * BindRecommendHttpResponse.
     */
    private int renbetoBusinessPayType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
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
