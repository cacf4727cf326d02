/*
 * Fee estimate payload: a header with title, descriptions and car type, plus listContent with one
 * Content per priced option. Each Content carries its own fee lines, coupon values, float-price
 * values and discount text. The nested item classes hold styled discount text and string pairs for
 * remarks. Everything is public fields with no logic, so values are exactly what the caller
 * stores.
 */
package com.lorvalix.businesscomponent.biz.mode;

import com.lorvalix.base.mode.BaseEntry;

import java.util.ArrayList;

public class PreFeeEntry extends BaseEntry {

    public boolean isRealFee = false; // 区分 预估/详情 两个类型

    public String title = ""; // 费用的主标题

    public String decone = "";

    public String dectwo = "";

    public int position = 0;

    /**
     * Starts as an empty list, so readers can iterate without a null check unless the list is
     * replaced.
     */
    public ArrayList<Content> listContent = new ArrayList<>();
    // 车型id
    public String carTypeId = "";
    public boolean allowDriverCall;
    //车俩推荐 和floatFactor 一起展示
    public String tip = "";
    /**
     * Boxed Integer, so it stays null when never set, and unboxing it into an int would then throw
     * NullPointerException.
     */
    public Integer priceType;
    public String rateLevel;

    public String estimateResult = "";


    public static class Content extends BaseEntry {

        public long schemeId;

        public String carTypeId = "";

        //他人下单是否可下单
        public boolean acceptCooperation;
        //他人代下单提示文案
        public String cooperationEditMsg;

        // 计价方式
        public int priceStrategy;


        public String estimatePriceDesc; //修改车型时预估价格变化提示文案

        public String estimateTitle = "";

        public int dayType;

        public int priceDateType;

        /**
         * Amounts in this class are held as strings, so they need converting before any
         * arithmetic.
         */
        public String estimateValue = "";

        /**
         * Holds FeeItemEntry rows and is empty by default rather than null.
         */
        public ArrayList<FeeItemEntry> pricelist = new ArrayList<>();

        public String feeDesc = "";
        // "estimateCouponStatus":1
        public int estimateCouponStatus;//预估价优惠券状态 0 : 不使用优惠券，-1 : 使用优惠券，但是金额为 0
        // "estimateCouponkind":1//0或空：系统券，1：车型券
        public int estimateCouponkind;//优惠券类型
        public String estimateCouponId = "";//预估优惠券id
        public String estimateCouponAmount = "";//预估优惠券金额
        public String entEstimateDiscountValue = "";//企业预估优折后价惠券金额
        public String estimateOriginValue = "";//预估优折后价惠券金额
        public String estimateCouponTitle = "";//优惠券不可用时提示文案

        public String floatLimit = ""; //浮动下限

        public String estimateAmountBeforeValue = ""; // 预估计价前的金额

        public boolean showFloatLimit = false; // 是否显示浮动下限

        public boolean isEntEstimateDiscount = false; // 是否有企业预估折扣费

        // 远郊区预估文案
        public boolean isShowMaybeOutCity;

        public String maybeOutCityDesc;

        public String floatFactor = ""; // 浮动时间/路径因子

        public String amountLimitRemark = ""; // 浮动金额上下限提示文案

        public String carTypeDesc = "";//车型描述

        public String carTypeName = "";

        public String floatFactorRemark = ""; // 形式: "[时长]上浮[0.00]元/分钟"

        public String imageUrl = "";//url

        public ArrayList<FloatFactorRemarkSpecialItem> floatFactorRemarkSpecial = new ArrayList<>();

        // 远郊区文案
        public boolean isShowOutCity;

        public String outCityDesc;
        //优惠总计
        public String discountedAmount;

        //活动折扣
        public ArrayList<ActivityDisountItem> activityDiscount = new ArrayList<>();
        /**
         * Defaults to true, unlike every other boolean in Content, which starts false.
         */
        public boolean cooperationEdit = true;//顺风车合乘是否可修改
        // 当日总价=原价(如何展示总价（原价）?) -活动折扣-企业预估优惠-权益折扣-降费优惠-预估优惠券
        public String entDiscountDesc = ""; // 企业预估折扣费活动折扣,0不展示
        public String creditDiscountDesc = ""; // 权益折扣
        public String promotionDiscountDesc = ""; // 降费优惠
        /**
         * The string fields from here down start as null, not empty, so a read can yield null.
         */
        public String specialPackageDesc; //特惠包
        public String specialPackageDescInEstimatePage;//特惠包预估文案
        public String date;
        /**
         * Held as text, so the sign test described beside it needs a numeric parse first.
         */
        public String lowPeakDiscountDesc;//正整数就是错峰出行，负整数就是错峰出行不可用
        public boolean haveNoCoupon;
        public boolean isAmountLimit;// 金额浮动下限是否折后价 1
        public boolean isFloatPrice;// 是否实时定价 1
        public String pickupVipMoney;//礼宾预估价
    }

    /**
     * One styled text run: a color string, the text, an italic flag and an int font size.
     */
    public static class ActivityDisountItem extends BaseEntry {
        public String color = "";
        public String text = "";
        public boolean isItalic; //是否倾斜 如果是 则含意思是 字斜体
        public int androidFontSize; //字体大小
    }

    /**
     * Plain string pair stored in Content.floatFactorRemarkSpecial.
     */
    public static class FloatFactorRemarkSpecialItem extends BaseEntry {
        public String k = "";
        public String v = "";
    }
}
