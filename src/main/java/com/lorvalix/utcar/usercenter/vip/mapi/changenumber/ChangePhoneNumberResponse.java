/*
 * Holds the pre-check before changing the phone number. status picks the next step, and only the
 * field for that step is meant to be filled: certificateInfo for real-name checks, cardNoTip for
 * the card check, payTypeList for the recharge check. code explains a refusal, and msg carries the
 * text for the user.
 */
package com.lorvalix.utcar.usercenter.vip.mapi.changenumber;

import com.lorvalix.utcar.usercenter.vip.mode.CertificateInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 改号预检: status 决定下一步（0 不能改，1 直接输入新号码，2 实名认证，3 信用卡校验，
 * 4 充值记录校验，5 上传资料），并带上那一步要用的信息。
 */
public class ChangePhoneNumberResponse implements Serializable {

    /**
     * Primitive int, so a missing status reads as 0, the code that refuses the change.
     */
    private int status;
    /** status 0 的原因码，ENT_MEMBER 为企业会员 */
    private String code;
    /**
     * Message shown to the user along with status.
     */
    private String msg;
    /** 实名认证用的证件信息 */
    private CertificateInfo certificateInfo;
    /** 信用卡校验的提示 */
    private String cardNoTip;
    /** 充值记录校验可选的支付方式 */
    private ArrayList<String> payTypeList;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public CertificateInfo getCertificateInfo() {
        return certificateInfo;
    }

    public void setCertificateInfo(CertificateInfo certificateInfo) {
        this.certificateInfo = certificateInfo;
    }

    public String getCardNoTip() {
        return cardNoTip;
    }

    public void setCardNoTip(String cardNoTip) {
        this.cardNoTip = cardNoTip;
    }

    /**
     * Returns the stored list itself, so changes by the caller affect this response.
     */
    public ArrayList<String> getPayTypeList() {
        return payTypeList;
    }

    /**
     * Declared with ArrayList, not List, so callers must pass an ArrayList.
     */
    public void setPayTypeList(ArrayList<String> payTypeList) {
        this.payTypeList = payTypeList;
    }
}
