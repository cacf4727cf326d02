/*
 * Points the base request at the log-off tip endpoint and adds no parameters of its own, so the
 * class only fixes which path is called.
 */
package com.lorvalix.utcar.usercenter.vip.mapi.logofftip;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * @description 获取默认提示
 */
public class AccountLogOffTipReqeust extends HttpMapiRequest {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/member/logoffTip";
    }



}
