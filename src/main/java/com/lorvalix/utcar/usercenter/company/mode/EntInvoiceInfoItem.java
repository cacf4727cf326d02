/*
 * Groups the display data of one invoice entry. A description string is paired with a list of
 * InvoiceInfoItemKV for invoice, logistics and receiving details, plus a list of lists for journey
 * rows and a single remark pair. It is Serializable with a fixed serialVersionUID, so instances
 * can be passed whole. The accessors only read or replace field references, and the list accessors
 * use raw List types.
 */
package com.lorvalix.utcar.usercenter.company.mode;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.utcar.usercenter.invoice.mode.InvoiceInfoItemKV;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EntInvoiceInfoItem implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at -1, so serialized forms stay readable while the field layout stays compatible;
     * changing the value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -1;
    public String invoiceInfoDesc;
    private List<List<InvoiceInfoItemKV>> jInfo;
    /**
     * The list fields start as empty ArrayLists, so their getters return non-null values until a
     * setter stores null.
     */
    private List<InvoiceInfoItemKV> invoiceInfo = new ArrayList();
    public String logisticsInfoDesc;
    private List<InvoiceInfoItemKV> logisticsInfo = new ArrayList();
    public String receiveInfDesc;
    private List<InvoiceInfoItemKV> receiveInfo = new ArrayList();
    public String journeyInfoDesc;
    /**
     * Each inner list is one group of key/value pairs, so this field holds a list of groups rather
     * than a flat list.
     */
    private List<List<InvoiceInfoItemKV>> journeyInfo = new ArrayList();
    public String remarkDesc;
    /**
     * Unlike the list fields, remarkInfo starts as null.
     */
    public InvoiceInfoItemKV remarkInfo;

    public String getInvoiceInfoDesc() {
        return this.invoiceInfoDesc;
    }

    public void setInvoiceInfoDesc(String invoiceInfoDesc) {
        this.invoiceInfoDesc = invoiceInfoDesc;
    }

    /**
     * Returns the live list as a raw List, so changes a caller makes through it alter this object.
     */
    public List getInvoiceInfo() {
        return this.invoiceInfo;
    }

    /**
     * Stores the given reference without copying it; the raw parameter type means no element type
     * is checked at compile time.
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
     * Also returns a raw List, whose elements are themselves lists of InvoiceInfoItemKV.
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
}
