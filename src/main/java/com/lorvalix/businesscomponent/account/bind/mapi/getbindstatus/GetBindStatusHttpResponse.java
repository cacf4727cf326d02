/*
 * Serializable result of the bind-status query with a single boolean, bindingStatus. The value is
 * exposed both as a public field and through a getter and setter, and it reads false when unset.
 */
package com.lorvalix.businesscomponent.account.bind.mapi.getbindstatus;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class GetBindStatusHttpResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 是否已绑定
     */
    public boolean bindingStatus;

    public boolean getBindingStatus() {
        return bindingStatus;
    }

    public void setBindingStatus(boolean bindingStatus) {
        this.bindingStatus = bindingStatus;
    }
}
