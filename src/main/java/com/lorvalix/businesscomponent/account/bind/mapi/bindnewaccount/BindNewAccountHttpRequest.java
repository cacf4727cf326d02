/*
 * Request for the bind-new-account endpoint. It carries one int, bindOrigin, and apiPath supplies
 * the target path to HttpMapiRequest.
 */
package com.lorvalix.businesscomponent.account.bind.mapi.bindnewaccount;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class BindNewAccountHttpRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 绑定来源
     */
    public int bindOrigin;

    public BindNewAccountHttpRequest() {
    }

    public int getBindOrigin() {
        return bindOrigin;
    }

    public void setBindOrigin(int bindOrigin) {
        this.bindOrigin = bindOrigin;
    }

    @Override
    public String apiPath() {
        // The path is a constant, so every instance targets the same endpoint whatever bindOrigin
        // holds.
        return "/resource/m/ucar/crm/bind/bindNewAccount";
    }
}
