/*
 * Result of setting the default payment account: the account id as a string and its account type
 * as an int. Both are private with getters and setters, and accountTypeId is 0 until set.
 */
package com.lorvalix.utcar.usercenter.defaultpay.mapi;

import java.io.Serializable;

/**
 * 设置默认支付账户的结果
 */
public class SetDefaultResponse implements Serializable {

    private String accountId;
    private int accountTypeId;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public int getAccountTypeId() {
        return accountTypeId;
    }

    public void setAccountTypeId(int accountTypeId) {
        this.accountTypeId = accountTypeId;
    }
}
