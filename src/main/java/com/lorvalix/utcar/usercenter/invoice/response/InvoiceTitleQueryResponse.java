/*
 * Holds a list of invoice detail records. Each record has an address, name, bank account, bank
 * name, tax registration number and phone.
 */
package com.lorvalix.utcar.usercenter.invoice.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
 * description:发票信息查询接口model
 */

public class InvoiceTitleQueryResponse implements Serializable {

    /**
     * Starts as an empty list, so iterating it needs no null check unless the list is replaced.
     */
    public List<InvoiceInfoDetailList> invoiceInfoDetailList = new ArrayList<>();

    public static class InvoiceInfoDetailList implements Serializable {
        public String address;
        public String name;
        public String openBankAccount;
        public String openBankName;
        public String taxRegisterNo;
        public String telePhone;
    }
}
