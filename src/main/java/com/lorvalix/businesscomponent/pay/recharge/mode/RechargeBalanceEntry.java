/*
 * Holds one row of the recharge balance record list as public fields with matching accessors. A
 * row can stand for a record or, through isSeparator and separator, a divider. Most String fields
 * start as empty strings, so their getters return "" rather than null until a setter stores null;
 * type and dateStr start as null.
 */
package com.lorvalix.businesscomponent.pay.recharge.mode;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mode.BaseEntry;

/**
 * 充值记录表
 *
 */

public class RechargeBalanceEntry extends BaseEntry {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed so Java serialization keeps treating stored or passed instances as compatible when the
     * field list changes.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Has no accessor, like displayMoney, so code reads and writes it directly.
     */
    public boolean isSeparator = false;
    public String id = "";

    public String time = "";
    public String balance = "";
    public int payMode = 0;

    public String balanceDesc = "";
    /**
     * Unlike its neighbours it has no default value, so getType can return null.
     */
    public String type;

    /**
     * 金额描述
     */
    public String moneyDesc = "";

    /**
     * 记账标志
     */
    public int flag = 0;
    /**
     * 金额
     */
    public String displayMoney = "";
    /**
     * 分割标识
     */
    public String separator = "";

    /**
     * 自定义属性，该字段表示数据所属的日期
     */
    public String dateStr;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public int getPayMode() {
        return payMode;
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }

    public String getBalanceDesc() {
        return balanceDesc;
    }

    public void setBalanceDesc(String balanceDesc) {
        this.balanceDesc = balanceDesc;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMoneyDesc() {
        return moneyDesc;
    }

    public void setMoneyDesc(String moneyDesc) {
        this.moneyDesc = moneyDesc;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getSeparator() {
        return separator;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }
}
