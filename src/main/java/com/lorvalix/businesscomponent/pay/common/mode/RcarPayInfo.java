/*
 * Carries an rCar payment response: Alipay and WeChat data, the charged amount, bank amount, a
 * refresh flag, a credit card URL, a prompt and the checked fee type. ailpayinfo starts as "" and
 * wxinfo starts as null.
 */
package com.lorvalix.businesscomponent.pay.common.mode;

import com.lorvalix.base.mode.BaseEntry;

public class RcarPayInfo extends BaseEntry {
    /**
     * 支付宝
     */
    public String ailpayinfo = "";
    /**
     * 微信
     */
    public String wxinfo;
    /**
     * 实际收费金额
     */
    public double actualAmount;
    /**
     * 银行支付金额
     */
    public int bankAmount;
    /**
     * 是否需要刷新
     */
    public int needRefresh;
    public String creditCardUrl;
    public String prompt;
    public String feeCheckedType;
}
