/*
 * Request for the recommend-bind endpoint. It carries no parameters of its own and only names the
 * fixed path through apiPath.
 */
package com.lorvalix.businesscomponent.account.bind.mapi.recommendbind;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class RecommendBindHttpRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RecommendBindHttpRequest() {
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/bind/recommendBind";
    }
}
