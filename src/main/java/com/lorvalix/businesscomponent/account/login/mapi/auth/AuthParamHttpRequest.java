/*
 * Holds the parameter for fetching identity verification settings; its one field, origin, holds 0
 * unless a caller sets it.
 */
package com.lorvalix.businesscomponent.account.login.mapi.auth;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 获取身份认证参数
 */
public class AuthParamHttpRequest extends HttpMapiRequest {

    public int origin = 0;


    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/auth/getAuthParam";
    }
}
