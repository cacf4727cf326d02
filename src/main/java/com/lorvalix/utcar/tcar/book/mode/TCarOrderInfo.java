/*
 * Extends the shared order data with ride-specific booking choices; every field starts with a
 * non-null default except the area code, the SMS flag and the use time, which start as null.
 */
package com.lorvalix.utcar.tcar.book.mode;

import com.lorvalix.businesscomponent.bizline.data.BaseOrderInfo;
import com.lorvalix.utcar.usercenter.wallet.mode.CouponsEntry;

import java.util.Date;

public class TCarOrderInfo extends BaseOrderInfo {

    public String countryCode;//区号

    public String isRidingSMS;


    public Integer tip = 0;//小费
    public String driverMessage = "";//司机留言
    public Boolean isPickUpByMeter = false;//是否计价
    public Date useCarTime = null;//用车时间
    public String couponId = "";//优惠券Id
    public Integer couponAmount = 0;//优惠券减免金额
    public CouponsEntry selectCoupon = new CouponsEntry();//优惠券信息
}
