/*
 * Parameterless request for the member account list. It passes a context provider to the base
 * class and supplies only its URL action and a null header map.
 */
package com.lorvalix.utcar.ucar.mvvmtest.model;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.kittmapi.BaseMapiHttpRequest;

import java.util.Map;

import unnamed.AndroidContextProvider;

public class GetAccountListRequest extends BaseMapiHttpRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GetAccountListRequest(AndroidContextProvider provider) {
        super(provider);
    }

    @Override
    public Map<String, String> getHeadValue() {
        // No header map is supplied for this request.
        return null;
    }

    @Override
    public String getURLAction() {
        return "/resource/m/ucar/crm/member/accountList";
    }
}
