/*
 * Builds the request that removes one shielded driver: the caller sets driverId, and the request
 * targets the member removeShieldedDriver action under the call-center path. The constructor only
 * hands the context provider to BaseMapiHttpRequest, and getHeadValue returns null rather than a
 * header map.
 */
package com.lorvalix.utcar.ucar.rollorder.mapi.shielddrivers;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.kittmapi.BaseMapiHttpRequest;

import java.util.Map;

import unnamed.AndroidContextProvider;

/**
 * 取消屏蔽司机Request
 */

public class CancelShieldDriverRequest extends BaseMapiHttpRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String driverId;

    public CancelShieldDriverRequest(AndroidContextProvider androidContextProvider) {
        super(androidContextProvider);
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    @Override
    public Map<String, String> getHeadValue() {
        return null;
    }

    @Override
    public String getURLAction() {
        return "/resource/m/ucar/callcenter/member/removeShieldedDriver";
    }
}
