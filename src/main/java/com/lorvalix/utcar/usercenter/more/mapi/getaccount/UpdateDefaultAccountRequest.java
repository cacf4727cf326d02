/*
 * Sets which account is shown by default, sending the account id and its type.
 */
package com.lorvalix.utcar.usercenter.more.mapi.getaccount;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 设置默认显示的账户（个人或某个企业账户）
 */
public class UpdateDefaultAccountRequest extends HttpMapiRequest {

    /**
     * Names the account to show; the type below says whether it is personal or an enterprise one.
     */
    private String accountId;
    /**
     * Primitive int defaulting to 0 when unset.
     */
    private int accountType;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/member/updateDefaultAccount";
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }
}
