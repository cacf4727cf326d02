/*
 * Holds three money amounts for a member as strings, so they are kept exactly as received rather
 * than as numbers. All three fields are null until their setters are called.
 */
package com.lorvalix.utcar.usercenter.wallet.mapi.membermoney;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MemberMoneyResponse  implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept as a String, so any arithmetic or formatting needs the caller to parse it first and to
     * handle null when it was never set.
     */
    private String memberAccountMoney;

    private String memberAccountRemainMoney;

    private String memberAvailableMoney;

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
}
