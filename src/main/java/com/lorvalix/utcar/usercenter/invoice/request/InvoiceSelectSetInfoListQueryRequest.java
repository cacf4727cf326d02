/*
 * Request for the invoice info list path that sends one queryEntStatus value. The field is a
 * public int and can be reached directly or through its getter and setter.
 */
package com.lorvalix.utcar.usercenter.invoice.request;

import com.lorvalix.base.mapi.HttpMapiRequest;

public class InvoiceSelectSetInfoListQueryRequest extends HttpMapiRequest {

    /**
     * 修改抬头类型：个人或公司
     */
    public int queryEntStatus;

    /**
     * Returns 0 when never set, because the field is a primitive int.
     */
    public int getQueryEntStatus() {
        return queryEntStatus;
    }

    public void setQueryEntStatus(int queryEntStatus) {
        this.queryEntStatus = queryEntStatus;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/invoice/info/list";
    }
}
