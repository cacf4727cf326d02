/*
 * Carries a bank card's details for payment: issuer, holder, card number, identity document, bound
 * phone, verification values and a binding id, and most of these default to empty strings. isEmpty
 * decides whether a card is identified at all.
 */
package com.lorvalix.businesscomponent.pay.common.mode;

import android.text.TextUtils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.mode.BaseEntry;

public class BankcardInfoEntry extends BaseEntry {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1L;
    /* 卡归属银行名称 */
    public String bankName = "";
    /* 卡归属银行缩写 */
    public String bankAbbr = "";
    /* 持卡人名称 */
    public String cardName = "";
    /* 银行卡号 */
    public String cardNo = "";
    /* 证件类型 */
    public String identityType = "";
    /* 证件号码 */
    public String identityCard = "";
    /* 银行卡绑定手机号 */
    public String cardMobile = "";
    /* 银行卡验证码 */
    public String verifyCode = "";
    /* 令牌串 */
    public String token = "";
    public String recordId = "";
    /* 绑卡的唯一标识 */
    public String bindId = "";
    /* 月 */
    public String month = "";
    /* 年 */
    public String year = "";
    /* 验证码 */
    public String cvv2 = "";
    /**
     * source and cardType start at 0 and channel starts at null, since none of them has an
     * initializer.
     */
    public int source;
    public int cardType;
    public Integer channel;

    /**
     * Returns true only when both cardNo and bindId are null or empty, so a card known only by its
     * binding (cardNo "" and bindId "b1") counts as present. A supported PatchProxy result
     * replaces this check.
     */
    public boolean isEmpty() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6584,
                new Class[0], Boolean.TYPE);
        return patchProxyResult.isSupported ? (Boolean) patchProxyResult.result  : TextUtils.isEmpty(cardNo) && TextUtils.isEmpty(bindId);
    }
}
