/*
 * Serializable set of three integer invoice limits, by money, by order count and by order amount,
 * each private with a getter and setter and 0 until set.
 */
package com.lorvalix.utcar.usercenter.invoice.mode;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MemberInvoiceLimit implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Whole-number field, so any fractional amount cannot be held here.
     */
    private int byMoney;
    private int byOrderCount;
    private int byOrderAmount;

    public int getByMoney() {
        return this.byMoney;
    }

    public void setByMoney(int byMoney) {
        this.byMoney = byMoney;
    }

    public int getByOrderCount() {
        return this.byOrderCount;
    }

    public void setByOrderCount(int byOrderCount) {
        this.byOrderCount = byOrderCount;
    }

    public int getByOrderAmount() {
        return this.byOrderAmount;
    }

    public void setByOrderAmount(int byOrderAmount) {
        this.byOrderAmount = byOrderAmount;
    }
}
