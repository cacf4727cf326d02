/*
 * Serializable response describing the member's current payment method. It carries the pay type
 * code, whether a credit card is bound, the former pay type, and tip texts shown under particular
 * pay modes. Fields are public and also have plain getters and setters that copy values without
 * checks.
 */
package com.lorvalix.utcar.usercenter.more.mapi.paymethod;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class GetPaymentMethodHttpResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean isBindCreditCard;
    /**
     * Has no initializer, so it reads 0 until set, and 0 is none of the listed codes.
     */
    public int payTypeId;//付款方式 1 银行卡 2 公司统付 3公私分开 之前的未解绑信用卡绑定过的显示3
    public String formerTips = "";//信用卡绑定差异提示说明
    /**
     * The -1 default is neither 0 nor 1, so it tells an unset value apart from both documented
     * states.
     */
    public int formerPayTypeId = -1;//信用卡改为3之前是否绑定过信用卡：0：未绑定过信用卡 1：绑定过信用卡
    public String modifyTips = "";//付款方式说明（2 公司统付状态下展示）
    public String modifyTipsTwo = "";//付款方式说明（2 个人需部分负担时展示）
    /**
     * The getter and setter use the IsBindCreditCard form, matching the public field name.
     */
    public boolean getIsBindCreditCard() {
        return isBindCreditCard;
    }

    public void setIsBindCreditCard(boolean isBindCreditCard) {
        this.isBindCreditCard = isBindCreditCard;
    }

    public int getPayTypeId() {
        return payTypeId;
    }

    public void setPayTypeId(int payTypeId) {
        this.payTypeId = payTypeId;
    }

    public String getFormerTips() {
        return formerTips;
    }

    public void setFormerTips(String formerTips) {
        this.formerTips = formerTips;
    }

    public int getFormerPayTypeId() {
        return formerPayTypeId;
    }

    public void setFormerPayTypeId(int formerPayTypeId) {
        this.formerPayTypeId = formerPayTypeId;
    }

    public String getModifyTips() {
        return modifyTips;
    }

    public void setModifyTips(String modifyTips) {
        this.modifyTips = modifyTips;
    }

    public String getModifyTipsTwo() {
        return modifyTipsTwo;
    }

    public void setModifyTipsTwo(String modifyTipsTwo) {
        this.modifyTipsTwo = modifyTipsTwo;
    }
}
