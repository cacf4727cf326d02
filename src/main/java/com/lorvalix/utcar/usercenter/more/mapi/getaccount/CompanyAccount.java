/*
 * Serializable model of one company account entry. It holds the account name, member card number,
 * pay mode code and name, a description, a personal sub-pay mode, and an audit flag. Each field is
 * public and also has a plain getter and setter that read or overwrite it without any checks.
 */
package com.lorvalix.utcar.usercenter.more.mapi.getaccount;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class CompanyAccount implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as an empty string, so a fresh instance yields "" rather than null.
     */
    public String accountName ="";//公司账户名称
    /**
     * The -1 default lets code tell an instance whose pay mode was never set apart from one set to
     * 0.
     */
    public int payMode = -1;//付款方式
    public String memberId = "";//会员卡号
    public boolean isDefaultDisplay=false;
    /**
     * This field and the four below it have no initializer, so they read null or 0 until they are
     * set.
     */
    public String payModeName;//付款方式名称
    public String payModeDesc; //付款方式说明
    public int personalSubPayMode; //自负付款方式
    public String personalSubPayModeName; //自负付款方式名称
    /**
     * Stored as an int, not a boolean; this class does not define which values mean the audit flow
     * applies.
     */
    public int useCarAudit; //是否车主审核流程

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public int getPayMode() {
        return payMode;
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * The getter and setter use the IsDefaultDisplay form, so the property name matches the public
     * field isDefaultDisplay.
     */
    public boolean getIsDefaultDisplay() {
        return isDefaultDisplay;
    }

    public void setIsDefaultDisplay(boolean is) {
        isDefaultDisplay = is;
    }

    public String getPayModeName() {
        return payModeName;
    }

    public void setPayModeName(String payModeName) {
        this.payModeName = payModeName;
    }

    public String getPayModeDesc() {
        return payModeDesc;
    }

    public void setPayModeDesc(String payModeDesc) {
        this.payModeDesc = payModeDesc;
    }

    public int getPersonalSubPayMode() {
        return personalSubPayMode;
    }

    public void setPersonalSubPayMode(int personalSubPayMode) {
        this.personalSubPayMode = personalSubPayMode;
    }

    public String getPersonalSubPayModeName() {
        return personalSubPayModeName;
    }

    public void setPersonalSubPayModeName(String personalSubPayModeName) {
        this.personalSubPayModeName = personalSubPayModeName;
    }

    public int getUseCarAudit() {
        return useCarAudit;
    }

    public void setUseCarAudit(int useCarAudit) {
        this.useCarAudit = useCarAudit;
    }
}
