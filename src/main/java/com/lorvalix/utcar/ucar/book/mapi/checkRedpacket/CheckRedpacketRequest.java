/*
 * Request for the unused-coupon check: it hands the context provider to the base request, names
 * the action path /resource/m/ucar/base/mainRedpacket and supplies no header map.
 */
package com.lorvalix.utcar.ucar.book.mapi.checkRedpacket;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.kittmapi.BaseMapiHttpRequest;

import java.util.Map;

import unnamed.AndroidContextProvider;

/**
 * Describe: 检测是否有未使用的优惠券
 */
public class CheckRedpacketRequest extends BaseMapiHttpRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CheckRedpacketRequest(AndroidContextProvider provider) {
        super(provider);
    }

    @Override
    public String getURLAction() {
        return "/resource/m/ucar/base/mainRedpacket";
    }

    @Override
    public Map<String, String> getHeadValue() {

        // Returns null rather than an empty map; the base class decides what a null header map
        // means.
        return null;
    }
}
