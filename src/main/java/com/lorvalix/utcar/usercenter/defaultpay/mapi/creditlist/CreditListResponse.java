/*
 * Serializable holder for a credit card list and a flag that says whether to show a bind button.
 */
package com.lorvalix.utcar.usercenter.defaultpay.mapi.creditlist;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;

public class CreditListResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ArrayList<CreditCardInfo> getCardInfoList() {
        return cardInfoList;
    }

    /**
     * Replaces the list, which starts out empty rather than null; passing null here makes
     * getCardInfoList return null.
     */
    public void setCardInfoList(ArrayList<CreditCardInfo> cardInfoList) {
        this.cardInfoList = cardInfoList;
    }

    /**
     * Returns a Boolean wrapper that stays null until it is set, so callers must check for null
     * before unboxing it.
     */
    public Boolean getShowBindButton() {
        return showBindButton;
    }

    public void setShowBindButton(Boolean showBindButton) {
        this.showBindButton = showBindButton;
    }

    //信用卡列表
    private ArrayList<CreditCardInfo> cardInfoList = new ArrayList<>();
    //是否显示绑定按钮
    private Boolean showBindButton;
}
