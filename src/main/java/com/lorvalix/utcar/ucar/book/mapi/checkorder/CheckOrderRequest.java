/*
 * Request for the serving-order endpoint with no parameters of its own; it also defines forward
 * codes 1 and 2 for the normal and party trip lists.
 */
package com.lorvalix.utcar.ucar.book.mapi.checkorder;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Describe: 检查是否可以返回单所到下单页
 */
public class CheckOrderRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int FORWARD_TO_NORMAL_TRIPLIST = 1;
    public static final int FORWARD_TO_PATRY_TRIPLIST = 2;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/cdms/order/servingOrder";
    }
}
