package com.lorvalix.utcar.usercenter.setting.mapi.commonaddress;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 添加常用地址: saves a common address of the user (type: home, company or other), or
 * changes the one with addressId; orderId is set when the address comes from an order.
 */
public class CommonAddressAddRequest extends HttpMapiRequest {

    public String addressId;

    public String type;

    public String cityId;

    public String cityCode;

    public String address;

    public String addressDetail;

    public String lat;

    public String lon;

    public String poiId;

    public String orderId;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/member/commonAddress/add";
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
