/*
 * Request for the login call: public fields carry device identifiers, GPS position, flag and
 * verifycode, and apiPath overrides the HttpMapiRequest base to return the fixed login path.
 */
package com.lorvalix.businesscomponent.account.login.mapi.loginwork;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class LoginHttpRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String deviceId = "";
    public double gpsLongitude = 0.0;
    public double gpsLatitude = 0.0;
    public String flag = "";
    public String verifycode = "";
    public String mac = "";
    public String imei = "";
    /**
     * gaodeId starts null and androidId has no initializer, so both stay null until set, unlike
     * the other strings, which start empty.
     */
    public String gaodeId = null;
    public String countryCode = "";
    public int version = 0;
    public String channelId = "";
    public String deviceModel = "";
    public String deviceNo = "";
    public String androidId;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/base/login";
    }

}
