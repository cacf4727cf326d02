/*
 * Invoice request data whose string fields start as empty strings rather than null, with an
 * orderIdArr list that starts empty and sits beside the single orderId field.
 */
package com.lorvalix.utcar.usercenter.invoice.mode;

import com.lorvalix.base.mode.BaseEntry;

import java.util.ArrayList;

/**
 * 发票实体
 */
public class InvoiceEntry extends BaseEntry {
    public String invoiceHead = "";
    public String invoiceAddress = "";
    public String receivePhone = "";
    public String receivePerson = "";
    public String invoiceContent = "";
    public String orderId = "";
    public String invoiceAmount = "";
    public ArrayList<String> orderIdArr = new ArrayList<>();
}
