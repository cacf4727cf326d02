/*
 * Carries one preview message string behind a getter and setter pair. The value stays null until
 * the setter is called.
 */
package com.lorvalix.utcar.usercenter.invoice.response;

import java.io.Serializable;

/*
 * description:纸质发票预览接口Response
 */

public class InvoicePrviewResponse implements Serializable {
        private String invoiceMsg;

        public String getInvoiceMsg() {
            return invoiceMsg;
        }

        public void setInvoiceMsg(String invoiceMsg) {
            this.invoiceMsg = invoiceMsg;
        }


}
