/*
 * Request for the one-key login endpoint. It carries device identity fields, network and location
 * data, the one-key login token and the provider type, and apiPath fixes the path.
 */
package com.lorvalix.businesscomponent.account.bind.mapi.login;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class VerificationLoginRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String imei;
    public String androidId;


    public String deviceModel;
    public String deviceToken;
    public int version;
    public String osType;
    public String channelId;

    public String countryCode;
    public String ip;
    /**
     * 浏览器类型
     */
    public String browserType;
    public String deviceNo;
    public String mac;
    /**
     * Coordinates default to 0.0, deviceId to an empty string and gaodeId explicitly to null,
     * while the other String fields also start null. oauthProvideType is boxed, so unlike version
     * it can be set to null.
     */
    public double gpsLongitude = 0.0;
    public double gpsLatitude = 0.0;
    public String deviceId = "";
    public String gaodeId = null;

    /**
     * 一键登陆token
     */
    public String loginToken;
    /**
     * 提供方类型，默认传1
     */
    public Integer oauthProvideType = 1;

    public VerificationLoginRequest() {
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/base/akeylogin";
    }
}
