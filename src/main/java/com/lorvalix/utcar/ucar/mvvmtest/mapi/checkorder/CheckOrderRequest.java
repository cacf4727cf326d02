/*
 * Request for the user's in-progress order at the path from apiPath. Its two constants are codes
 * for which trip list to open: 1 is the normal list and 2 the shared-cost list.
 */
package com.lorvalix.utcar.ucar.mvvmtest.mapi.checkorder;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * description: 订单检查请求
 * <p/>
 */
public class CheckOrderRequest extends HttpMapiRequest {

    public static final int FORWARD_TO_NORMAL_TRIPLIST = 1;//跳转普通订单列表
    public static final int FORWARD_TO_PATRY_TRIPLIST = 2;//跳转aa制行程列表

    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public String apiPath() {
        return "/resource/m/ucar/cdms/order/servingOrder";
    }

}
