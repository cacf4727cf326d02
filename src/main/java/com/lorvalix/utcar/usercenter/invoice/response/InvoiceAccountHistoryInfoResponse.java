/*
 * Plain public-field holder for one invoice history view. It has int status, mode and button
 * codes; key-value sections for receipt, journey, invoice, logistics and reissue details, each
 * with a caption string; order details; and several message strings.
 */
package com.lorvalix.utcar.usercenter.invoice.response;

import com.lorvalix.utcar.usercenter.invoice.mode.InvoiceInfoItemKV;
import com.lorvalix.utcar.usercenter.invoice.mode.InvoiceInfoObj;
import com.lorvalix.utcar.usercenter.invoice.mode.OrderInfoModel;

import java.io.Serializable;
import java.util.ArrayList;

/*
 * description:电子发票历史信息Response
 */

public class InvoiceAccountHistoryInfoResponse implements Serializable {


    public int invoiceStatus;
    public String emailDesc;
    public ArrayList<InvoiceInfoItemKV> receiveInfo;
    public String receiveInfoDesc;
    /**
     * A nested list: each inner list is its own group of key-value rows, and the outer list holds
     * one group per entry.
     */
    public ArrayList<ArrayList<InvoiceInfoItemKV>> journeyInfo;
    public String journeyInfoDesc;
    public ArrayList<InvoiceInfoItemKV> invoiceInfo;
    public String invoiceInfoDesc;
    public ArrayList<OrderInfoModel> orderDetail;
    public String tips;
    public String remarkDesc;
    /**
     * A single key-value pair, unlike the list-valued sections around it.
     */
    public InvoiceInfoItemKV remarkInfo;
    public ArrayList<InvoiceInfoItemKV> logisticsInfo;
    public String logisticsInfoDesc;
    public InvoiceInfoObj invoiceInfoObj;
    public String email;
    public int invoiceMode;
    public ArrayList<InvoiceInfoItemKV> reInvoiceInfo;
    public String reInvoiceInfoDesc;
    public int reApplyBtnStatus;
    public String reApplyErrorMsg;
    public String checkSuccessMsg;


}
