/*
 * Describes one pay account: its id and name, a type id from the TYPE_* constants with its own
 * name and description strings, and two flags marking the priority account and the default one.
 * The fields are public and also have getters and setters, so both routes read and write the same
 * values.
 */
package com.lorvalix.utcar.usercenter.defaultpay.mode;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mode.BaseEntry;

public class AccountEntry extends BaseEntry {

    /**
     * These values are meant for accountTypeId, but nothing here enforces them, and an unset
     * accountTypeId is 0, which matches none.
     */
    public static final int TYPE_PERSON = 1; // 个人
    public static final int TYPE_COMPANY = 2; // 企业
    public static final int TYPE_FAMILY = 3; // 亲情

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * accountTypeName, accountTypeDesc and otherDesc are separate display strings; none of them is
     * derived from accountTypeId in this class.
     */
    public String accountTypeName;
    public String otherDesc; // 设置为优先级的平台名称
    public String accountId;
    public String accountName;
    public boolean isMemberPay;// 是否优先级
    public int accountTypeId; // 账户类型1.个人 2.公司 3.亲情账户
    public String accountTypeDesc;
    /**
     * Like isMemberPay, this is false until set.
     */
    public boolean isDefault;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public boolean getIsMemberPay() {
        return isMemberPay;
    }

    public void setIsMemberPay(boolean isMemberPay) {
        this.isMemberPay = isMemberPay;
    }

    public String getOtherDesc() {
        return otherDesc;
    }

    public void setOtherDesc(String otherDesc) {
        this.otherDesc = otherDesc;
    }

    public int getAccountTypeId() {
        return accountTypeId;
    }

    public void setAccountTypeId(int accountTypeId) {
        this.accountTypeId = accountTypeId;
    }

    public String getAccountTypeDesc() {
        return accountTypeDesc;
    }

    public void setAccountTypeDesc(String accountTypeDesc) {
        this.accountTypeDesc = accountTypeDesc;
    }

    public boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getAccountTypeName() {
        return accountTypeName;
    }

    public void setAccountTypeName(String accountTypeName) {
        this.accountTypeName = accountTypeName;
    }
}
