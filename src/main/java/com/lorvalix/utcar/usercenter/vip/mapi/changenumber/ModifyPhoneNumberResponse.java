/*
 * Holds the server's reply to a phone-number change submission as plain bean properties: a numeric
 * status, a message, the application details and the details of a completed change. It implements
 * Serializable, so an instance can be passed or stored whole. Status is a primitive that reads 0
 * until set, while the other three fields stay null until their setters run, so callers must check
 * them before use.
 */
package com.lorvalix.utcar.usercenter.vip.mapi.changenumber;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.utcar.usercenter.vip.mode.ApplicationDataInfo;
import com.lorvalix.utcar.usercenter.vip.mode.ModifyPhoneNumberInfo;

import java.io.Serializable;

/**
 * 提交申请数据
 */
public class ModifyPhoneNumberResponse implements Serializable {


    public static ChangeQuickRedirect changeQuickRedirect;
    private int status;
    private String msg;
    //申请信息
    private ApplicationDataInfo applyInfo;
    //改号成功
    private ModifyPhoneNumberInfo modifyInfo;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ApplicationDataInfo getApplyInfo() {
        return applyInfo;
    }

    public void setApplyInfo(ApplicationDataInfo applyInfo) {
        this.applyInfo = applyInfo;
    }

    public ModifyPhoneNumberInfo getModifyInfo() {
        return modifyInfo;
    }

    public void setModifyInfo(ModifyPhoneNumberInfo modifyInfo) {
        this.modifyInfo = modifyInfo;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
