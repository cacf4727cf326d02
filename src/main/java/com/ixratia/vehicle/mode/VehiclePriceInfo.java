/*
 * Serializable price breakdown for one vehicle: an average rent as text, package and total prices
 * as ints, two lists of per-day VehiclePriceDayDetailInfo and a list of VehiclePriceTypeInfo price
 * options. All three lists start null and are only replaced by reference through their setters.
 */
package com.ixratia.vehicle.mode;

import java.io.Serializable;
import java.util.ArrayList;

public class VehiclePriceInfo implements Serializable {

    /**
     * Held as text, so it is never combined with the int totals here.
     */
    private String  meanprice;// '平均租金',

    private ArrayList<VehiclePriceDayDetailInfo> daydetailsForAfterPay;//费用汇总(无任何购物策略的原始数数据,主要用于后付费方式)
    /**
     * Separate from daydetailsForAfterPay; the two day lists are set independently, and nothing
     * here checks that they cover the same dates.
     */
    private ArrayList<VehiclePriceDayDetailInfo> daydetails;
    private int packagePrice;// '套餐费用',
    private int totalPrice;// '总租金',
    private ArrayList<VehiclePriceTypeInfo> type;

    public String getMeanprice() {
        return meanprice;
    }

    public void setMeanprice(String meanprice) {
        this.meanprice = meanprice;
    }

    public int getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(int packagePrice) {
        this.packagePrice = packagePrice;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public ArrayList<VehiclePriceDayDetailInfo> getDaydetailsForAfterPay() {
        return daydetailsForAfterPay;
    }

    public void setDaydetailsForAfterPay(ArrayList<VehiclePriceDayDetailInfo> daydetailsForAfterPay) {
        this.daydetailsForAfterPay = daydetailsForAfterPay;
    }

    public ArrayList<VehiclePriceDayDetailInfo> getDaydetails() {
        return daydetails;
    }

    public void setDaydetails(ArrayList<VehiclePriceDayDetailInfo> daydetails) {
        this.daydetails = daydetails;
    }

    public ArrayList<VehiclePriceTypeInfo> getType() {
        return type;
    }

    public void setType(ArrayList<VehiclePriceTypeInfo> type) {
        this.type = type;
    }
}
