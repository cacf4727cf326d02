package com.ixratia.storelist.mapi;

import com.lorvalix.base.mapi.HttpRapiRequest;

/**
 * Searches a city's rental stores by a place name; the answer groups the stores under each place
 * that matched.
 */
public class QueryStoreDeptHttpRequest extends HttpRapiRequest {
    private String city;
    private int cityId;
    private String query;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    public String apiPath() {
        return "/resource/m/renbeto/srms/order/queryDept";
    }
}
