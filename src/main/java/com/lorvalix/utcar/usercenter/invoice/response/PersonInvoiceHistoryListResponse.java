/*
 * Wraps the mailing history list of invoice items in a serializable response, with a getter and
 * setter that pass the ArrayList reference through unchanged.
 */
package com.lorvalix.utcar.usercenter.invoice.response;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.utcar.usercenter.invoice.mode.PersonInvoiceItemInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 邮寄历史记录response
 */
public class PersonInvoiceHistoryListResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fixed at 1, so serialized instances keep matching this class as long as the value is left as
     * it is.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 邮寄历史列表
     */
    ArrayList<PersonInvoiceItemInfo> invoiceList;

    /**
     * 获取个人邮寄历史
     *
     * @return 个人邮寄历史集合
     */
    public ArrayList<PersonInvoiceItemInfo> getInvoiceList() {
        return invoiceList;
    }

    /**
     * 设置个人邮寄历史
     *
     * @param invoiceList 个人邮寄历史集合
     */
    public void setInvoiceList(ArrayList<PersonInvoiceItemInfo> invoiceList) {
        this.invoiceList = invoiceList;
    }

}
