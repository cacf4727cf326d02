/*
 * Lists the member's common addresses, optionally limited to one city.
 */
package com.lorvalix.utcar.usercenter.setting.mapi.commonaddress;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 常用地址列表（家、公司和其他地址），cityId 为空时不限城市
 */
public class CommonAddressListRequest extends HttpMapiRequest {

    /**
     * Left null unless the caller picks a city.
     */
    private String cityId;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/member/commonAddress/list";
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
