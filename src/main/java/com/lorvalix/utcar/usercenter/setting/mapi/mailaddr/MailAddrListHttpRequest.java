/*
 * Request with no parameters of its own that targets the invoice postal-info list endpoint for
 * mailing addresses.
 */
package com.lorvalix.utcar.usercenter.setting.mapi.mailaddr;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 获取邮寄地址接口
 */
public class MailAddrListHttpRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/invoice/postal/info/list";
    }
}
