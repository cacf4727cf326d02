/*
 * Carries one row of the personal invoice history as a serializable bean with public fields and
 * plain getters and setters. The two int codes decide how a row is labelled, and the string fields
 * are kept as received.
 */
package com.lorvalix.utcar.usercenter.invoice.mode;

import java.io.Serializable;

/**
 * 个人开票记录的一条（id 是这条记录的编号，invoiceId 是发票的编号）：invoiceType 1 按金额、2 按行程；invoiceMode 1 纸质、2 电子。
 */
public class PersonInvoiceItemInfo implements Serializable {
    /**
     * Primitive long, so a row without a record number reads as 0, not null; invoiceId is a
     * separate String.
     */
    public long id;
    public String invoiceId;
    public String invoiceTime;
    /**
     * Kept as text, not a number, so any sum or comparison must parse it first.
     */
    public String invoiceAmount;
    /**
     * Primitive int: an unset value reads as 0, which matches neither the amount code nor the
     * journey code.
     */
    public int invoiceType;
    /**
     * Also defaults to 0 when unset, which is neither the paper code nor the electronic code.
     */
    public int invoiceMode;
    public String invoiceStatusDesc;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getInvoiceTime() {
        return invoiceTime;
    }

    public void setInvoiceTime(String invoiceTime) {
        this.invoiceTime = invoiceTime;
    }

    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(String invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public int getInvoiceMode() {
        return invoiceMode;
    }

    public void setInvoiceMode(int invoiceMode) {
        this.invoiceMode = invoiceMode;
    }

    public String getInvoiceStatusDesc() {
        return invoiceStatusDesc;
    }

    public void setInvoiceStatusDesc(String invoiceStatusDesc) {
        this.invoiceStatusDesc = invoiceStatusDesc;
    }
}
