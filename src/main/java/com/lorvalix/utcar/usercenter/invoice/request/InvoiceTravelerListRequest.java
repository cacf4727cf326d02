/*
 * Lists invoice travellers; queryType tells the server which screen the list is for.
 */
package com.lorvalix.utcar.usercenter.invoice.request;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 开票出行人列表；queryType 1 从开票信息页来，2 从设置来。
 */
public class InvoiceTravelerListRequest extends HttpMapiRequest {
    /**
     * Primitive int defaulting to 0, which is neither source code, so callers must set it.
     */
    private int queryType;

    public int getQueryType() {
        return queryType;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/traveler/list";
    }
}
