/*
 * Requests the member's favourite address list; it sends no parameters.
 */
package com.lorvalix.utcar.usercenter.setting.mapi.searchaddress;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Asks for the member's favourite addresses.
 */
public class GetFavoritesListHttpRequest extends HttpMapiRequest {

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/member/favorite/list";
    }
}
