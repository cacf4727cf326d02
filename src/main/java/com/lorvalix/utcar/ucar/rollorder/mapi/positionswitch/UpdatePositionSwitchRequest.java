package com.lorvalix.utcar.ucar.rollorder.mapi.positionswitch;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Tells the server whether the passenger's position may be shown to the driver of the order
 * (isOpen "1" open, "0" closed).
 */
public class UpdatePositionSwitchRequest extends HttpMapiRequest {
    private String orderid;
    private String isOpen;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/cdms/order/positionSwitch";
    }
}
