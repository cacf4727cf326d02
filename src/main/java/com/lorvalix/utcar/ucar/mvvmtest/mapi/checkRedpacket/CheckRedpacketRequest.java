/*
 * Request for the main red-packet check. It extends BaseMapiHttpRequest, returns a constant
 * relative URL action path, and returns null from getHeadValue instead of a header map.
 */
package com.lorvalix.utcar.ucar.mvvmtest.mapi.checkRedpacket;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.kittmapi.BaseMapiHttpRequest;

import java.util.Map;

import unnamed.AndroidContextProvider;

public class CheckRedpacketRequest extends BaseMapiHttpRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CheckRedpacketRequest(AndroidContextProvider contextProvider) {
        super(contextProvider);
    }

    @Override
    public Map<String, String> getHeadValue() {
        return null;
    }

    @Override
    public String getURLAction() {
        return "/resource/m/ucar/base/mainRedpacket";
    }
}
