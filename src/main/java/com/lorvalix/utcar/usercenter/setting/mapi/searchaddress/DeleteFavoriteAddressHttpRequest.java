/*
 * Deletes one favourite address by id, using the /action endpoint path like the add request.
 */
package com.lorvalix.utcar.usercenter.setting.mapi.searchaddress;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Deletes one of the member's favourite addresses by its id.
 */
public class DeleteFavoriteAddressHttpRequest extends HttpMapiRequest {
    /**
     * The addressId of the favourite to remove, as used by AddFavoriteAddressHttpRequest.
     */
    private String addressId;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    @Override
    public String apiPath() {
        return "/action/m/ucar/crm/member/favorite/delete";
    }
}
