/*
 * Holds the common inputs of a payment request: order, platform, type and subtype, amount, card,
 * discount, reward and recharge-entry data. The rCar and uCar parameter classes extend it.
 * bankcardInfo starts as an empty BankcardInfoEntry rather than null, so its isEmpty tells whether
 * a card was filled in.
 */
package com.lorvalix.businesscomponent.pay.common.mode;

import com.lorvalix.base.mode.BaseEntry;

public class PayParams extends BaseEntry {
    /**
     * UCAR_PAY and RCAR_PAY are the two payPlatform values named in the field comment below.
     */
    public static final int UCAR_PAY = 1;
    public static final int RCAR_PAY = 2;
    public static final int REWARD_DRIVER = 1;
    private static final long serialVersionUID = 1L;
    /**
     * 订单号
     */
    public String orderId;
    /**
     * 支付渠道（1为uCar支付，2为rCar支付）
     */
    public int payPlatform;
    /**
     * 支付类型
     */
    public int payType;
    /**
     * 支付金额
     */
    public double payAmount;
    /**
     * 银行卡信息
     */
    public BankcardInfoEntry bankcardInfo = new BankcardInfoEntry();
    /**
     * 折扣比率
     */
    public String discountRate;
    /**
     * 支付子类型
     */
    public int subPayType;
    /**
     * 代驾小费标识
     */
    public int rewardFlag;
    public String rewardMsg;
    /**
     * 是否检测优惠券 不检测  false  检测true，默认值false
     */
    public boolean checkDiscount;
    /**
     * 去支付的入口
     */
    public int toRechargeFromWhere;

    /**
     * cmbFreePay and alipayWithholding each pair with a credit line stored as a String; both flags
     * default to false.
     */
    public boolean cmbFreePay;

    public String cmbFreePayCreditLine;
    public boolean alipayWithholding;
    public String alipayWithholdingCreditLine;
}
