package com.lorvalix.utcar.bizwidget.address.mapi.memerlist;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Asks for the member's saved addresses (home, work, common); an empty cityId means every city.
 */
public class MemberAddressListRequest extends HttpMapiRequest {
    private String cityId;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/member/address/list";
    }
}
