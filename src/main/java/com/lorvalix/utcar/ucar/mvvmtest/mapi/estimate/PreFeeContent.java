/*
 * Holds one car type's fee estimate as a plain serializable bean: car type identity and image,
 * estimated and pre-discount prices, coupon, float-factor, cross-city, cooperation and
 * discount-text values, plus lists of fee lines, price strings, float-factor remarks and activity
 * discounts. Each instance field has one getter and one setter with no logic, validation or
 * derived values, so a reader sees exactly what the last setter stored. Most strings and all lists
 * start non-null (empty), but several strings start null and the setters accept null.
 */
package com.lorvalix.utcar.ucar.mvvmtest.mapi.estimate;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.utcar.ucar.book.mapi.estimate.FeeDesc;
import com.lorvalix.utcar.ucar.book.mapi.estimate.FloatFactorDesc;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Amounts such as estimateValue and estimateCouponAmount are kept as text, so any arithmetic or
 * formatting is left to callers. Related values are not tied together here: setting a coupon id
 * does not change haveNoCoupon, and isShowOutCity does not fill outCityDesc.
 */
public class PreFeeContent implements Serializable {
    /**
     * Public static and never assigned in this class, so it stays null unless set from outside;
     * because it is static, Java serialization does not write it with an instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 车型Id
     */
    private String carTypeId = "";

    /**
     * 预计费用标题
     */
    private String estimateTitle = "";

    /**
     * 预计费用
     */
    private String estimateValue = "";

    /**
     * 车型名称
     */
    private String carTypeName = "";

    /**
     * 车型图片地址
     */
    private String imageUrl = "";

    /**
     * 用车价格
     */
    private ArrayList<FeeDesc> feeList = new ArrayList<>();

    /**
     * Price lines as bare strings, kept apart from the structured feeList; it starts as an empty
     * list, so a fresh instance never returns null here unless a caller sets null.
     */
    private ArrayList<String> priceList = new ArrayList<>();

    /**
     * 浮动因子描述
     */
    private String feeDesc = "";

    /**
     * 预估优惠券id
     */
    private String estimateCouponId = "";

    /**
     * 优惠券面值
     */
    private String estimateCouponAmount = "";

    /**
     * 未打折前预估价
     */
    private String estimateOriginValue = "";

    /**
     * 优惠券文本
     */
    private String estimateCouponTitle = "";

    /**
     * 浮动限制
     */
    private String floatLimit = "";

    /**
     * 折前价-专车正式订单未使用（预估接口使用）
     */
    private String estimateAmountBeforeValue = "";

    /**
     * 是否展示浮动限制
     */
    private boolean showFloatLimit = false;

    /**
     * 是否是年包的预估价
     */
    private boolean isEntEstimateDiscount = false;

    /**
     * 浮动因子是否在有效时间
     */
    private String floatFactor = "";

    /**
     * 车型超载金额说明
     */
    private String amountLimitRemark = "";

    /**
     * 车型描述
     */
    private String carTypeDesc = "";

    /**
     * 浮动因子描述
     */
    private ArrayList<String> floatFactorRemark = new ArrayList<>();


    /**
     * 特殊浮动因子描述
     */
    private ArrayList<FloatFactorDesc> floatFactorRemarkSpecial = new ArrayList<>();

    /**
     * 活动优惠
     */
    private ArrayList<DisaccountDesc> activityDiscount = new ArrayList<>();

    /**
     * 当没有该优惠时，设置为0
     */
    private int dayType;

    /**
     * 优惠券归属（专车券）
     */
    private int estimateCouponkind;

    /**
     * 是否超出可接城内范围
     */
    private boolean isShowOutCity;

    /**
     * 是否可能超出可接城内范围
     */
    private boolean isShowMaybeOutCity;

    /**
     * 疑似跨城描述
     */
    private String maybeOutCityDesc;

    /**
     * 跨城描述
     */
    private String outCityDesc;

    /**
     * 是否是浮动价格
     */
    private boolean isFloatPrice;

    /**
     * 是否超出超载服务的金额边界
     */
    private boolean isAmountLimit;

    /**
     * 当返回空时，表示没有券
     */
    private boolean haveNoCoupon;

    /**
     * 是否可协同
     */
    private boolean cooperationDisplay;

    /**
     * 是否可协助
     */
    private boolean cooperationEdit;

    /**
     * Has no initializer, so it is null until set, unlike the empty-string defaults above; callers
     * that concatenate or measure it must handle null.
     */
    private String cooperationEditMsg;

