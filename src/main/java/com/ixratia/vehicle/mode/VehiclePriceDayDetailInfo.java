/*
 * Serializable record of one day in a price breakdown: the business date and unit price as text,
 * an int special-price flag and a boolean lease flag.
 */
package com.ixratia.vehicle.mode;

import java.io.Serializable;

public class VehiclePriceDayDetailInfo implements Serializable {
    private String date;//业务日期
    /**
     * A plain int, so values other than 0 and 1 are stored without complaint.
     */
    private int isSpecial;//0否，1是
    private boolean lease;//true路费，false非路费
    private String price;//单价文字

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getIsSpecial() {
        return isSpecial;
    }

    public void setIsSpecial(int isSpecial) {
        this.isSpecial = isSpecial;
    }

    public boolean isLease() {
        return lease;
    }

    public void setLease(boolean lease) {
        this.lease = lease;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
