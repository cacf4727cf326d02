/*
 * Asks for the details of one package, identified by the public comboCode field, at the path that
 * apiPath returns.
 */
package com.lorvalix.utcar.usercenter.wallet.request;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 请求套餐详情
 **/
public class ComboDetailRequest extends HttpMapiRequest {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String comboCode;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/combo/comboItemDetail";
    }
}
