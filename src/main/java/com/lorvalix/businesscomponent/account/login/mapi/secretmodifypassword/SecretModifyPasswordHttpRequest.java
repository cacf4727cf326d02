/*
 * Request that sets a new login password for a user who is already logged in; it sends no phone
 * number or code.
 */
package com.lorvalix.businesscomponent.account.login.mapi.secretmodifypassword;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Description: 修改登录密码（已登录）
 * @field password:新密码
 */
public class SecretModifyPasswordHttpRequest extends HttpMapiRequest {
    public String password;

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/password/modify";
    }
}
