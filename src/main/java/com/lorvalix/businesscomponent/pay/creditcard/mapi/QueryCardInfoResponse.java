/*
 * Serializable result of a card-info query. It carries bank name, abbreviation, card type,
 * channel, a list of integers named requiredText, a limit description, a message and a business
 * code. isSuccess tests the business code. getBankInfo copies the bank-related fields into a new
 * BankInfo, leaving msg and busiCode behind.
 */
package com.lorvalix.businesscomponent.pay.creditcard.mapi;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.businesscomponent.pay.creditcard.mode.BankInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class QueryCardInfoResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String abbr;
    private String name;
    private ArrayList<Integer> requiredText;
    private String msg;
    private String limitMoneyDesc;
    private int busiCode;
    private int cardType;
    private int channel;

    public String getAbbr() {
        return abbr;
    }

    public void setAbbr(String abbr) {
        this.abbr = abbr;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<Integer> getRequiredText() {
        return requiredText;
    }

    public void setRequiredText(ArrayList<Integer> requiredText) {
        this.requiredText = requiredText;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getLimitMoneyDesc() {
        return limitMoneyDesc;
    }

    public void setLimitMoneyDesc(String limitMoneyDesc) {
        this.limitMoneyDesc = limitMoneyDesc;
    }

    public int getBusiCode() {
        return busiCode;
    }

    public void setBusiCode(int busiCode) {
        this.busiCode = busiCode;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public boolean isSuccess() {
        // Only a busiCode of exactly 1 counts as success. A response without the field keeps the
        // default 0 and so reads as failure.
        return 1 == busiCode;
    }

    public BankInfo getBankInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6874, new Class[0], BankInfo.class);
        if (proxy.isSupported) {
            return (BankInfo) proxy.result;
        }
        new BankInfo();
        BankInfo bankInfo = new BankInfo();
        // Fields map with renames: name to bankName, abbr to bankAbbr, and limitMoneyDesc to
        // singleDealLimit. requiredText is assigned by reference, so the BankInfo and this
        // response share one list object.
        bankInfo.bankName = name;
        bankInfo.bankAbbr = abbr;
        bankInfo.cardType = cardType;
        bankInfo.channel = channel;
        bankInfo.requiredText = requiredText;
        bankInfo.singleDealLimit = limitMoneyDesc;
        return bankInfo;
    }
}
