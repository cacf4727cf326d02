/*
 * Asks to delete one past passenger, named by the id given to setId. That id is this request's
 * only field, and apiPath returns a fixed path.
 */
package com.lorvalix.utcar.ucar.book.mapi.delpassenger;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Describe: 删除历史乘车人
 */
public class HistoryPassengerDelRequest extends HttpMapiRequest {
    public String id;

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/member/historyPassenger/delete";
    }
}
