/*
 * Holds the pay-method list response: an ordered list of PayMode entries and a flag for showing
 * the withholding description. It implements Serializable, so PayMode must stay serializable for
 * instances to serialize.
 */
package com.lorvalix.utcar.usercenter.defaultpay.mapi.paymethod;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 支付方式列表 mapi 响应
 */
public class PayMethodListReponse implements Serializable {
     public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts as an empty list, so getPayModList() is non-null until setPayModList stores another
     * value, which may be null.
     */
    private ArrayList<PayMode> payModList = new ArrayList<PayMode>();

    /**
     * Boxed, so it stays null until set, and unboxing it unchecked would throw.
     */
    private Boolean showAlipayWithholdingDesc;//是否展示支付宝免密文案，true展示，false不展示

    public ArrayList<PayMode> getPayModList() {
        return payModList;
    }

    public void setPayModList(ArrayList<PayMode> payModList) {
        this.payModList = payModList;
    }

    public Boolean getShowAlipayWithholdingDesc() {
        return showAlipayWithholdingDesc;
    }

    public void setShowAlipayWithholdingDesc(Boolean showAlipayWithholdingDesc) {
        this.showAlipayWithholdingDesc = showAlipayWithholdingDesc;
    }
}
