/*
 * Request for the password login call: besides mobile and password it carries the same device and
 * GPS fields as the other login requests, and apiPath returns the fixed password login path.
 */
package com.lorvalix.businesscomponent.account.login.mapi.secretlogin;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Description: 密码登陆
 */
public class SecretLoginHttpRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String password = "";
    public String mac = "";
    public String imei = "";
    public String gaodeId = null;
    public String countryCode = "";
    public int version = 0;
    public String channelId = "";
    public String deviceModel = "";
    public String deviceNo = "";
    public String deviceId = "";
    public double gpsLongitude = 0.0;
    public double gpsLatitude = 0.0;
    public String mobile = "";
    /**
     * androidId and deviceToken have no initializer, so they stay null until assigned.
     */
    public String androidId;
    public String deviceToken;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/password/login";
    }


}
