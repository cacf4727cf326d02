/*
 * Request for the electronic invoice default info path. It carries a list of order ids and an
 * origin invoice id. Both are set through setters and stay null if never set.
 */
package com.lorvalix.utcar.usercenter.invoice.request;

import com.lorvalix.base.mapi.HttpMapiRequest;

import java.util.List;

public class InvoiceInfoElecQueryRequest extends HttpMapiRequest {

    private List<String> orderIdList;
    private String originInvoiceId;

    public List<String> getOrderIdList() {
        return orderIdList;
    }

    /**
     * Keeps the caller's list by reference, so the caller's later changes to that list show up in
     * this request.
     */
    public void setOrderIdList(List<String> orderIdList) {
        this.orderIdList = orderIdList;
    }

    public String getOriginInvoiceId() {
        return originInvoiceId;
    }

    public void setOriginInvoiceId(String originInvoiceId) {
        this.originInvoiceId = originInvoiceId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/invoice/electronic/default/info";
    }
}
