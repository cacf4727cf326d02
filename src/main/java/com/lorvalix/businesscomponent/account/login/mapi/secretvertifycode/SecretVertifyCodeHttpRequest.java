/*
 * Request that checks the SMS code sent by SecretValidateCodeHttpRequest, carrying the same
 * number, area code and type plus the code and this device's identifiers.
 */
package com.lorvalix.businesscomponent.account.login.mapi.secretvertifycode;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Description: 密码登录校验短信验证码
 * @field mobile:手机号
 * @field countryCode:国际区号
 * @field type:验证类型，同 SecretValidateCodeHttpRequest
 * @field validatecode:短信验证码
 * @field deviceToken:设备号
 * @field imei:IMEI
 */
public class SecretVertifyCodeHttpRequest extends HttpMapiRequest {
    public String mobile;
    public String countryCode;
    /**
     * Send the same type value used when requesting the code, so the check matches the flow that
     * sent it.
     */
    public int type;
    /**
     * The code as the user typed it; the two device fields below tie the check to this device.
     */
    public String validatecode;
    public String deviceToken;
    public String imei;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValidatecode(String validatecode) {
        this.validatecode = validatecode;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/password/checkValidateCode";
    }
}
