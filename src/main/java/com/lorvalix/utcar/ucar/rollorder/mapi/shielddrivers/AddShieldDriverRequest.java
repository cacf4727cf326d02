/*
 * Builds the call that blocks a driver; unlike the HttpMapiRequest subclasses beside it, it
 * extends BaseMapiHttpRequest, so it needs a context provider when built and names its path
 * through getURLAction.
 */
package com.lorvalix.utcar.ucar.rollorder.mapi.shielddrivers;

import com.lorvalix.base.kittmapi.BaseMapiHttpRequest;
import unnamed.AndroidContextProvider;

import java.util.Map;

/**
 * Blocks a driver of the order, so the passenger is not dispatched to them again.
 */
public class AddShieldDriverRequest extends BaseMapiHttpRequest {
    private String orderId;
    private String driverId;

    public AddShieldDriverRequest(AndroidContextProvider contextProvider) {
        super(contextProvider);
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    /**
     * Returns null rather than a map, so this request adds no header values of its own.
     */
    @Override
    public Map<String, String> getHeadValue() {
        return null;
    }

    @Override
    public String getURLAction() {
        return "/resource/m/ucar/callcenter/member/addShieldedDriver";
    }
}
