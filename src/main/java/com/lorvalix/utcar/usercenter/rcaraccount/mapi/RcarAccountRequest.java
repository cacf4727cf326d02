/*
 * Defines only the API path for the user account request and adds no request fields.
 */
package com.lorvalix.utcar.usercenter.rcaraccount.mapi;

import com.lorvalix.base.mapi.HttpRapiRequest;

public class RcarAccountRequest extends HttpRapiRequest{

    @Override
    public String apiPath() {
        return "/resource/m/renbeto/user/account";
    }
}
