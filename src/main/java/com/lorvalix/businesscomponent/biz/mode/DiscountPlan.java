/*
 * Plain data holder for one price plan: an id, a name, integer offline and online prices, a double
 * percentage, an integer amount and an integer type. Each value is a public field with a matching
 * getter/setter pair.
 */
package com.lorvalix.businesscomponent.biz.mode;

import com.lorvalix.base.mode.BaseEntry;

public class DiscountPlan extends BaseEntry {

    /**
     * Pins the Java serialization version ID to 1 instead of letting Java derive it from the class
     * members.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The accessors add no checks, so writing a field directly and calling its setter have the
     * same effect. Both strings start empty rather than null.
     */
    public String id = "";
    public String priceName = "";
    public int priceOffline;
    public int priceOnline;
    public double pricePercent;
    public int priceAmount;
    public int priceType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPriceName() {
        return priceName;
    }

    public void setPriceName(String priceName) {
        this.priceName = priceName;
    }

    public int getPriceOffline() {
        return priceOffline;
    }

    public void setPriceOffline(int priceOffline) {
        this.priceOffline = priceOffline;
    }

    public int getPriceOnline() {
        return priceOnline;
    }

    public void setPriceOnline(int priceOnline) {
        this.priceOnline = priceOnline;
    }

    public double getPricePercent() {
        return pricePercent;
    }

    public void setPricePercent(double pricePercent) {
        this.pricePercent = pricePercent;
    }

    public int getPriceAmount() {
        return priceAmount;
    }

    public void setPriceAmount(int priceAmount) {
        this.priceAmount = priceAmount;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }
}
