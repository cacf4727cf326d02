/*
 * One address filter option: the address text and the ids of the orders at that address. The array
 * is returned as stored, not copied, and its String[] type matches the order id filter that the
 * list request's setParams takes.
 */
package com.lorvalix.utcar.usercenter.invoice.mode;

import java.io.Serializable;

/**
 * 电子行程单按地址筛选的一项：地址和在这里上下车的订单。
 */
public class ElectronicAddressEntry implements Serializable {
    public String address;
    public String[] orderId;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String[] getOrderId() {
        return orderId;
    }

    public void setOrderId(String[] orderId) {
        this.orderId = orderId;
    }
}
