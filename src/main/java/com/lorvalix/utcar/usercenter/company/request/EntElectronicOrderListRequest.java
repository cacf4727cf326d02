/*
 * Paged list request for electronic itinerary orders, built on BaseListHttpRequest. setParams sets
 * the filters, and its three-argument form also sets entId. setPageParams moves to a page while
 * keeping the size at PAGE_SIZE.
 */
package com.lorvalix.utcar.usercenter.company.request;

import com.lorvalix.base.mapi.BaseListHttpRequest;

/**
 * 企业 entId 里可发电子行程单的订单，按页取；orderIds 是按地址筛出的订单（空为不筛），startDate 是所选月份（空为不限）。
 */
public class EntElectronicOrderListRequest extends BaseListHttpRequest {
    /**
     * Fixed page size of 20. getItemsPerPage returns it, and each page change restores it.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * The filters start as an empty array and an empty date, which the class comment reads as no
     * filter, so an unfiltered request needs no setParams call.
     */
    private String[] orderIds = new String[0];
    private String startDate = "";
    private String entId;
    private int pageNo = 1;
    private int pageSize = PAGE_SIZE;

    /**
     * Replaces both filters together; passing null stores null in place of the empty defaults.
     */
    public void setParams(String[] orderIds, String startDate) {
        this.orderIds = orderIds;
        this.startDate = startDate;
    }

    public void setParams(String[] orderIds, String startDate, String entId) {
        setParams(orderIds, startDate);
        this.entId = entId;
    }

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public String[] getOrderIds() {
        return orderIds;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    @Override
    public void setPageParams(int page) {
        // Page 1 is the start value, so setPageParams(3) asks for the page holding items 41 to 60.
        this.pageNo = page;
        this.pageSize = PAGE_SIZE;
    }

    @Override
    public int getItemsPerPage() {
        return PAGE_SIZE;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/ent/electronicOrder/list";
    }
}
