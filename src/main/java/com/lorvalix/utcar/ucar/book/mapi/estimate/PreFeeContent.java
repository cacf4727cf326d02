/*
 * Serializable holder for one car type's estimate data: value and coupon fields kept as text,
 * discount and float-factor copy, out-of-range and cooperation flags, and several bare int codes.
 * It has no logic beyond getters and setters, so outside code fills and reads every field. Nothing
 * here checks that related fields agree, such as estimateValue against estimateOriginValue, or a
 * flag against its text. Value fields stay Strings, so this class does no parsing or rounding. The
 * list fields are handed out and stored by reference, so a caller that changes a returned list
 * also changes this object.
 */
package com.lorvalix.utcar.ucar.book.mapi.estimate;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description: 租金及取送车费用
 */
public class PreFeeContent implements Serializable {
    /**
     * Static, so Java serialization never writes it and all instances share one value; no code in
     * this class reads or writes it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Most String fields start as an empty string, so their getters return "" rather than null
     * until a setter passes null. The text fields further down with no initializer, such as
     * maybeOutCityDesc, outCityDesc and pickupVipMoney, start as null instead.
     */
    private String carTypeId = "";
    private String estimateTitle = "";
    private String estimateValue = "";
    private String carTypeName = "";
    /**
     * Defaults to 0 until set; the class accepts any int and gives the number no meaning.
     */
    private int dayType;
    private String imageUrl = "";
    /**
     * Starts as an empty list, not null, so callers can iterate it at once; setFeeList can still
     * replace it with null.
     */
    private ArrayList<FeeDesc> feeList = new ArrayList<>();
    private String feeDesc = "";
    private String estimateCouponId = "";
    private String estimateCouponAmount = "";
    private String estimateOriginValue = "";
    private String estimateCouponTitle = "";
    private String floatLimit = "";
    // 计算前的金额
    private String estimateAmountBeforeValue = "";
    /**
     * Independent of floatLimit: setting floatLimit does not change this flag, which starts false
     * while floatLimit starts empty.
     */
    private boolean showFloatLimit = false;
    /**
     * Set independently of amountLimitRemark; a true flag does not require the remark to be
     * non-empty.
     */
    private boolean isAmountLimit;
    private boolean isFloatPrice;
    private boolean isShowOutCity;//是否显示范围外
    private boolean isShowMaybeOutCity;//是否显示可能范围外
    private String maybeOutCityDesc;//可能超出有界范围文案
    private String outCityDesc;//超出服务范围文案
    private String pickupVipMoney;
    /**
     * Starts at 0. It is an int code while the other coupon fields are Strings, and the class
     * never checks one against the other.
     */
    private int estimateCouponkind;
    private boolean isEntEstimateDiscount = false;
    private String floatFactor = "";//浮动因子
    private String estimatePriceDesc;//预估价格文案
    private String amountLimitRemark = "";//限额文案
    private String carTypeDesc = "";//车型描述
    private ArrayList<String> floatFactorRemark = new ArrayList<>();//浮动因子文案
    private ArrayList<FloatFactorDesc> floatFactorRemarkSpecial = new ArrayList<>();//特殊浮动因子
    private ArrayList<DisaccountDesc> activityDiscount = new ArrayList<>();//活动优惠文案
    private String entDiscountDesc = "";//企业优惠文案
    private String creditDiscountDesc = "";//信用优惠文案
    private String promotionDiscountDesc = "";//促销优惠文案
    /**
     * The only boolean that starts true, so an instance on which setAcceptCooperation is never
     * called reports true.
     */
    private boolean acceptCooperation = true;//协同方是否接单
    private boolean cooperationEdit = false;//协同方能否接受修改
    private String cooperationEditMsg;//协同方能否接受修改的文案
    private boolean haveNoCoupon;//是否暂无优惠券
    private String specialPackageDesc;//特殊套餐文案
    private String specialPackageDescInEstimatePage;//特殊套餐文案(预估费用页)
    /**
     * No initializer, so it is null until set, while the related flag isEntEstimateDiscount starts
     * false.
     */
    private String entEstimateDiscountValue;//预估费用-企业优惠文案

    /**
     * Defaults to 0L, and is a long, unlike the String id fields such as carTypeId.
     */
    private long schemeId;

    private int priceStrategy;

    private String lowPeakDiscountDesc;//低峰优惠文案

    private String discountedAmount;//折扣金额

    private int priceDateType;//价格日期类型

    public String getEstimatePriceDesc() {
        return estimatePriceDesc;
    }

    public void setEstimatePriceDesc(String estimatePriceDesc) {
        this.estimatePriceDesc = estimatePriceDesc;
    }

    public String getPickupVipMoney() {
        return pickupVipMoney;
    }

    public void setPickupVipMoney(String pickupVipMoney) {
        this.pickupVipMoney = pickupVipMoney;
    }

