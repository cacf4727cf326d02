/*
 * Holds a small mutable, serializable record whose six fields repeat the names and types of six
 * OrderFeeInfo fields. Neither class extends or converts to the other, so values move between them
 * field by field through the accessors.
 */
package com.ixratia.orderconfirm.mode;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * With no serialVersionUID, any change to the field list makes earlier serialized copies
 * unreadable.
 */
public class OrderPreference implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String desStr;
    private int totalPrice;
    private String xcode;
    private String xname;
    /**
     * xnumber and xprice are separate ints; nothing here computes totalPrice from them, and each
     * setter stores only its own field.
     */
    private int xnumber;
    private int xprice;

    public OrderPreference() {
    }

    public String getDesStr() {
        return this.desStr;
    }

    public void setDesStr(String desStr) {
        this.desStr = desStr;
    }

    public int getTotalPrice() {
        return this.totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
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
