/*
 * Paged request for the mileage list with a fixed page size of 15. Its override of setPageParams
 * fills pageNo and pageSize together from the page number it is given, and getItemsPerPage reports
 * the same size, because both come from PAGE_SIZE.
 */
package com.lorvalix.utcar.usercenter.vip.mapi.mileagelist;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.mapi.BaseListHttpRequest;

/**
 * 里程清单
 */
public class MileageListRequest extends BaseListHttpRequest {
    public static final String PAGE_SIZE = "15";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts at -2 until a caller sets another value; the class itself never changes it.
     */
    public Integer month = -2;
    /**
     * Stays null until setPageParams or setPageSize runs.
     */
    public String pageSize;
    private Integer pageNo;

    public Integer getMonth() {
        return month;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    @Override
    public int getItemsPerPage() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 18302, new Class[]{}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Parses the string constant, giving 15; since both paths read this one constant, the
        // reported size and the size that is set cannot drift apart.
        return Integer.parseInt(PAGE_SIZE);
    }

    @Override
    public void setPageParams(int currentPageNo) {
        // If the proxy handles the call, neither paging field is updated.
        if (PatchProxy.proxy(new Object[]{new Integer(currentPageNo)}, this, changeQuickRedirect, false, 18303, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        setPageNo(currentPageNo);
        setPageSize(PAGE_SIZE);
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crmsupport/mileage/list";
    }
}