    /**
     * 年包优惠文案
     */
    private String entEstimateDiscountValue;

    /**
     * 接机贵宾
     */
    private String pickupVipMoney;

    /**
     * 特殊套餐介绍描述
     */
    private String specialPackageDesc;

    /**
     * 特殊套餐预估页展示描述
     */
    private String specialPackageDescInEstimatePage;

    /**
     * 年包用户预估
     */
    private String entDiscountDesc = "";

    /**
     * 信用订单用户预估
     */
    private String creditDiscountDesc = "";

    /**
     * 活动用户预估
     */
    private String promotionDiscountDesc = "";

    /**
     * 目的是用来判断该用户是否能接送机协同（后台默认该产品是否允许协同）
     */
    private boolean acceptCooperation = true;

    /**
     * The backing field is declared just below this accessor and has no initializer, so this
     * returns null on a fresh instance.
     */
    public String getEstimatePriceDesc() {
        return estimatePriceDesc;
    }

    public void setEstimatePriceDesc(String estimatePriceDesc) {
        this.estimatePriceDesc = estimatePriceDesc;
    }

    /**
     * 预估价说明
     */
    private String estimatePriceDesc;

    /**
     * Starts null, unlike most other string fields, so a fresh instance returns null rather than
     * an empty string.
     */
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
     * Returns the stored list itself, so adding to or clearing the result changes this object's
     * state directly.
     */
    public ArrayList<DisaccountDesc> getActivityDiscount() {
        return activityDiscount;
    }

    /**
     * Stores the given reference without copying, so later changes the caller makes to that list
     * show through here; passing null makes the getter return null.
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

    /**
     * An int field with no initializer, so it reads 0 until set; the field comment treats 0 as the
     * no-discount case, which is therefore also the state of a fresh instance.
     */
    public int getDayType() {
        return dayType;
    }

    public void setDayType(int dayType) {
        this.dayType = dayType;
    }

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

    /**
     * Also an uninitialized int, so it is 0 until a value is set.
     */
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

    /**
     * Stored independently of estimateValue: setting the estimate does not update this
     * pre-discount value, so both must be set to keep them consistent.
     */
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

    /**
     * Returns the live list; it starts empty, not null.
     */
    public ArrayList<String> getFloatFactorRemark() {
        return floatFactorRemark;
    }

    public void setFloatFactorRemark(ArrayList<String> floatFactorRemark) {
        this.floatFactorRemark = floatFactorRemark;
    }

    /**
     * Same sharing rule as the other lists: the stored list is returned and set by reference.
     */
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
     * Under JavaBeans naming, getIsAmountLimit exposes a property called isAmountLimit, matching
     * the field name; renaming it to isAmountLimit() would turn the property name into
     * amountLimit.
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
     * Returns the stored list, so mutating it changes this object; it is an empty list unless
     * replaced.
     */
    public ArrayList<String> getPriceList() {
        return priceList;
    }

    public void setPriceList(ArrayList<String> priceList) {
        this.priceList = priceList;
    }

    /**
     * Returns the live fee list, which starts empty; the setter below stores the caller's list
     * without copying.
     */
    public ArrayList<FeeDesc> getFeeList() {
        return feeList;
    }

    public void setFeeList(ArrayList<FeeDesc> feeList) {
        this.feeList = feeList;
    }

    /**
     * The only boolean here that starts true; the others start false, so a fresh instance already
     * allows cooperation until told otherwise.
     */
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

    public boolean getCooperationDisplay() {
        return cooperationDisplay;
    }

    public void setCooperationDisplay(boolean cooperationDisplay) {
        this.cooperationDisplay = cooperationDisplay;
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
     * Unlike the getIs... accessors, this uses the is prefix, so bean-based tools see a property
     * named showFloatLimit, matching the field.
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

    public void setIsEntEstimateDiscount(boolean isEntEstimateDiscount) {
        this.isEntEstimateDiscount = isEntEstimateDiscount;
    }

    /**
     * Starts false and is not derived from estimateCouponId or estimateCouponAmount, so a fresh
     * instance reports that it has a coupon even when every coupon field is empty.
     */
    public boolean getHaveNoCoupon() {
        return haveNoCoupon;
    }

    /**
     * Only this setter changes the flag; clearing the coupon fields elsewhere leaves it as it was.
     */
    public void setHaveNoCoupon(boolean haveNoCoupon) {
        this.haveNoCoupon = haveNoCoupon;
    }

}
