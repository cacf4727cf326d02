/*
 * Request for the get-bind-status endpoint. It adds no parameters of its own and only supplies the
 * fixed path through apiPath.
 */
package com.lorvalix.businesscomponent.account.bind.mapi.getbindstatus;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class GetBindStatusHttpRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;


    public GetBindStatusHttpRequest() {
    }



    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/bind/getBindStatus";
    }
}
