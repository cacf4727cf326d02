/*
 * Serializable holder for an invoice's account details, split into invoice, logistics, receiving
 * and journey sections, each a description string paired with a list of InvoiceInfoItemKV entries,
 * plus one remark entry with its description and an email. The journey section is a list of lists,
 * one inner list per journey. Every list starts out empty rather than null, but the setters store
 * any list they are given, null included, and the getters hand back the stored list itself with a
 * raw type.
 */
package com.lorvalix.utcar.usercenter.invoice.mode;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InvoiceAccountInfoItem implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -1L;

    public String invoiceInfoDesc;

    private List<InvoiceInfoItemKV> invoiceInfo = new ArrayList<>();

    public String logisticsInfoDesc;

    private List<InvoiceInfoItemKV> logisticsInfo = new ArrayList<>();

    public String receiveInfDesc;

    private List<InvoiceInfoItemKV> receiveInfo = new ArrayList<>();

    public String journeyInfoDesc;

    /**
     * Nested list: each inner list holds the key-value rows of one journey.
     */
    private List<List<InvoiceInfoItemKV>> journeyInfo = new ArrayList<>();

    public String remarkDesc;

    public InvoiceInfoItemKV remarkInfo;

    public String email;

    public InvoiceAccountInfoItem() {
    }

    public String getInvoiceInfoDesc() {
        return this.invoiceInfoDesc;
    }

    public void setInvoiceInfoDesc(String invoiceInfoDesc) {
        this.invoiceInfoDesc = invoiceInfoDesc;
    }

    /**
     * Returns the stored list, not a copy, so a caller's additions change this object.
     */
    public List getInvoiceInfo() {
        return this.invoiceInfo;
    }

    /**
     * Replaces the whole list reference; the empty default is lost if null is passed.
     */
    public void setInvoiceInfo(List invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public String getLogisticsInfoDesc() {
        return this.logisticsInfoDesc;
    }

    public void setLogisticsInfoDesc(String logisticsInfoDesc) {
        this.logisticsInfoDesc = logisticsInfoDesc;
    }

    public List getLogisticsInfo() {
        return this.logisticsInfo;
    }

    public void setLogisticsInfo(List logisticsInfo) {
        this.logisticsInfo = logisticsInfo;
    }

    public String getReceiveInfDesc() {
        return this.receiveInfDesc;
    }

    public void setReceiveInfDesc(String receiveInfDesc) {
        this.receiveInfDesc = receiveInfDesc;
    }

    public List getReceiveInfo() {
        return this.receiveInfo;
    }

    public void setReceiveInfo(List receiveInfo) {
        this.receiveInfo = receiveInfo;
    }

    public String getJourneyInfoDesc() {
        return this.journeyInfoDesc;
    }

    public void setJourneyInfoDesc(String journeyInfoDesc) {
        this.journeyInfoDesc = journeyInfoDesc;
    }

    /**
     * Elements are themselves lists, although the raw return type does not show it.
     */
    public List getJourneyInfo() {
        return this.journeyInfo;
    }

    public void setJourneyInfo(List journeyInfo) {
        this.journeyInfo = journeyInfo;
    }

    public String getRemarkDesc() {
        return this.remarkDesc;
    }

    public void setRemarkDesc(String remarkDesc) {
        this.remarkDesc = remarkDesc;
    }

    public InvoiceInfoItemKV getRemarkInfo() {
        return this.remarkInfo;
    }

    public void setRemarkInfo(InvoiceInfoItemKV remarkInfo) {
        this.remarkInfo = remarkInfo;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
