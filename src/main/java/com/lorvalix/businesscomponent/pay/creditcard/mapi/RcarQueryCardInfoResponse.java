/*
 * Serializable card-query result with bank abbreviation, bank name, picture URL and card number.
 * getBankInfo turns these into a new BankInfo.
 */
package com.lorvalix.businesscomponent.pay.creditcard.mapi;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.businesscomponent.pay.creditcard.mode.BankInfo;

import java.io.Serializable;

public class RcarQueryCardInfoResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String bankAbbr;
    private String bankName;
    private String bankPicUrl;
    private String cardNo;

    public String getBankAbbr() {
        return bankAbbr;
    }

    public void setBankAbbr(String bankAbbr) {
        this.bankAbbr = bankAbbr;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankPicUrl() {
        return bankPicUrl;
    }

    public void setBankPicUrl(String bankPicUrl) {
        this.bankPicUrl = bankPicUrl;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public BankInfo getBankInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6876, new Class[0], BankInfo.class);
        if (proxy.isSupported) {
            return (BankInfo) proxy.result;
        }
        BankInfo bankInfo = new BankInfo();
        // Only these four fields are set, with bankPicUrl going to imgPath. Other BankInfo fields,
        // such as cardType and channel, keep whatever defaults BankInfo gives them.
        bankInfo.bankName = bankName;
        bankInfo.bankAbbr = bankAbbr;
        bankInfo.imgPath = bankPicUrl;
        bankInfo.cardNo = cardNo;
        return bankInfo;
    }
}
