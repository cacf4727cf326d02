/*
 * Serializable holder for the account reply. It holds voucher cash and reward amounts (both in
 * yuan, as strings), a password prompt, the mobile number and payPwdStatus. It has plain getters
 * and setters, and no field is validated.
 */
package com.lorvalix.utcar.usercenter.rcaraccount.mapi;

import java.io.Serializable;

public class RcarAccountResponse implements Serializable {

    //代金券现金‘元’
    private String giftcardAmount;
    //奖励金‘元’
    private String memberAvailableMoney;
    //账户设置密码提示语
    private String tips;
    //是否设置密码，0:未设置密码，1:已设置密码
    private int payPwdStatus;
    private String mobile;

    public String getGiftcardAmount() {
        return giftcardAmount;
    }

    public void setGiftcardAmount(String giftcardAmount) {
        this.giftcardAmount = giftcardAmount;
    }

    public String getMemberAvailableMoney() {
        return memberAvailableMoney;
    }

    public void setMemberAvailableMoney(String memberAvailableMoney) {
        this.memberAvailableMoney = memberAvailableMoney;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * The field comment gives 0 as not set and 1 as set. If the field is never populated, the int
     * default of 0 reads as not set.
     */
    public int getPayPwdStatus() {
        return payPwdStatus;
    }

    public void setPayPwdStatus(int payPwdStatus) {
        this.payPwdStatus = payPwdStatus;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
