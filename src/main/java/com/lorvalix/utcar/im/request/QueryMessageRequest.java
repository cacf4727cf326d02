package com.lorvalix.utcar.im.request;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Asks for a page of the chat messages of an order, older than rowKey (the cursor of the last
 * page; none for the newest page).
 */
public class QueryMessageRequest extends HttpMapiRequest {
    private Long orderId;
    private String rowKey;
    private int pageSize;

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getRowKey() {
        return rowKey;
    }

    public void setRowKey(String rowKey) {
        this.rowKey = rowKey;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/im/message/list";
    }
}
