package com.lorvalix.utcar.im.response;

import com.ixratia.im.bean.MessageBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of chat messages, and the cursor of the next older page (rowKey; empty when there is
 * none).
 */
public class QueryMessageResponse implements Serializable {
    private String rowKey;
    private ArrayList<MessageBean> list;

    public String getRowKey() {
        return rowKey;
    }

    public void setRowKey(String rowKey) {
        this.rowKey = rowKey;
    }

    public ArrayList<MessageBean> getList() {
        return list;
    }

    public void setList(ArrayList<MessageBean> list) {
        this.list = list;
    }
}
