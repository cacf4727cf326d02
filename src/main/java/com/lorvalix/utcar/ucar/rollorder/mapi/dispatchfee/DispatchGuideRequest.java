/*
 * Request for the member-select-recreate-order path, built with an AndroidContextProvider for the
 * BaseMapiHttpRequest base and carrying an order id and a list of PathSegment steps in public
 * fields.
 */
package com.lorvalix.utcar.ucar.rollorder.mapi.dispatchfee;

import com.lorvalix.base.kittmapi.BaseMapiHttpRequest;
import com.lorvalix.businesscomponent.biz.mode.PathSegment;

import java.util.List;
import java.util.Map;

import unnamed.AndroidContextProvider;

public class DispatchGuideRequest extends BaseMapiHttpRequest {
    public String orderId;
    public List<PathSegment> steps;

    public DispatchGuideRequest(AndroidContextProvider context) {
        super(context);
    }

    @Override
    public String getURLAction() {
        return "/resource/m/ucar/cdms/order/memberSelectRecreateOrder";
    }

    @Override
    public Map<String, String> getHeadValue() {
        return null;
    }
}
