/*
 * Rent-car package request built on the provider-based request base. It carries a city id and
 * returns the same endpoint path as the HttpMapiRequest version, with no header map.
 */
package com.lorvalix.utcar.ucar.mvvmtest.model;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.kittmapi.BaseMapiHttpRequest;

import java.util.Map;

import unnamed.AndroidContextProvider;

public class HirePackageRequest extends BaseMapiHttpRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A public field with no accessor or initializer, so it is null until assigned directly.
     */
    public  String cityId;

    public HirePackageRequest(AndroidContextProvider provider) {
        super(provider);
    }

    @Override
    public Map<String, String> getHeadValue() {
        return null;
    }

    @Override
    public String getURLAction() {
        return "/resource/m/ucar/cdms/order/rentCarPackage";
    }
}
