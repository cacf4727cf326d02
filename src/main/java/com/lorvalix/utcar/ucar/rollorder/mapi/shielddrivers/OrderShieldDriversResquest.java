/*
 * Builds the request for an order's shielded-driver list, sent to the call-center order driverlist
 * action for the order held in orderId. orderId stays null until setOrderId or a direct
 * assignment; the constructor passes the context provider to BaseMapiHttpRequest, and getHeadValue
 * returns null.
 */
package com.lorvalix.utcar.ucar.rollorder.mapi.shielddrivers;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.kittmapi.BaseMapiHttpRequest;

import java.util.Map;

import unnamed.AndroidContextProvider;

/**
 * 获取订单屏蔽司机列表Request
 */

public class OrderShieldDriversResquest extends BaseMapiHttpRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * 订单ID
     */
    public String orderId;

    public OrderShieldDriversResquest(AndroidContextProvider androidContextProvider) {
        super(androidContextProvider);
    }

    @Override
    public Map<String, String> getHeadValue() {
        return null;
    }

    @Override
    public String getURLAction() {
        return "/resource/m/ucar/callcenter/order/driverlist";
    }


}
