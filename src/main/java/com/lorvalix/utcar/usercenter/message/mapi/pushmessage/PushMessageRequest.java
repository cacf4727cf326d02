/*
 * Holds the paging request for the push-message list: setPageParams stores the requested page
 * number and pins pageSize to PAGE_SIZE (15), and getItemsPerPage reports that same constant, so
 * both sizes agree once setPageParams has run.
 */
package com.lorvalix.utcar.usercenter.message.mapi.pushmessage;

import com.lorvalix.base.mapi.BaseListHttpRequest;

/**
 * 推送消息列表分页请求
 */
public class PushMessageRequest extends BaseListHttpRequest {
    /**
     * 每页查询条数
     */
    public static final int PAGE_SIZE = 15;
    public Integer pageNo;
    public Integer pageSize;

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public int getItemsPerPage() {
        return PushMessageRequest.getPageSize();
    }

    /**
     * next_page is stored as is, so a call with 3 asks for page 3 with 15 rows.
     */
    @Override
    public void setPageParams(int next_page) {
        setPageNo( next_page);
        setPageSize( PAGE_SIZE);
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public static int getPageSize() {
        return PAGE_SIZE;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/message/pushResult";
    }

}
