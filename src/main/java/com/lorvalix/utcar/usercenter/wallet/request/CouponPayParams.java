package com.lorvalix.utcar.usercenter.wallet.request;

import com.lorvalix.businesscomponent.pay.common.mode.UcarPayParams;

/**
 * 套餐支付参数
 */
public class CouponPayParams extends UcarPayParams {
    //购买的套餐code
    public String comboCode;
}
