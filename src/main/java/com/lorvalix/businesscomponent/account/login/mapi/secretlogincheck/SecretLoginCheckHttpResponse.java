/*
 * Serializable result of the password login check, holding two flags with plain getter and setter
 * pairs.
 */
package com.lorvalix.businesscomponent.account.login.mapi.secretlogincheck;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Description: 密码登录校验返回类
 */
public class SecretLoginCheckHttpResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both flags default to false, so an unfilled response reads as no password set and not logged
     * in.
     */
    public boolean hasSetPassword;
    public boolean hasLogin;

    public boolean isHasSetPassword() {
        return hasSetPassword;
    }

    public void setHasSetPassword(boolean hasSetPassword) {
        this.hasSetPassword = hasSetPassword;
    }

    public boolean isHasLogin() {
        return hasLogin;
    }

    public void setHasLogin(boolean hasLogin) {
        this.hasLogin = hasLogin;
    }
}
