/*
 * Carries a fee detail result: an int pricing-strategy code, price and float values held as
 * Strings, several description texts, a long end time and a list of FeeItemEntry lines. It is a
 * Serializable bean of getter/setter pairs with no logic, so whatever a setter stores is exactly
 * what the matching getter returns.
 */
package com.lorvalix.utcar.ucar.rollorder.mapi.realtimefee;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.businesscomponent.biz.mode.FeeItemEntry;

import java.io.Serializable;
import java.util.ArrayList;

public class RealTimeFeeDetailResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * An int, so it reads 0 until setPriceStrategy is called; no range is checked.
     */
    private int priceStrategy;
    private String price;
    private String priceDesc;
    private String floatPriceDesc;
    private String floatFactor;
    /**
     * A long that reads 0 until setUseEndTime is called.
     */
    private long useEndTime;
    private String realTimeFeeDesc;
    private String maybeOutCityFeeDesc;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    public String getRealTimeFeeDesc() {
        return realTimeFeeDesc;
    }

    public void setRealTimeFeeDesc(String realTimeFeeDesc) {
        this.realTimeFeeDesc = realTimeFeeDesc;
    }

    public String getMaybeOutCityFeeDesc() {
        return maybeOutCityFeeDesc;
    }

    public void setMaybeOutCityFeeDesc(String maybeOutCityFeeDesc) {
        this.maybeOutCityFeeDesc = maybeOutCityFeeDesc;
    }

    public String getFloatPriceDesc() {
        return floatPriceDesc;
    }

    public void setFloatPriceDesc(String floatPriceDesc) {
        this.floatPriceDesc = floatPriceDesc;
    }

    public String getFloatFactor() {
        return floatFactor;
    }

    public void setFloatFactor(String floatFactor) {
        this.floatFactor = floatFactor;
    }

    /**
     * Returns the live list, not a copy, so adding to it changes this response; a new instance
     * returns an empty list here.
     */
    public ArrayList<FeeItemEntry> getFeeList() {
        return feeList;
    }

    /**
     * Replaces the list reference outright; passing null makes getFeeList return null instead of
     * the initial empty list.
     */
    public void setFeeList(ArrayList<FeeItemEntry> feeList) {
        this.feeList = feeList;
    }

    public int getPriceStrategy() {
        return priceStrategy;
    }

    public void setPriceStrategy(int priceStrategy) {
        this.priceStrategy = priceStrategy;
    }

    public long getUseEndTime() {
        return useEndTime;
    }

    public void setUseEndTime(long useEndTime) {
        this.useEndTime = useEndTime;
    }

    /**
     * Declared last but still initialized when the object is constructed, before any getter can
     * run, so a fresh instance reports an empty list rather than null.
     */
    private ArrayList<FeeItemEntry> feeList = new ArrayList<>();
}
