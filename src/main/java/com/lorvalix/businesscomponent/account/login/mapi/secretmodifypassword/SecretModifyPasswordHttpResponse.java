/*
 * Serializable result of a password change, holding only successMsg with a getter and setter; it
 * is null until set.
 */
package com.lorvalix.businesscomponent.account.login.mapi.secretmodifypassword;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class SecretModifyPasswordHttpResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String successMsg;


    public String getSuccessMsg() {
        return successMsg;
    }

    public void setSuccessMsg(String successMsg) {
        this.successMsg = successMsg;
    }


}
