/*
 * Holds the user data returned by password login, the same id, name and phone as LoginHttpResponse
 * but without the company fields.
 */
package com.lorvalix.businesscomponent.account.login.mapi.secretlogin;

import java.io.Serializable;

/**
 * Description: 密码登陆返回
 * @field id:用户ID
 * @field name:用户名称
 * @field tel:用户手机号
 * @field successMsg:成功提示
 */
public class SecretLoginHttpResponse implements Serializable {
    private String id;
    private String name;
    private String tel;
    /**
     * This carries display text for success; a null value means none was given.
     */
    private String successMsg;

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

    public String getSuccessMsg() {
        return successMsg;
    }

    public void setSuccessMsg(String successMsg) {
        this.successMsg = successMsg;
    }
}
