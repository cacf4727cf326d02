package com.lorvalix.utcar.usercenter.wallet.viewmodel;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Paging state of a coupon list (unused coupons, used and expired ones), and the request of its
 * pages.
 */
public class CouponsAllListViewModel {

    /** The last page came back short: no page follows. */
    public boolean noMoreData;

    /** The same, as the used-coupons screen names it. */
    public boolean isLastPage;

    /**
     * One page of the user's coupons: queryType 1 the usable ones, 2 the used and expired ones;
     * carTypeId picks the business the coupons belong to.
     */
    public static class CouponsAllListRequest extends HttpMapiRequest {

        private int pageNo;

        private int pageSize;

        private int queryType;

        private int carTypeId;

        @Override
        public String apiPath() {
            return "/resource/m/ucar/coupon/allList";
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

        public int getQueryType() {
            return queryType;
        }

        public void setQueryType(int queryType) {
            this.queryType = queryType;
        }

        public int getCarTypeId() {
            return carTypeId;
        }

        public void setCarTypeId(int carTypeId) {
            this.carTypeId = carTypeId;
        }
    }
}
