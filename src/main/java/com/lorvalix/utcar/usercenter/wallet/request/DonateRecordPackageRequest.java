/*
 * Same shape as the coupon gift-record request but for package coupons, sent to the combo
 * present-record endpoint that apiPath returns; presentType picks sent or received.
 */
package com.lorvalix.utcar.usercenter.wallet.request;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 套餐券的赠送记录（presentType 1 送出的，2 收到的），分页
 */
public class DonateRecordPackageRequest extends HttpMapiRequest {

    /**
     * If unset, pageNo and pageSize stay 0; the number of the first page is not fixed in this
     * class.
     */
    private int pageNo;
    private int pageSize;
    private int presentType;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/combo/presentRecord";
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPresentType() {
        return presentType;
    }

    public void setPresentType(int presentType) {
        this.presentType = presentType;
    }
}
