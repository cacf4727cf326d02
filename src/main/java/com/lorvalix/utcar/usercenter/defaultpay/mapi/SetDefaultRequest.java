/*
 * Request that marks one payment account as the default and is sent to the setDefault path. Its
 * three fields are filled either together through setParma or one at a time through the setters.
 * setParma first offers the call to PatchProxy and leaves the fields unchanged when the proxy
 * reports it as supported.
 */
package com.lorvalix.utcar.usercenter.defaultpay.mapi;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class SetDefaultRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Autoboxes the int and the boolean into the wrapper fields, so after this call only accountId
     * can be null.
     */
    public void setParma(int accountTypeId,String accountId, boolean isMemberPay){
        if (PatchProxy.proxy(new Object[]{new Integer(accountTypeId), accountId, new Byte(isMemberPay ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16524, new Class[]{Integer.TYPE, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.accountId = accountId;
        this.accountTypeId = accountTypeId;
        this.isMemberPay = isMemberPay;

    }

    public Integer getAccountTypeId() {
        return accountTypeId;
    }

    public void setAccountTypeId(Integer accountTypeId) {
        this.accountTypeId = accountTypeId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    /**
     * Returns the wrapper, which stays null until set; unboxing it to boolean at that point would
     * throw.
     */
    public Boolean getIsMemberPay() {
        return isMemberPay;
    }

    public void setIsMemberPay(Boolean memberPay) {
        isMemberPay = memberPay;
    }

    //支付账号的类型
    private Integer accountTypeId;
    //支付账号id
    private String accountId;
    //是否为会员支付账户
    private Boolean isMemberPay;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/account/setDefault";
    }
}
