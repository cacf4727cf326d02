/*
 * Defines rCar payment type codes both as ints and as string keys, and maps a string key to a logo
 * drawable id. getLogoByType asks PatchProxy first, then turns the key into a small index and the
 * index into a drawable.
 */
package com.lorvalix.businesscomponent.pay.common.mode;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.io.Serializable;

import unnamed.R2;

/**
 * <p>
 * Description: 支付类型
 */
public class RCarPayType implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1L;
    public static final int PAY_TYPE_ALIPAY = 0;
    public static final int PAY_TYPE_WEIXIN = 1;
    public static final int PAY_TYPE_BANKCARD = 2;
    public static final int PAY_TYPE_CREDITCARD = 4;
    public static final int PAY_TYPE_INNER = 5;
    public static final String PAY_TYPE_ALIPAY_S = "aliSDK";
    public static final String PAY_TYPE_WEIXIN_S = "weixin";
    public static final String PAY_TYPE_BANKCARD_S = "kuaiqian";
    public static final String PAY_TYPE_CREDITCARD_S = "creditCard";
    public static final String PAY_TYPE_INNER_S = "onlyInner";

    /**
     * When no patch result is used, payType must be non-null, because hashCode is called on it
     * directly.
     */
    public static int getLogoByType(String payType) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{payType}, (Object) null, changeQuickRedirect, true, 6585,
                new Class[]{String.class}, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return (Integer) patchProxyResult.result;
        } else {
            byte logoRefId = -1;
            // Each case matches on hashCode and then confirms with equals, since different strings
            // can share a hash. Only a true equals sets the index, so a colliding key keeps -1.
            switch (payType.hashCode()) {
                case -1414989380:
                    if (payType.equals(PAY_TYPE_ALIPAY_S)) {
                        logoRefId = 0;
                    }
                    break;
                case -791575966:
                    if (payType.equals(PAY_TYPE_WEIXIN_S)) {
                        logoRefId = 1;
                    }
                    break;
                case -564824663:
                    if (payType.equals(PAY_TYPE_CREDITCARD_S)) {
                        logoRefId = 3;
                    }
                    break;
                case 1138328151:
                    if (payType.equals(PAY_TYPE_BANKCARD_S)) {
                        logoRefId = 2;
                    }
            }
            // Bank card and credit card share one logo. For example, "creditCard" sets index 3 and
            // returns pay_logo_bankcard.
            switch (logoRefId) {
                case 0:
                    return R2.Drawable2.pay_logo_alipay;
                case 1:
                    return R2.Drawable2.pay_logo_weixin;
                case 2:
                case 3:
                    return R2.Drawable2.pay_logo_bankcard;
                // PAY_TYPE_INNER_S and any unknown key leave the index at -1 and return -1, so
                // callers must treat -1 as no logo.
                default:
                    return -1;
            }
        }
    }

    public RCarPayType() {
    }
}
