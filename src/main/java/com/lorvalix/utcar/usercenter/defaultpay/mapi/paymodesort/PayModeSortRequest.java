/*
 * Sends a new order of pay methods: payTypeIds carries the type ids, and apiPath() selects the
 * sort endpoint.
 */
package com.lorvalix.utcar.usercenter.defaultpay.mapi.paymodesort;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 支付方式排序 mapi 请求
 */
public class PayModeSortRequest extends HttpMapiRequest {
     public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until set; the setter stores the caller's array itself, so later changes to that array
     * show through.
     */
    private Integer[] payTypeIds;//支付方式id集合

    public Integer[] getPayTypeIds() {
        return payTypeIds;
    }

    public void setPayTypeIds(Integer[] payTypeIds) {
        this.payTypeIds = payTypeIds;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/account/payModeSort";
    }

}
