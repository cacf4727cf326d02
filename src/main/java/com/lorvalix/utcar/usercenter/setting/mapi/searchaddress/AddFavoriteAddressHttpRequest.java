/*
 * Saves a favourite address, or replaces an existing one when addressId is set. Location travels
 * as text fields with no checks, together with city and place ids. Unlike the list request, its
 * endpoint path starts with /action rather than /resource.
 */
package com.lorvalix.utcar.usercenter.setting.mapi.searchaddress;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Saves a favourite address (type 1 home, 2 work, 3 common); with an addressId it replaces that
 * address.
 */
public class AddFavoriteAddressHttpRequest extends HttpMapiRequest {
    /**
     * Left null to add a new favourite; set it to replace that address.
     */
    private String addressId;
    private String address;
    private String addressDetail;
    /**
     * Latitude and longitude are Strings, sent as given with no range or format checks here.
     */
    private String lat;
    private String lon;
    /**
     * Primitive int defaulting to 0, which is none of the home, work or common codes, so it must
     * be set.
     */
    private int type;
    /**
     * Both cityId and cityCode are carried; nothing here keeps them consistent with each other.
     */
    private String cityId;
    /**
     * Place id for the point chosen; it may be null when the caller has none.
     */
    private String poiId;
    private String cityCode;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    @Override
    public String apiPath() {
        return "/action/m/ucar/crm/member/favorite/add";
    }
}
