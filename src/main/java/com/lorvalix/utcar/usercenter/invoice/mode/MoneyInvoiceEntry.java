/*
 * Serializable pair of a per-invoice money amount held as a double and a per-invoice piece count
 * held as an int, both private with accessors and 0 until set.
 */
package com.lorvalix.utcar.usercenter.invoice.mode;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MoneyInvoiceEntry implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A double, so fractional amounts can be stored, unlike the int limits in MemberInvoiceLimit.
     */
    private double perInvoiceMoney;
    private int perPieces;

    public double getPerInvoiceMoney() {
        return perInvoiceMoney;
    }
    public void setPerInvoiceMoney( double perInvoiceMoney ) {
        this.perInvoiceMoney = perInvoiceMoney;
    }

    public int getPerPieces() {
        return perPieces;
    }

    public void setPerPieces( int perPieces ) {
        this.perPieces = perPieces;
    }
}
