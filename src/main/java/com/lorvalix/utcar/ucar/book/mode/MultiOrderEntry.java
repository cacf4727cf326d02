package com.lorvalix.utcar.ucar.book.mode;

import java.io.Serializable;

public class MultiOrderEntry implements Serializable {
    public String estimateFee = "";//总估价
    public String orderTime = "";//下单时间
    public String cashCouponId = "";//优惠券id
    public String floatFactor = "1";//增强因子
    /**
     * Marked transient, so it is left out of Java serialization and reads 0 after deserializing.
     */
    public transient int day; //天数的， 1或2
    public int isRecommendCoupon=1;//是否推荐优惠券， 1 推荐 0 不推荐
    public String driverId;
    public Long schemeId;//多订单id
}
