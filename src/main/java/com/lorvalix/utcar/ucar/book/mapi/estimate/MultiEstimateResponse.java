/*
 * Serializable multi-car estimate result built from nested public-field classes. The top level
 * holds a price type, a driver-call flag and one CarTypePrice per car type. Each CarTypePrice
 * holds display text, discount descriptions, out-of-city flags and a list of DatePrice entries,
 * one per date. Each DatePrice holds amounts, float factor data, coupon state and a list of
 * FeeDesc items. Lists start empty rather than null.
 */
package com.lorvalix.utcar.ucar.book.mapi.estimate;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Describe: 预估单价
 */
public class MultiEstimateResponse implements Serializable {

    public int priceType;//预估类型
    public boolean allowDriverCall;//专车的是否允许司机呼叫

    public ArrayList<CarTypePrice> listContent = new ArrayList<CarTypePrice>();

    /**
     * Static nested class, so entries can be built and deserialized without an outer instance.
     */
    public static class CarTypePrice implements Serializable {

        public String carTypeId;//车型id
        public String carTypeName;
        public String imageUrl;
        /**
         * Defaults to true when it is not overwritten.
         */
        public boolean acceptCooperation = true;
        public boolean isShowOutCity;//是否显示超市提醒
        public String outCityDesc;
        public boolean isShowMaybeOutCity;//是否显示可能超市提醒
        public String maybeOutCityDesc;
        public String totalEstimateTitle;
        public String totalEstimateValue;
        public String promotionDiscountDesc; //自动折扣
        public String creditDiscountDesc; //信用体系折扣
        public String entDiscountDesc; //企业特惠
        public boolean cooperationEdit;
        public String cooperationEditMsg;


        public ArrayList<DatePrice> dateList = new ArrayList<DatePrice>();

        /**
         * One entry per date in the car type's dateList; amounts are held as strings, not numbers.
         */
        public static class DatePrice implements Serializable {
            public String estimateTitle;
            public String estimateAmountBeforeValue;
            public String estimateValue;//预估值
            public String estimateCouponAmount;
            public String discountedAmount;
            public String specialPackageDesc;
            public String lowPeakDiscountDesc;
            public String estimatePriceDesc;
            public String date;//预估日期
            public String estimateOriginValue;//原始预估价
            /**
             * schemeId is a primitive long, so a missing id reads as 0.
             */
            public long schemeId;//预估Id
            public String floatFactor;//浮动倍率
            public ArrayList<String> floatFactorRemark = new ArrayList<String>();//浮动倍率对应的文案
            public String floatLimit;//浮动封顶
            public int priceDateType;//日期类型
            public int priceStrategy;//价格策略
            public boolean showFloatLimit;
            public int estimateCouponStatus;
            public String estimateCouponId;
            public String estimateCouponTitle;
            public boolean haveNoCoupon;
            public boolean isEntEstimateDiscount;
            public ArrayList<FeeDesc> feeList = new ArrayList<FeeDesc>();//其他描述(不固定数据，
            //如，买单异动、小时封顶、异议车高标、时间差价、路桥费等)

            public static class FeeDesc implements Serializable {
                /**
                 * Single-letter fields are kept exactly as named; l is the only int among them.
                 */
                public String a;
                public String k;
                public int l;
                public String r;
                public String s;
                public String v;
            }
        }
    }
}
