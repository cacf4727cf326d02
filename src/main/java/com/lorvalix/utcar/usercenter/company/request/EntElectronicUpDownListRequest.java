/*
 * Request for the addresses a company's electronic itineraries can be filtered by; type picks
 * pick-up or drop-off addresses, and entId picks the company.
 */
package com.lorvalix.utcar.usercenter.company.request;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 企业电子行程单可筛选的地址：type 1 上车地址，2 下车地址。
 */
public class EntElectronicUpDownListRequest extends HttpMapiRequest {
    /**
     * Defaults to 0, which is neither of the two values the class comment names.
     */
    private int type;
    private String entId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/ent/electronicOrder/addressList";
    }
}
