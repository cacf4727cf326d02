/*
 * Lists uCar payment type codes and Android device-pay subtypes, and maps a (type, subtype) pair
 * to a logo drawable id and a display name. It also carries one payment option's display and
 * promotion fields. getLogoId and getName branch on the same set of codes, so a type added to one
 * belongs in the other too. subtype matters only when type is PAY_TYPE_ANDROID; every other type
 * ignores it.
 */
package com.lorvalix.businesscomponent.pay.common.mode;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.businesscomponent.promotion.dto.PromotionDetailDto;

import java.io.Serializable;

import unnamed.R2;

public class UCarPayType implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1L;
    public static final String KEY = "payTypeList";
    public static final int PAY_TYPE_ALIPAY = 1;
    public static final int PAY_TYPE_WEIXIN = 2;
    public static final int PAY_TYPE_JINGDONG = 4;
    public static final int PAY_TYPE_BANKCARD = 5;
    public static final int PAY_TYPE_VALUECARD = 6;
    public static final int PAY_TYPE_APPLEPAY = 7;
    public static final int PAY_TYPE_CREDITCARD = 8;
    public static final int PAY_TYPE_UNION = 9;
    public static final int PAY_TYPE_PAYPAL = 10;
    public static final int PAY_TYPE_ANDROID = 12;
    public static final int PAY_TYPE_CMBBANK = 13;
    public static final int PAY_TYPE_CMBBANK_FREE = 14;
    public static final int PAY_TYPE_ALIPAY_NEW = 3;
    public static final int PAY_TYPE_WEIXIN_UNION = 15;
    public static final int PAY_TYPE_ALIPAY_UNION = 16;
    public static final int PAY_TYPE_BEST_PAY = 17;
    //android支付类型
    public static final int TYPE_ANDROID_HUAWEI = 1;
    /**
     * The TYPE_ANDROID_* codes 1 to 4 overlap PAY_TYPE_* values, but they are matched against
     * subtype only, inside the PAY_TYPE_ANDROID branch.
     */
    public static final int TYPE_ANDROID_SANXING = 2;
    public static final int TYPE_ANDROID_XIAOMI = 3;
    public static final int TYPE_ANDROID_MEIZU = 4;

    /**
     * Returns a drawable id, or -1 when nothing matches. PAY_TYPE_VALUECARD, PAY_TYPE_APPLEPAY and
     * PAY_TYPE_CMBBANK_FREE have no case and give -1. The three ALIPAY codes (1, 3, 16) share
     * ic_pay_alipay, the two WEIXIN codes (2, 15) share ic_pay_wechat, and BANKCARD and CREDITCARD
     * (5, 8) share ic_pay_bankcard.
     */
    public static int getLogoId(int payType, int subtype) {
        int refId = -1;
        switch (payType) {
            case PAY_TYPE_ALIPAY:
                refId = R2.Drawable2.ic_pay_alipay;
                break;
            case PAY_TYPE_ALIPAY_NEW:
                refId = R2.Drawable2.ic_pay_alipay;
                break;
            case PAY_TYPE_WEIXIN:
                refId = R2.Drawable2.ic_pay_wechat;
                break;
            case PAY_TYPE_JINGDONG:
                refId = R2.Drawable2.ic_pay_jd;
                break;
            case PAY_TYPE_BANKCARD:
                refId = R2.Drawable2.ic_pay_bankcard;
                break;
            case PAY_TYPE_CREDITCARD:
                refId = R2.Drawable2.ic_pay_bankcard;
                break;
            case PAY_TYPE_UNION:
                refId = R2.Drawable2.ic_pay_union_large;
                break;
            case PAY_TYPE_PAYPAL:
                refId = R2.Drawable2.ic_pay_paypal;
                break;
            case PAY_TYPE_CMBBANK:
                refId = R2.Drawable2.ic_pay_cmbbank;
                break;
            case PAY_TYPE_ANDROID:
                // Only here does subtype count. getLogoId(12, 2) returns ic_pay_samsung, while an
                // unlisted subtype such as 0 falls to default and gives -1.
                switch (subtype) {
                    case TYPE_ANDROID_HUAWEI:
                        refId = R2.Drawable2.ic_pay_huawei;
                        break;
                    case TYPE_ANDROID_SANXING:
                        refId = R2.Drawable2.ic_pay_samsung;
                        break;
                    case TYPE_ANDROID_XIAOMI:
                        refId = R2.Drawable2.ic_pay_xiaomi;
                        break;
                    case TYPE_ANDROID_MEIZU:
                        refId = R2.Drawable2.ic_pay_meizu;
                        break;
                    default:
                        refId = -1;
                }

                break;
            case PAY_TYPE_BEST_PAY:
                refId = R2.Drawable2.ic_pay_bestpay;
                break;
            case PAY_TYPE_WEIXIN_UNION:
                refId = R2.Drawable2.ic_pay_wechat;
                break;
            // The last case needs no break; any unmatched payType leaves refId at -1.
            case PAY_TYPE_ALIPAY_UNION:
                refId = R2.Drawable2.ic_pay_alipay;
        }

        return refId;
    }

    /**
     * Returns a display name for the same codes getLogoId handles. It gives "" for codes with no
     * case (6, 7, 14) and for PAY_TYPE_ANDROID with an unlisted subtype, so callers should treat
     * "" as no name.
     */
    public static String getName(int payType, int subtype) {
        String name;
        name = "";
        switch (payType) {
            case PAY_TYPE_ALIPAY:
                name = "支付宝";
                break;
            case PAY_TYPE_ALIPAY_NEW:
                name = "支付宝";
                break;
            case PAY_TYPE_WEIXIN:
                name = "微信";
                break;
            case PAY_TYPE_JINGDONG:
                name = "京东";
                break;
            case PAY_TYPE_BANKCARD:
                name = "银行卡";
                break;
            case PAY_TYPE_CREDITCARD:
                name = "银行卡";
                break;
            case PAY_TYPE_UNION:
                name = "云闪付";
                break;
            case PAY_TYPE_PAYPAL:
                name = "PayPal";
                break;
            case PAY_TYPE_CMBBANK:
                name = "一网通";
                break;
            // For example, getName(12, 3) returns the name under TYPE_ANDROID_XIAOMI, while
            // getName(12, 9) returns "".
            case PAY_TYPE_ANDROID:
                switch (subtype) {
                    case TYPE_ANDROID_HUAWEI:
                        name = "华为Pay";
                        break;
                    case TYPE_ANDROID_SANXING:
                        name = "三星Pay";
                        break;
                    case TYPE_ANDROID_XIAOMI:
                        name = "小米Pay";
                        break;
                    case TYPE_ANDROID_MEIZU:
                        name = "魅族Pay";
                        break;
                    default:
                        name = "";
                }
                break;
            case PAY_TYPE_BEST_PAY:
                name = "翼支付";
                break;
            case PAY_TYPE_WEIXIN_UNION:
                name = "微信";
                break;
            case PAY_TYPE_ALIPAY_UNION:
                name = "支付宝";
        }

        return name;
    }

    /**
     * These instance fields have no initializers, so a new instance has type 0, which matches no
     * case in getLogoId or getName; its strings start null.
     */
    public String desc;
    public String discountRate;
    public boolean isDefault;
    public boolean isRecommend;
    public String name;
    public int isShowDetail;
    public boolean cmbFreePay;

    public String cmbFreePayCreditLine;
    public boolean alipayWithholding;
    public int type;
    public int subType;
    public PromotionDetailDto promotionDetailDto;
    public String noAppTips;
    public String alipayWithholdingCreditLine;

    public UCarPayType() {
    }
}
