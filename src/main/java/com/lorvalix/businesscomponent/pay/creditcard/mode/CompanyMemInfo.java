/*
 * Plain data holder on BaseEntry for an enterprise member's bound card, balance, email and monthly
 * figures, with a getter and setter for each field. Every money amount and flag is kept as a
 * String, and nothing here parses, converts or validates it, so callers compare or parse the text
 * themselves. The fields are also public, so direct access and the accessors read and write the
 * same state.
 */
package com.lorvalix.businesscomponent.pay.creditcard.mode;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mode.BaseEntry;

public class CompanyMemInfo extends BaseEntry {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Nested CompanyMemCreditcard object that stays null until it is set, so check it before
     * dereferencing.
     */
    public CompanyMemCreditcard creditCard;
    public String entMemberMoney;
    /**
     * 是否绑定信用卡
     */
    public String isBindCard;
    /**
     * 是否绑定邮箱
     */
    public String isBindEmail;
    /**
     * 企业会员邮箱
     */
    public String email;
    /**
     * 月度可用额度
     */
    public String monthEnableMoney;
    /**
     * 月消费额度
     */
    public String monthTotalMoney;
    /**
     * Kept as raw text with no date format enforced here.
     */
    public String appointedDate;

    public CompanyMemCreditcard getCreditCard() {
        return creditCard;
    }

    public void setCreditCard(CompanyMemCreditcard creditCard) {
        this.creditCard = creditCard;
    }

    public String getEntMemberMoney() {
        return entMemberMoney;
    }

    public void setEntMemberMoney(String entMemberMoney) {
        this.entMemberMoney = entMemberMoney;
    }

    public String getIsBindCard() {
        return isBindCard;
    }

    public void setIsBindCard(String isBindCard) {
        this.isBindCard = isBindCard;
    }

    public String getIsBindEmail() {
        return isBindEmail;
    }

    public void setIsBindEmail(String isBindEmail) {
        this.isBindEmail = isBindEmail;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMonthEnableMoney() {
        return monthEnableMoney;
    }

    public void setMonthEnableMoney(String monthEnableMoney) {
        this.monthEnableMoney = monthEnableMoney;
    }

    public String getMonthTotalMoney() {
        return monthTotalMoney;
    }

    public void setMonthTotalMoney(String monthTotalMoney) {
        this.monthTotalMoney = monthTotalMoney;
    }

    public String getAppointedDate() {
        return appointedDate;
    }

    public void setAppointedDate(String appointedDate) {
        this.appointedDate = appointedDate;
    }
}
