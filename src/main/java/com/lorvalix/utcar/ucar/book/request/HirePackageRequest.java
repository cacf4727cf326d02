/*
 * Request for the rentable-car packages of one city: cityId carries the city, and apiPath returns
 * the endpoint path.
 */
package com.lorvalix.utcar.ucar.book.request;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Describe:可租车套餐请求
 */
public class HirePackageRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String cityId;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/cdms/order/rentCarPackage";
    }
}
