package com.ixratia.orderdetail.mapi;

import com.lorvalix.base.mapi.HttpRapiRequest;

/**
 * Cancels a self-drive rental order; lat/lon is where the user is, when it is known.
 */
public class RcarCancelOrderRequest extends HttpRapiRequest {
    private int id;
    private String lat;
    private String lon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    @Override
    public String apiPath() {
        return "/action/m/renbeto/order/cancel";
    }
}
