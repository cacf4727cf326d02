/*
 * Verification request shared by the old-password check and the SMS-code check. businessType
 * selects the purpose, msgCode carries the SMS code and oPwd carries the old password, and any
 * field left unset stays null. RcarVerifyOldPasswordActivity sends type 0 with only oPwd set.
 */
package com.lorvalix.utcar.usercenter.rcaraccount.mapi;

import com.lorvalix.base.mapi.HttpRapiRequest;

/**
 *1 验证已设置密码
 * 2 验证手机验证码
 */
public class RcarPwdVerifyCodeRequest extends HttpRapiRequest {
    //业务类型, 0重置服务密码,1.开通免密自动续约 2:关闭免密自动续约  3:设置属性密码
    private int businessType;
    //短信验证码
    private String msgCode;
    //原服务密码
    private String oPwd;

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public String getoPwd() {
        return oPwd;
    }

    public void setoPwd(String oPwd) {
        this.oPwd = oPwd;
    }

    @Override
    public String apiPath() {
        return "/resource/m/renbeto/user/payPwd/verify";
    }
}
