/*
 * Holds four string fields for account money figures and a frozen-state description, each with a
 * plain getter and setter. It implements Serializable so instances can pass through Java
 * serialization.
 */
package com.lorvalix.utcar.usercenter.company.response;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class CompanyMemMoneyResponse implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * All amounts are Strings, so nothing here parses, rounds or formats them, and a null means
     * the value was never set.
     */
    private String memberAccountMoney;
    private String memberAccountRemainMoney;
    private String memberAvailableMoney;
    /**
     * Free text kept apart from the amounts; nothing in this class ties it to them.
     */
    private String frozenDesc;

    public String getMemberAccountMoney() {
        return memberAccountMoney;
    }

    public void setMemberAccountMoney(String memberAccountMoney) {
        this.memberAccountMoney = memberAccountMoney;
    }

    public String getMemberAccountRemainMoney() {
        return memberAccountRemainMoney;
    }

    public void setMemberAccountRemainMoney(String memberAccountRemainMoney) {
        this.memberAccountRemainMoney = memberAccountRemainMoney;
    }

    public String getMemberAvailableMoney() {
        return memberAvailableMoney;
    }

    public void setMemberAvailableMoney(String memberAvailableMoney) {
        this.memberAvailableMoney = memberAvailableMoney;
    }

    public String getFrozenDesc() {
        return frozenDesc;
    }

    public void setFrozenDesc(String frozenDesc) {
        this.frozenDesc = frozenDesc;
    }
}
