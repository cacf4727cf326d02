/*
 * Holds the values of one order fee entry as a mutable, serializable bean. Each instance field has
 * one getter that returns it and one setter that overwrites it, with no checks, no derived values
 * and no rule tying one field to another. Callers create an instance with the no-argument
 * constructor, fill it through the setters in any order and read it back later. The two string
 * constants sit beside the fields, and nothing in the class reads them.
 */
package com.ixratia.orderconfirm.mode;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field changes it, and bytes written under the old shape then fail to read
 * with InvalidClassException.
 */
public class OrderFeeInfo implements Serializable {
    /**
     * Compile-time String constants are inlined into the classes that use them, so a changed value
     * reaches callers only once they are recompiled.
     */
    public static final String XCODE_GPS = "1450";
    public static final String XCODE_BUJIMIANPEI = "1900";
    /**
     * Being static, it is neither written nor restored by Java serialization, and one value is
     * shared by every instance; nothing in this class reads or sets it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Until its setter runs, each String field reads as null, each int as 0 and discount as false,
     * so a 0 from a getter cannot tell an unset field from a stored zero.
     */
    private String dateStr;
    private String desStr;
    private boolean discount;
    private int includePoint;
    private int isNecessary;
    private int preAmount;
    private int preDiscountPrice;
    private int preDiscountTimes;
    private String priceDesc;
    private int priceLevel;
    private String priceStr;
    private int rentAmount;
    private int sortIndex;
    private int special;
    private String tipURL;
    private int totalPrice;
    private int type;
    /**
     * Held as a String, so matching it against XCODE_GPS or XCODE_BUJIMIANPEI needs equals; ==
     * compares references and can be false for equal text.
     */
    private String xcode;
    private String xname;
    private int xnumber;
    private int xprice;

    public OrderFeeInfo() {
    }

    public String getDateStr() {
        return this.dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getDesStr() {
        return this.desStr;
    }

    public void setDesStr(String desStr) {
        this.desStr = desStr;
    }

    public boolean isDiscount() {
        return this.discount;
    }

    public void setDiscount(boolean discount) {
        this.discount = discount;
    }

    public int getIncludePoint() {
        return this.includePoint;
    }

    public void setIncludePoint(int includePoint) {
        this.includePoint = includePoint;
    }

    public int getIsNecessary() {
        return this.isNecessary;
    }

    public void setIsNecessary(int isNecessary) {
        this.isNecessary = isNecessary;
    }

    public int getPreAmount() {
        return this.preAmount;
    }

    public void setPreAmount(int preAmount) {
        this.preAmount = preAmount;
    }

    public int getPreDiscountPrice() {
        return this.preDiscountPrice;
    }

    public void setPreDiscountPrice(int preDiscountPrice) {
        this.preDiscountPrice = preDiscountPrice;
    }

    public int getPreDiscountTimes() {
        return this.preDiscountTimes;
    }

    public void setPreDiscountTimes(int preDiscountTimes) {
        this.preDiscountTimes = preDiscountTimes;
    }

    public String getPriceDesc() {
        return this.priceDesc;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    public int getPriceLevel() {
        return this.priceLevel;
    }

    public void setPriceLevel(int priceLevel) {
        this.priceLevel = priceLevel;
    }

    public String getPriceStr() {
        return this.priceStr;
    }

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }

    public int getRentAmount() {
        return this.rentAmount;
    }

    public void setRentAmount(int rentAmount) {
        this.rentAmount = rentAmount;
    }

    public int getSortIndex() {
        return this.sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public int getSpecial() {
        return this.special;
    }

    public void setSpecial(int special) {
        this.special = special;
    }

    public String getTipURL() {
        return this.tipURL;
    }

    public void setTipURL(String tipURL) {
        this.tipURL = tipURL;
    }

    public int getTotalPrice() {
        return this.totalPrice;
    }

    /**
     * Stores any int unchanged, negatives included; totals added up in int arithmetic wrap
     * silently, e.g. 2147483647 + 1 gives -2147483648.
     */
    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getXcode() {
        return this.xcode;
    }

    public void setXcode(String xcode) {
        this.xcode = xcode;
    }

    public String getXname() {
        return this.xname;
    }

    public void setXname(String xname) {
        this.xname = xname;
    }

    public int getXnumber() {
        return this.xnumber;
    }

    public void setXnumber(int xnumber) {
        this.xnumber = xnumber;
    }

    public int getXprice() {
        return this.xprice;
    }

    public void setXprice(int xprice) {
        this.xprice = xprice;
    }
}
