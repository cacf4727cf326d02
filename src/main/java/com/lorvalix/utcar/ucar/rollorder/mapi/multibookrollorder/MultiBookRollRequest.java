/*
 * Describes the multi-order dispatch call: getURLAction supplies the endpoint path, and callers
 * fill checkType and multiOrderId before the request, built on the given context provider, is
 * sent.
 */
package com.lorvalix.utcar.ucar.rollorder.mapi.multibookrollorder;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.kittmapi.BaseMapiHttpRequest;

import java.util.Map;

import unnamed.AndroidContextProvider;

/**
 * 类名称：MultiBookRollRequest<br>
 * 功能描述：多预约连派请求<br>
 */

public class MultiBookRollRequest extends BaseMapiHttpRequest {

    @Override
    public String getURLAction() {
        return "/resource/m/ucar/dispatch/orderallotMultiOrder";
    }

    public MultiBookRollRequest(AndroidContextProvider provider) {
        super(provider);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    //是否需要判断有没有费用
    public int checkType;
    /**
     * Identifies the group of orders to dispatch and stays null until the caller sets it.
     */
    public String multiOrderId;

    @Override
    public Map<String, String> getHeadValue() {
        return null;
    }
}
