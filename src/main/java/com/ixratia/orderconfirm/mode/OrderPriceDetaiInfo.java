/*
 * Holds one record of price figures as a mutable, serializable bean with one getter and one setter
 * per field and no computation; every field except everyDate is an int. Because the constructor is
 * package-private, code outside com.ixratia.orderconfirm.mode cannot create instances with new.
 * Such code gets instances from code in this package, from deserialization or through reflection,
 * and can still read and change every field through the public accessors.
 */
package com.ixratia.orderconfirm.mode;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the field list fixes the serialized form; renaming or
 * retyping any field breaks reading older copies.
 */
public class OrderPriceDetaiInfo implements Serializable {
    /**
     * Static, so it is excluded from serialization and shared by all instances; nothing in this
     * class uses it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * An int holds no fraction, so a rate such as 1.5 cannot be stored, and int division a caller
     * does with it truncates, e.g. 7 / 2 gives 3.
     */
    private int adjustRate;
    private int dayFlag;
    /**
     * Every int field starts at 0, so a 0 read back cannot tell a price that was never set from
     * one set to zero.
     */
    private int dayPrice;
    /**
     * The one non-int field: null until set, and kept as text with no date parsing or format
     * check.
     */
    private String everyDate;
    private int everyDayPrice;
    private int everyDepPrice;
    private int everyFinalDiscount;
    private int everyFinalLevelPrice;
    private int everyFinalPrice;
    private int everyPrePayDayPrice;
    /**
     * isDepprice and isMaxPosition are ints, so any int value can be stored; this class gives no
     * meaning to particular values.
     */
    private int isDepprice;
    private int isMaxPosition;
    private int levelEveryDayPrice;
    private int longRentEveryLevelDiscount;
    private int longRentEveryModeDiscount;
    private int longRentEveryModePrice;
    private int monthRentPrice;
    private int nonePrepayPrice;
    private int nonePrepayTempPrice;
    private int notActivePrice;
    private int otherEveryDayPrice;
    private int preDiscountPrice;
    /**
     * prepayPrice, nonePrepayPrice and the two Temp fields are stored separately, and no setter
     * recalculates another field.
     */
    private int prepayPrice;
    private int prepayTempPrice;
    private int special;
    /**
     * Independent of dayFlag and special; each is set on its own, and no combination of them is
     * checked.
     */
    private int specialDayPriceFlag;
    private int vehicleLevelPrice;
    private int weekRentPrice;
    private int workDayPackageAvePrice;

    /**
     * Package-private: only classes in com.ixratia.orderconfirm.mode can call new on this class. Java
     * deserialization does not run this constructor, because Object is the first non-serializable
     * superclass. A deserialized copy therefore gets only the stored field values.
     */
    OrderPriceDetaiInfo() {
    }

    public int getAdjustRate() {
        return this.adjustRate;
    }

    public void setAdjustRate(int adjustRate) {
        this.adjustRate = adjustRate;
    }

    public int getDayFlag() {
        return this.dayFlag;
    }

    public void setDayFlag(int dayFlag) {
        this.dayFlag = dayFlag;
    }

    public int getDayPrice() {
        return this.dayPrice;
    }

    public void setDayPrice(int dayPrice) {
        this.dayPrice = dayPrice;
    }

    public String getEveryDate() {
        return this.everyDate;
    }

    public void setEveryDate(String everyDate) {
        this.everyDate = everyDate;
    }

    public int getEveryDayPrice() {
        return this.everyDayPrice;
    }

    public void setEveryDayPrice(int everyDayPrice) {
        this.everyDayPrice = everyDayPrice;
    }

    public int getEveryDepPrice() {
        return this.everyDepPrice;
    }

    public void setEveryDepPrice(int everyDepPrice) {
        this.everyDepPrice = everyDepPrice;
    }

    public int getEveryFinalDiscount() {
        return this.everyFinalDiscount;
    }

    public void setEveryFinalDiscount(int everyFinalDiscount) {
        this.everyFinalDiscount = everyFinalDiscount;
    }

    public int getEveryFinalLevelPrice() {
        return this.everyFinalLevelPrice;
    }

    public void setEveryFinalLevelPrice(int everyFinalLevelPrice) {
        this.everyFinalLevelPrice = everyFinalLevelPrice;
    }

    public int getEveryFinalPrice() {
        return this.everyFinalPrice;
    }

    /**
     * Overwrites only everyFinalPrice. everyFinalDiscount and everyFinalLevelPrice keep whatever
     * they held, so callers must update each figure they need.
     */
    public void setEveryFinalPrice(int everyFinalPrice) {
        this.everyFinalPrice = everyFinalPrice;
    }

