/*
 * Request type for the rent-car package endpoint. It carries a public city id and supplies a fixed
 * API path to the HttpMapiRequest base.
 */
package com.lorvalix.utcar.ucar.mvvmtest.mapi.hirePackage;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class HirePackageRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    public  String cityId;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/cdms/order/rentCarPackage";
    }
}
