/*
 * Holds the wallet summary as a serializable bean of counts, status codes, display text and money
 * amounts, each reached only through a plain getter and setter. Int fields default to 0 and
 * strings to null until set, so a response missing a field reads as zero or null rather than
 * failing.
 */
package com.lorvalix.utcar.usercenter.wallet.mapi.myuserwallet;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MyWalletResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Defaults to 0 when never set, so a missing count reads the same as a count of zero.
     */
    private int couponCount;
    private int invitationCount;
    private String defaultAccountName;
    //绑定信用卡文本内容，绑定状态：
    private String creditCardDesc;
    /**
     * Paired with creditCardDesc; stays 0 unless set, and the class defines no constants for its
     * values.
     */
    private int creditCardStatus;

    /**
     * Null until set; callers displaying it must handle the null case.
     */
    private String freshUserDesc;

    /**
     * The three money amounts are strings with the same names as in MemberMoneyResponse, and they
     * are null until set.
     */
    private String memberAccountRemainMoney;
    private String memberAvailableMoney;
    private String memberAccountMoney;
    /**
     * Display text fields, null unless the setters are called.
     */
    private String depositDesc;
    private String frozenDesc;

    /**
     * 是否展示意向礼品卡  0:不展示  1:展示
     */
    private int showGiftCard = 0;

    /**
     * Returns 0, the not-shown value, unless the setter stored something else.
     */
    public int getShowGiftCard() {
        return showGiftCard;
    }

    /**
     * Stores the value without a range check, so any int other than 0 or 1 is kept as given.
     */
    public void setShowGiftCard(int showGiftCard) {
        this.showGiftCard = showGiftCard;
    }

    public int getCreditCardStatus() {
        return creditCardStatus;
    }

    public void setCreditCardStatus(int creditCardStatus) {
        this.creditCardStatus = creditCardStatus;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public int getInvitationCount() {
        return invitationCount;
    }

    public void setInvitationCount(int invitationCount) {
        this.invitationCount = invitationCount;
    }

    public String getDefaultAccountName() {
        return defaultAccountName;
    }

    public void setDefaultAccountName(String defaultAccountName) {
        this.defaultAccountName = defaultAccountName;
    }

    public String getCreditCardDesc() {
        return creditCardDesc;
    }

    public void setCreditCardDesc(String creditCardDesc) {
        this.creditCardDesc = creditCardDesc;
    }

    public String getFreshUserDesc() {
        return freshUserDesc;
    }

    public void setFreshUserDesc(String freshUserDesc) {
        this.freshUserDesc = freshUserDesc;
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

    public String getMemberAccountMoney() {
        return memberAccountMoney;
    }

    public void setMemberAccountMoney(String memberAccountMoney) {
        this.memberAccountMoney = memberAccountMoney;
    }

    public String getDepositDesc() {
        return depositDesc;
    }

    public void setDepositDesc(String depositDesc) {
        this.depositDesc = depositDesc;
    }

    public String getFrozenDesc() {
        return frozenDesc;
    }

    public void setFrozenDesc(String frozenDesc) {
        this.frozenDesc = frozenDesc;
    }
}
