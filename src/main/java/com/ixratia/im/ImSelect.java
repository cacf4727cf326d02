/*
 * Pairs each selection constant with a string key held in the public field name.
 */
package com.ixratia.im;

public enum ImSelect {

    /**
     * 订单
     */
    ORDER("orderId"),
    /**
     * 会话
     */
    SESSION("sessionId");

    public final String name;

    ImSelect(String name) {
        this.name = name;
    }
}
