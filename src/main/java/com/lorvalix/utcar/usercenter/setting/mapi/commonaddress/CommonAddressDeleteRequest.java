/*
 * Deletes one common address by its id.
 */
package com.lorvalix.utcar.usercenter.setting.mapi.commonaddress;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 删除一个常用地址
 */
public class CommonAddressDeleteRequest extends HttpMapiRequest {

    /**
     * The common address's id, as a String.
     */
    private String addressId;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/member/commonAddress/delete";
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }
}
