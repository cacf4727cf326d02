/*
 * Request that binds a phone number after a real-name link login, carrying the number, its area
 * code, the SMS code just received and the login credential.
 */
package com.lorvalix.businesscomponent.account.login.mapi.auth;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 实名链接登录后绑定手机号
 * @field flag:手机号
 * @field countryCode:国际区号
 * @field verifycode:短信验证码
 * @field certData:实名链接登录返回的凭证
 */
public class AuthPidBindRequest extends HttpMapiRequest {
    /**
     * The field is named flag but holds the phone number; pair it with countryCode from the same
     * entry.
     */
    public String flag;
    public String countryCode;
    public String verifycode;
    /**
     * Set it to the credential exactly as the real-name link login returned it.
     */
    public String certData;

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setVerifycode(String verifycode) {
        this.verifycode = verifycode;
    }

    public void setCertData(String certData) {
        this.certData = certData;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/base/pidBind";
    }
}
