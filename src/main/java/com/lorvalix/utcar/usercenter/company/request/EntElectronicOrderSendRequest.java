/*
 * Request that carries the chosen order ids as an array, the target email and the company id, sent
 * to the electronicOrder send path. The array is stored and returned as given, not copied, so
 * later changes by the caller show through.
 */
package com.lorvalix.utcar.usercenter.company.request;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 把企业的电子行程单发到邮箱：选中的订单、邮箱、企业。
 */
public class EntElectronicOrderSendRequest extends HttpMapiRequest {
    private String[] orderId;
    private String email;
    private String entId;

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

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/ent/electronicOrder/send";
    }
}
