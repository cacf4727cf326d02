package com.lorvalix.utcar.ucar.rollorder.mapi.sendmessage;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Asks for the ready-made phrases a passenger can leave for the driver (answered by
 * GetMessageListDataResponse).
 */
public class GetMessageListDataRequest extends HttpMapiRequest {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/cdms/order/message/driver/list";
    }
}
