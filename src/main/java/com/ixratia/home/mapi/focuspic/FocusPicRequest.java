/*
 * Takes no parameters; it only names the focus-picture API path.
 */
package com.ixratia.home.mapi.focuspic;

import com.lorvalix.base.mapi.HttpRapiRequest;

public class FocusPicRequest extends HttpRapiRequest {
    @Override
    public String apiPath() {
        return "/resource/m/renbeto/index/focusPic";
    }
}
