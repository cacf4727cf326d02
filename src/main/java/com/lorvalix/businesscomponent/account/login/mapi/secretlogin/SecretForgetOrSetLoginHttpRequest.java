/*
 * Request for setting or resetting a password: the fields carry the new password, a validatecode
 * and the same device and GPS values as the login requests, and apiPath overrides the base to
 * return the fixed settingOrForget path.
 */
package com.lorvalix.businesscomponent.account.login.mapi.secretlogin;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class SecretForgetOrSetLoginHttpRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String password = "";
    public String androidId;
    public String deviceToken;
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
    public String validatecode = "";
    /**
     * type has no initializer, so it is 0 unless a caller sets it.
     */
    public int type;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/password/settingOrForget";
    }
}