    public String getOutCityDesc() {
        return outCityDesc;
    }

    public void setOutCityDesc(String outCityDesc) {
        this.outCityDesc = outCityDesc;
    }

    public String getSpecialPackageDesc() {
        return specialPackageDesc;
    }

    public void setSpecialPackageDesc(String specialPackageDesc) {
        this.specialPackageDesc = specialPackageDesc;
    }

    public String getSpecialPackageDescInEstimatePage() {
        return specialPackageDescInEstimatePage;
    }

    public void setSpecialPackageDescInEstimatePage(String specialPackageDescInEstimatePage) {
        this.specialPackageDescInEstimatePage = specialPackageDescInEstimatePage;
    }

    public String getEntEstimateDiscountValue() {
        return entEstimateDiscountValue;
    }

    public void setEntEstimateDiscountValue(String entEstimateDiscountValue) {
        this.entEstimateDiscountValue = entEstimateDiscountValue;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this
     * object's state.
     */
    public ArrayList<DisaccountDesc> getActivityDiscount() {
        return activityDiscount;
    }

    /**
     * Stores the given reference without copying. Later changes by the caller show through, and
     * passing null makes the getter return null.
     */
    public void setActivityDiscount(ArrayList<DisaccountDesc> activityDiscount) {
        this.activityDiscount = activityDiscount;
    }

    public String getAmountLimitRemark() {
        return amountLimitRemark;
    }

    public void setAmountLimitRemark(String amountLimitRemark) {
        this.amountLimitRemark = amountLimitRemark;
    }

    public String getCarTypeDesc() {
        return carTypeDesc;
    }

    public void setCarTypeDesc(String carTypeDesc) {
        this.carTypeDesc = carTypeDesc;
    }

    public String getCarTypeId() {
        return carTypeId;
    }

    public void setCarTypeId(String carTypeId) {
        this.carTypeId = carTypeId;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    public int getDayType() {
        return dayType;
    }

    public void setDayType(int dayType) {
        this.dayType = dayType;
    }

    /**
     * The coupon amount stays a String; any combining with estimateValue into a final price has to
     * happen outside this class.
     */
    public String getEstimateCouponAmount() {
        return estimateCouponAmount;
    }

    public void setEstimateCouponAmount(String estimateCouponAmount) {
        this.estimateCouponAmount = estimateCouponAmount;
    }

    public String getEstimateCouponId() {
        return estimateCouponId;
    }

    public void setEstimateCouponId(String estimateCouponId) {
        this.estimateCouponId = estimateCouponId;
    }

    public int getEstimateCouponkind() {
        return estimateCouponkind;
    }

    public void setEstimateCouponkind(int estimateCouponkind) {
        this.estimateCouponkind = estimateCouponkind;
    }

    public String getEstimateCouponTitle() {
        return estimateCouponTitle;
    }

    public void setEstimateCouponTitle(String estimateCouponTitle) {
        this.estimateCouponTitle = estimateCouponTitle;
    }

    public String getEstimateOriginValue() {
        return estimateOriginValue;
    }

    public void setEstimateOriginValue(String estimateOriginValue) {
        this.estimateOriginValue = estimateOriginValue;
    }

    public String getEstimateTitle() {
        return estimateTitle;
    }

    public void setEstimateTitle(String estimateTitle) {
        this.estimateTitle = estimateTitle;
    }

    public String getEstimateValue() {
        return estimateValue;
    }

    public void setEstimateValue(String estimateValue) {
        this.estimateValue = estimateValue;
    }

    public String getFeeDesc() {
        return feeDesc;
    }

    public void setFeeDesc(String feeDesc) {
        this.feeDesc = feeDesc;
    }

    public String getFloatFactor() {
        return floatFactor;
    }

    public void setFloatFactor(String floatFactor) {
        this.floatFactor = floatFactor;
    }

    public ArrayList<String> getFloatFactorRemark() {
        return floatFactorRemark;
    }

    /**
     * Same sharing as setActivityDiscount: the list is kept by reference and may be set to null.
     */
    public void setFloatFactorRemark(ArrayList<String> floatFactorRemark) {
        this.floatFactorRemark = floatFactorRemark;
    }

    public ArrayList<FloatFactorDesc> getFloatFactorRemarkSpecial() {
        return floatFactorRemarkSpecial;
    }

    public void setFloatFactorRemarkSpecial(ArrayList<FloatFactorDesc> floatFactorRemarkSpecial) {
        this.floatFactorRemarkSpecial = floatFactorRemarkSpecial;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * With the getIs prefix, the JavaBeans property name is isAmountLimit, which matches the
     * field. The other getIs accessors below follow the same pattern.
     */
    public boolean getIsAmountLimit() {
        return isAmountLimit;
    }

    public void setIsAmountLimit(boolean isAmountLimit) {
        this.isAmountLimit = isAmountLimit;
    }

    public boolean getIsFloatPrice() {
        return isFloatPrice;
    }

    public void setIsFloatPrice(boolean isFloatPrice) {
        this.isFloatPrice = isFloatPrice;
    }

    public boolean getIsShowMaybeOutCity() {
        return isShowMaybeOutCity;
    }

    public void setIsShowMaybeOutCity(boolean isShowMaybeOutCity) {
        this.isShowMaybeOutCity = isShowMaybeOutCity;
    }

    public boolean getIsShowOutCity() {
        return isShowOutCity;
    }

    public void setIsShowOutCity(boolean isShowOutCity) {
        this.isShowOutCity = isShowOutCity;
    }

    public String getMaybeOutCityDesc() {
        return maybeOutCityDesc;
    }

    public void setMaybeOutCityDesc(String maybeOutCityDesc) {
        this.maybeOutCityDesc = maybeOutCityDesc;
    }

    /**
     * Hands out the live list, which is empty rather than null unless setFeeList stored null.
     */
    public ArrayList<FeeDesc> getFeeList() {
        return feeList;
    }

    /**
     * Replaces the list reference; the previous list object is no longer held by this instance,
     * but it is not cleared.
     */
    public void setFeeList(ArrayList<FeeDesc> feeList) {
        this.feeList = feeList;
    }

    public boolean getAcceptCooperation() {
        return acceptCooperation;
    }

    public void setAcceptCooperation(boolean acceptCooperation) {
        this.acceptCooperation = acceptCooperation;
    }

    public boolean getCooperationEdit() {
        return cooperationEdit;
    }

    public void setCooperationEdit(boolean cooperationEdit) {
        this.cooperationEdit = cooperationEdit;
    }

    public String getCooperationEditMsg() {
        return cooperationEditMsg;
    }

    public void setCooperationEditMsg(String cooperationEditMsg) {
        this.cooperationEditMsg = cooperationEditMsg;
    }

    public String getEntDiscountDesc() {
        return entDiscountDesc;
    }

    public void setEntDiscountDesc(String entDiscountDesc) {
        this.entDiscountDesc = entDiscountDesc;
    }

    public String getCreditDiscountDesc() {
        return creditDiscountDesc;
    }

    public void setCreditDiscountDesc(String creditDiscountDesc) {
        this.creditDiscountDesc = creditDiscountDesc;
    }

    public String getPromotionDiscountDesc() {
        return promotionDiscountDesc;
    }

    public void setPromotionDiscountDesc(String promotionDiscountDesc) {
        this.promotionDiscountDesc = promotionDiscountDesc;
    }

    public String getFloatLimit() {
        return floatLimit;
    }

    public void setFloatLimit(String floatLimit) {
        this.floatLimit = floatLimit;
    }

    public String getEstimateAmountBeforeValue() {
        return estimateAmountBeforeValue;
    }

    public void setEstimateAmountBeforeValue(String estimateAmountBeforeValue) {
        this.estimateAmountBeforeValue = estimateAmountBeforeValue;
    }

    /**
     * Uses the plain is prefix, unlike the getIs getters, so its JavaBeans property name is
     * showFloatLimit.
     */
    public boolean isShowFloatLimit() {
        return showFloatLimit;
    }

    public void setShowFloatLimit(boolean showFloatLimit) {
        this.showFloatLimit = showFloatLimit;
    }

    public boolean getIsEntEstimateDiscount() {
        return isEntEstimateDiscount;
    }

    public void setIsEntEstimateDiscount(boolean entEstimateDiscount) {
        isEntEstimateDiscount = entEstimateDiscount;
    }

    /**
     * Starts false because it has no initializer; the primitive booleans here can never hold null.
     */
    public boolean getHaveNoCoupon() {
        return haveNoCoupon;
    }

    public void setHaveNoCoupon(boolean haveNoCoupon) {
        this.haveNoCoupon = haveNoCoupon;
    }

    public long getSchemeId() {
        return schemeId;
    }

    public void setSchemeId(long schemeId) {
        this.schemeId = schemeId;
    }

    /**
     * Like dayType and priceDateType, a bare int code that defaults to 0; this class defines no
     * constants for its values.
     */
    public int getPriceStrategy() {
        return priceStrategy;
    }

    public void setPriceStrategy(int priceStrategy) {
        this.priceStrategy = priceStrategy;
    }

    public String getLowPeakDiscountDesc() {
        return lowPeakDiscountDesc;
    }

    public void setLowPeakDiscountDesc(String lowPeakDiscountDesc) {
        this.lowPeakDiscountDesc = lowPeakDiscountDesc;
    }

    public String getDiscountedAmount() {
        return discountedAmount;
    }

    public void setDiscountedAmount(String discountedAmount) {
        this.discountedAmount = discountedAmount;
    }

    public int getPriceDateType() {
        return priceDateType;
    }

    public void setPriceDateType(int priceDateType) {
        this.priceDateType = priceDateType;
    }
}
