/*
 * Extends PayParams with what a uCar payment needs: business type and id, company, coupon package,
 * recharge type, the transaction id used to query the result, the amount actually paid and a phone
 * number.
 */
package com.lorvalix.businesscomponent.pay.common.mode;

/**
 * <p>
 * Description: Ucar支付参数
 * <p>
 */
public class UcarPayParams extends PayParams {
    //uCar支付订单类型

    public static final String BIZ_TYPE_COUPON = "1002";
    public static final String BIZ_TYPE_GIFT = "1001";
    public static final String BIZ_TYPE_PAY = "1003";
    /**
     * 1004 and 1005 are valid bizType codes beside the three the bizType comment lists. bizType is
     * a String, so compare it with equals.
     */
    public static final String BIZ_TYPE_PREPAY = "1004";
    public static final String BIZ_TYPE_MULTI_PREPAY = "1005";

    public int payMode;

    /**
     * rechargeType starts at 101 unless the caller sets it.
     */
    public int rechargeType = 101;
    /**
     * 业务类型，“1001=赠送券”，“1002=助力券”，“1003=支付单”
     */
    public String bizType;
    /**
     * 业务Id
     */
    public String bizId;
    public String companyId;
    public String couponPackageCode;
    /**
     * 本次支付的业务流水号（充值时生成），查询支付结果用
     */
    public String businessId;
    /**
     * 实际支付的金额
     */
    public String realPayAmount;
    /**
     * 手机号
     */
    public String mobile;
    public String payName;
}
