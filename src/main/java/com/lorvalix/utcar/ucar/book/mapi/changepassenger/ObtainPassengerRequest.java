/*
 * Requests one page of the user's past passengers. pageNo is the only parameter and stays 0 if
 * setPageNo is never called.
 */
package com.lorvalix.utcar.ucar.book.mapi.changepassenger;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Describe: 获取历史乘车人（分页）
 */
public class ObtainPassengerRequest extends HttpMapiRequest {
    public int pageNo;

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/member/historyPassengers";
    }
}
