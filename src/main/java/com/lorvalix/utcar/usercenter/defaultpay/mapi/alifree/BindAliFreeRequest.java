/*
 * Request that starts the Ali withholding sign-up; its only field, appScheme, is the scheme used
 * to return to the app after signing.
 */
package com.lorvalix.utcar.usercenter.defaultpay.mapi.alifree;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class BindAliFreeRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String getAppScheme() {
        return appScheme;
    }

    public void setAppScheme(String appScheme) {
        this.appScheme = appScheme;
    }

    /**
     * 签约完成后回跳APP的scheme
     */
    private String appScheme;
    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/alipay/withholding/sign";
    }
}
