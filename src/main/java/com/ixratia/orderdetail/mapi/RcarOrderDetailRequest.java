package com.ixratia.orderdetail.mapi;

import com.lorvalix.base.mapi.HttpRapiRequest;

/**
 * Asks for one self-drive rental order's detail by its id.
 */
public class RcarOrderDetailRequest extends HttpRapiRequest {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String apiPath() {
        return "/resource/m/renbeto/order/detail";
    }
}
