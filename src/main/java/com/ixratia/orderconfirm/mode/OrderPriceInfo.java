/*
 * Holds an order's price breakdown as plain mutable data: integer amounts and fees, two boolean
 * flags, a list of price detail entries and two slots typed as Object. Each getter returns its
 * field as is, and each setter stores its argument without checks, so no field depends on another
 * and setters can be called in any order. A field never set keeps Java's default of 0, false or
 * null. Only code in the same package can create instances, and Serializable lets the instance
 * state travel through Java serialization.
 */
package com.ixratia.orderconfirm.mode;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderPriceInfo implements Serializable {
    /**
     * Amounts throughout the class are plain ints, with no unit conversion or range check here; a
     * field that no setter has touched reads as 0.
     */
    private int deposit; //押金金额
    /**
     * Declared as Object, so any value can be stored and a reader has to cast it; when an instance
     * is serialized, the value held here must itself be Serializable or writing fails with
     * NotSerializableException.
     */
    private Object deptAdjustList; //服务站调价列表
    private Object discountList;
    /**
     * Like specialPromotion, this is a primitive boolean, so an unset flag cannot be told apart
     * from an explicit false.
     */
    private boolean haveChannelFreePromotion;
    private int levelTotalPrice; //车型总价
    private int longRentLevelAvePrice; //长租车型级别的平均价格
    private int longRentLevelTotalPrice; //长租车型级别的总价格
    private int longRentModeAvePrice; // 长租车型的平均价格
    private int longRentModeTotalPrice; // 长租车型的总价格
    private int overmileFee; // 超里程费用
    private int overtimeFee; // 超时费用
    private int preTotalPrice; // 参考原价
    /**
     * The list is stored and returned by reference, not copied, and it is null until
     * setPriceDetailList is called.
     */
    private ArrayList<OrderPriceDetaiInfo> priceDetailList; // 价格详情
    /**
     * Stored as an int, not a boolean; this class neither checks nor interprets the value.
     */
    private int rentHaveHoliday; // 是否含节假日
    private int special; // 特殊车型的加价
    private int specialAvePrice;
    private boolean specialPromotion;
    private int standAvePrice;
    private int totalAdditionServiceFee; // 增值服务费总金额
    private int totalDiscountFee;
    private int totalDiscountPrice; // 优惠金额
    private int totalInsureancePrice; // 保险金额
    /**
     * Not derived here: nothing in the class sums rent, insurance, service fees or discounts into
     * it, so it holds exactly what setTotalPrice stored, even when the parts disagree.
     */
    private int totalPrice; // 总计
    private int totalRentPrice; // 租金总金额
    private int totalServiceFee; // 服务费总金额
    private int vehicleLevelAvePrice;
    private int weekEndPrice;
    private int weekPrice;
    private int workDayPackageAvePrice;
    private int workDayPackageTotalPrice;

    /**
     * Package-private, so code outside com.ixratia.orderconfirm.mode cannot create instances with
     * new.
     */
    OrderPriceInfo() {
    }

    /**
     * Returns 0 when setDeposit was never called.
     */
    public int getDeposit() {
        return deposit;
    }

    /**
     * Accepts any int, including negative values, with no validation.
     */
    public void setDeposit(int deposit) {
        this.deposit = deposit;
    }

    /**
     * Returns the stored Object as is, or null if nothing was set.
     */
    public Object getDeptAdjustList() {
        return deptAdjustList;
    }

    public void setDeptAdjustList(Object deptAdjustList) {
        this.deptAdjustList = deptAdjustList;
    }

    public Object getDiscountList() {
        return discountList;
    }

    public void setDiscountList(Object discountList) {
        this.discountList = discountList;
    }

    public boolean isHaveChannelFreePromotion() {
        return haveChannelFreePromotion;
    }

    public void setHaveChannelFreePromotion(boolean haveChannelFreePromotion) {
        this.haveChannelFreePromotion = haveChannelFreePromotion;
    }

    public int getLevelTotalPrice() {
        return levelTotalPrice;
    }

    public void setLevelTotalPrice(int levelTotalPrice) {
        this.levelTotalPrice = levelTotalPrice;
    }

    public int getLongRentLevelAvePrice() {
        return longRentLevelAvePrice;
    }

    public void setLongRentLevelAvePrice(int longRentLevelAvePrice) {
        this.longRentLevelAvePrice = longRentLevelAvePrice;
    }

    public int getLongRentLevelTotalPrice() {
        return longRentLevelTotalPrice;
    }

    public void setLongRentLevelTotalPrice(int longRentLevelTotalPrice) {
        this.longRentLevelTotalPrice = longRentLevelTotalPrice;
    }

    public int getLongRentModeAvePrice() {
        return longRentModeAvePrice;
    }

    public void setLongRentModeAvePrice(int longRentModeAvePrice) {
        this.longRentModeAvePrice = longRentModeAvePrice;
    }

    public int getLongRentModeTotalPrice() {
        return longRentModeTotalPrice;
    }

    public void setLongRentModeTotalPrice(int longRentModeTotalPrice) {
        this.longRentModeTotalPrice = longRentModeTotalPrice;
    }

    public int getOvermileFee() {
        return overmileFee;
    }

    public void setOvermileFee(int overmileFee) {
        this.overmileFee = overmileFee;
    }

    public int getOvertimeFee() {
        return overtimeFee;
    }

    public void setOvertimeFee(int overtimeFee) {
        this.overtimeFee = overtimeFee;
    }

    public int getPreTotalPrice() {
        return preTotalPrice;
    }

    public void setPreTotalPrice(int preTotalPrice) {
        this.preTotalPrice = preTotalPrice;
    }

    /**
     * Returns the same list instance the setter received, so adding to or removing from the result
     * also changes this object's price details.
     */
    public ArrayList<OrderPriceDetaiInfo> getPriceDetailList() {
        return priceDetailList;
    }

    /**
     * Keeps a reference to the caller's list; later changes the caller makes to that list show
     * through getPriceDetailList.
     */
    public void setPriceDetailList(ArrayList<OrderPriceDetaiInfo> priceDetailList) {
        this.priceDetailList = priceDetailList;
    }

    public int getRentHaveHoliday() {
        return rentHaveHoliday;
    }

    public void setRentHaveHoliday(int rentHaveHoliday) {
        this.rentHaveHoliday = rentHaveHoliday;
    }

    public int getSpecial() {
        return special;
    }

    public void setSpecial(int special) {
        this.special = special;
    }

    public int getSpecialAvePrice() {
        return specialAvePrice;
    }

    public void setSpecialAvePrice(int specialAvePrice) {
        this.specialAvePrice = specialAvePrice;
    }

    public boolean isSpecialPromotion() {
        return specialPromotion;
    }

    public void setSpecialPromotion(boolean specialPromotion) {
        this.specialPromotion = specialPromotion;
    }

    public int getStandAvePrice() {
        return standAvePrice;
    }

    public void setStandAvePrice(int standAvePrice) {
        this.standAvePrice = standAvePrice;
    }

    public int getTotalAdditionServiceFee() {
        return totalAdditionServiceFee;
    }

    public void setTotalAdditionServiceFee(int totalAdditionServiceFee) {
        this.totalAdditionServiceFee = totalAdditionServiceFee;
    }

    public int getTotalDiscountFee() {
        return totalDiscountFee;
    }

    public void setTotalDiscountFee(int totalDiscountFee) {
        this.totalDiscountFee = totalDiscountFee;
    }

    public int getTotalDiscountPrice() {
        return totalDiscountPrice;
    }

    public void setTotalDiscountPrice(int totalDiscountPrice) {
        this.totalDiscountPrice = totalDiscountPrice;
    }

    public int getTotalInsureancePrice() {
        return totalInsureancePrice;
    }

    public void setTotalInsureancePrice(int totalInsureancePrice) {
        this.totalInsureancePrice = totalInsureancePrice;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    /**
     * Overwrites the total without touching any other field, so keeping it consistent with the
     * components is up to the caller.
     */
    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getTotalRentPrice() {
        return totalRentPrice;
    }

    public void setTotalRentPrice(int totalRentPrice) {
        this.totalRentPrice = totalRentPrice;
    }

    public int getTotalServiceFee() {
        return totalServiceFee;
    }

    public void setTotalServiceFee(int totalServiceFee) {
        this.totalServiceFee = totalServiceFee;
    }

    public int getVehicleLevelAvePrice() {
        return vehicleLevelAvePrice;
    }

    public void setVehicleLevelAvePrice(int vehicleLevelAvePrice) {
        this.vehicleLevelAvePrice = vehicleLevelAvePrice;
    }

    public int getWeekEndPrice() {
        return weekEndPrice;
    }

    public void setWeekEndPrice(int weekEndPrice) {
        this.weekEndPrice = weekEndPrice;
    }

    public int getWeekPrice() {
        return weekPrice;
    }

    public void setWeekPrice(int weekPrice) {
        this.weekPrice = weekPrice;
    }

    public int getWorkDayPackageAvePrice() {
        return workDayPackageAvePrice;
    }

    public void setWorkDayPackageAvePrice(int workDayPackageAvePrice) {
        this.workDayPackageAvePrice = workDayPackageAvePrice;
    }

    public int getWorkDayPackageTotalPrice() {
        return workDayPackageTotalPrice;
    }

    public void setWorkDayPackageTotalPrice(int workDayPackageTotalPrice) {
        this.workDayPackageTotalPrice = workDayPackageTotalPrice;
    }

    /**
     * Static, so every instance shares it, and it is not written out when an instance is
     * serialized.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