    public int getEveryPrePayDayPrice() {
        return this.everyPrePayDayPrice;
    }

    public void setEveryPrePayDayPrice(int everyPrePayDayPrice) {
        this.everyPrePayDayPrice = everyPrePayDayPrice;
    }

    public int getIsDepprice() {
        return this.isDepprice;
    }

    public void setIsDepprice(int isDepprice) {
        this.isDepprice = isDepprice;
    }

    public int getIsMaxPosition() {
        return this.isMaxPosition;
    }

    public void setIsMaxPosition(int isMaxPosition) {
        this.isMaxPosition = isMaxPosition;
    }

    public int getLevelEveryDayPrice() {
        return this.levelEveryDayPrice;
    }

    public void setLevelEveryDayPrice(int levelEveryDayPrice) {
        this.levelEveryDayPrice = levelEveryDayPrice;
    }

    public int getLongRentEveryLevelDiscount() {
        return this.longRentEveryLevelDiscount;
    }

    public void setLongRentEveryLevelDiscount(int longRentEveryLevelDiscount) {
        this.longRentEveryLevelDiscount = longRentEveryLevelDiscount;
    }

    public int getLongRentEveryModeDiscount() {
        return this.longRentEveryModeDiscount;
    }

    public void setLongRentEveryModeDiscount(int longRentEveryModeDiscount) {
        this.longRentEveryModeDiscount = longRentEveryModeDiscount;
    }

    public int getLongRentEveryModePrice() {
        return this.longRentEveryModePrice;
    }

    public void setLongRentEveryModePrice(int longRentEveryModePrice) {
        this.longRentEveryModePrice = longRentEveryModePrice;
    }

    public int getMonthRentPrice() {
        return this.monthRentPrice;
    }

    public void setMonthRentPrice(int monthRentPrice) {
        this.monthRentPrice = monthRentPrice;
    }

    public int getNonePrepayPrice() {
        return this.nonePrepayPrice;
    }

    public void setNonePrepayPrice(int nonePrepayPrice) {
        this.nonePrepayPrice = nonePrepayPrice;
    }

    public int getNonePrepayTempPrice() {
        return this.nonePrepayTempPrice;
    }

    public void setNonePrepayTempPrice(int nonePrepayTempPrice) {
        this.nonePrepayTempPrice = nonePrepayTempPrice;
    }

    public int getNotActivePrice() {
        return this.notActivePrice;
    }

    public void setNotActivePrice(int notActivePrice) {
        this.notActivePrice = notActivePrice;
    }

    public int getOtherEveryDayPrice() {
        return this.otherEveryDayPrice;
    }

    public void setOtherEveryDayPrice(int otherEveryDayPrice) {
        this.otherEveryDayPrice = otherEveryDayPrice;
    }

    public int getPreDiscountPrice() {
        return this.preDiscountPrice;
    }

    public void setPreDiscountPrice(int preDiscountPrice) {
        this.preDiscountPrice = preDiscountPrice;
    }

    public int getPrepayPrice() {
        return this.prepayPrice;
    }

    public void setPrepayPrice(int prepayPrice) {
        this.prepayPrice = prepayPrice;
    }

    public int getPrepayTempPrice() {
        return this.prepayTempPrice;
    }

    public void setPrepayTempPrice(int prepayTempPrice) {
        this.prepayTempPrice = prepayTempPrice;
    }

    public int getSpecial() {
        return this.special;
    }

    public void setSpecial(int special) {
        this.special = special;
    }

    public int getSpecialDayPriceFlag() {
        return this.specialDayPriceFlag;
    }

    public void setSpecialDayPriceFlag(int specialDayPriceFlag) {
        this.specialDayPriceFlag = specialDayPriceFlag;
    }

    public int getVehicleLevelPrice() {
        return this.vehicleLevelPrice;
    }

    public void setVehicleLevelPrice(int vehicleLevelPrice) {
        this.vehicleLevelPrice = vehicleLevelPrice;
    }

    public int getWeekRentPrice() {
        return this.weekRentPrice;
    }

    public void setWeekRentPrice(int weekRentPrice) {
        this.weekRentPrice = weekRentPrice;
    }

    public int getWorkDayPackageAvePrice() {
        return this.workDayPackageAvePrice;
    }

    /**
     * Stores the average exactly as given. A total built from many such int values can exceed
     * 2147483647 and wrap negative in int arithmetic, while a long sum does not at that size.
     */
    public void setWorkDayPackageAvePrice(int workDayPackageAvePrice) {
        this.workDayPackageAvePrice = workDayPackageAvePrice;
    }
}
