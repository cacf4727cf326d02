/*
 * Asks for the addresses the electronic trip sheet list can be filtered by, either pickup or
 * drop-off, per type.
 */
package com.lorvalix.utcar.usercenter.invoice.request;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 电子行程单可筛选的地址：type 1 上车地址，2 下车地址。
 */
public class ElectronicUpDownListRequest extends HttpMapiRequest {
    /**
     * Primitive int defaulting to 0, which is neither code, so callers must set it.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/invoice/electronicOrder/addressList";
    }
}
