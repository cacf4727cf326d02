/*
 * Holds one row of the recharge-for-others record list as public fields with accessors. Every
 * String field starts as an empty string, so getters return "" rather than null unless a setter
 * stores null. A row may act as a divider through isSeparator and separator.
 */
package com.lorvalix.businesscomponent.pay.recharge.mode;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mode.BaseEntry;

/**
 * 为别人充值记录表
 */
public class RechargeForOtherEntry extends BaseEntry {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Pinned so Java serialization treats instances as compatible even if fields are added.
     */
    private static final long serialVersionUID = 1L;

    /**
     * No accessor exists for this flag, so callers use the field directly; it defaults to false,
     * so a new row is not marked as a separator.
     */
    public boolean isSeparator = false;
    /**
     * 充值Id
     */
    public String rechargeId = "";

    /**
     * 充值金额
     */
    public String recharge = "";

    /**
     * 赠送金额
     */
    public String gift = "";

    /**
     * 为哪个手机号充值
     */
    public String telephone = "";

    public String time = "";

    /**
     * 金额描述
     */
    public String moneyDesc = "";

    public String data = "";
    /**
     * 分割标识
     */
    public String separator = "";

    public String getRechargeId() {
        return rechargeId;
    }

    public void setRechargeId(String rechargeId) {
        this.rechargeId = rechargeId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRecharge() {
        return recharge;
    }

    public void setRecharge(String recharge) {
        this.recharge = recharge;
    }

    public String getGift() {
        return gift;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getMoneyDesc() {
        return moneyDesc;
    }

    public void setMoneyDesc(String moneyDesc) {
        this.moneyDesc = moneyDesc;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getSeparator() {
        return separator;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }
}
