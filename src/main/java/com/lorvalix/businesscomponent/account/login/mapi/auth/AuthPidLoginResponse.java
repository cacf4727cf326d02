/*
 * Holds the result of the automatic login after real-name verification: the login outcome, the
 * user's profile fields and whether the user is bound to a company. Because it is Serializable, an
 * instance can be stored in an Intent extra or a Bundle.
 */
package com.lorvalix.businesscomponent.account.login.mapi.auth;

import java.io.Serializable;

/**
 * 实名链接的登录
 * @field bindResult:判断登录成功
 * @field id:用户ID
 * @field name:用户名称
 * @field tel:用户手机号
 * @field isNew:是否第一次进入
 * @field picUrl:用户头像
 * @field renbetoIsCompany:用户是否绑定公司  true :绑定公司
 */
public class AuthPidLoginResponse implements Serializable {

    /**
     * bindResult and renbetoIsCompany are primitives, so a value never set reads as false, not as
     * missing.
     */
    private boolean bindResult;
    /**
     * Has the same name as the certData field that AuthPidLoginRequest carries.
     */
    private String certData;
    private String id;
    private String name;
    private String tel;
    /**
     * isNew is a String rather than a boolean, so callers compare its text and must allow for
     * null.
     */
    private String isNew;
    private String picUrl;
    private boolean renbetoIsCompany;
    /**
     * Unlike the two boolean flags, this boxed Integer is null when no value was set, so unboxing
     * it into an int throws NullPointerException.
     */
    private Integer renbetoBusinessPayType;

    public boolean getBindResult() {
        return bindResult;
    }

    public void setBindResult(boolean bindResult) {
        this.bindResult = bindResult;
    }

    public String getCertData() {
        return certData;
    }

    public void setCertData(String certData) {
        this.certData = certData;
    }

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

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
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

    public Integer getRenbetoBusinessPayType() {
        return renbetoBusinessPayType;
    }

    public void setRenbetoBusinessPayType(Integer renbetoBusinessPayType) {
        this.renbetoBusinessPayType = renbetoBusinessPayType;
    }
}
