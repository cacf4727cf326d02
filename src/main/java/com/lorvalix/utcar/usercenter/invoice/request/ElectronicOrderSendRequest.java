/*
 * Sends the chosen electronic trip sheets to one mailbox. The caller fills the order ids and the
 * address, and apiPath gives the send endpoint.
 */
package com.lorvalix.utcar.usercenter.invoice.request;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 把电子行程单发到邮箱：选中的订单和邮箱。
 */
public class ElectronicOrderSendRequest extends HttpMapiRequest {
    /**
     * An array, so one request can carry several orders for the same email.
     */
    private String[] orderId;
    private String email;

    public String[] getOrderId() {
        return orderId;
    }

    public void setOrderId(String[] orderId) {
        this.orderId = orderId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/invoice/electronicOrder/send";
    }
}
