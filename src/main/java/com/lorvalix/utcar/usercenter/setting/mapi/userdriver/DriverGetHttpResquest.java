/*
 * Builds a paged list request for the endpoint that apiPath returns. setPageParams writes both
 * paging fields through their setters: pageNo comes from the caller's position and pageSize from
 * PAGE_SIZE. getItemsPerPage answers from getPageSize instead of reading the pageSize field. Only
 * getPageSize and apiPath skip the PatchProxy check.
 */
package com.lorvalix.utcar.usercenter.setting.mapi.userdriver;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.mapi.BaseListHttpRequest;

/**
 * <pre>
 *     desc   : 查询我的司机请求参数
 * </pre>
 */

public class DriverGetHttpResquest extends BaseListHttpRequest {
    public static final int PAGE_SIZE = 15;
    // hot-patch hook: each method first lets a loaded patch take over
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Boxed fields that stay null until a setter or setPageParams assigns them.
     */
    public Integer pageSize;
    public Integer pageNo;

    /**
     * Returns PAGE_SIZE (15) whatever the pageSize field holds, so getItemsPerPage still reports
     * 15 after setPageSize(30).
     */
    public int getPageSize() {
        return PAGE_SIZE;
    }

    public void setPageSize(int pageSize) {
        if (PatchProxy.proxy(new Object[]{new Integer(pageSize)}, this, changeQuickRedirect, false, 17929,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        this.pageSize = pageSize;
    }

    public int getPageNo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17930, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Auto-unboxing pageNo throws NullPointerException if neither setPageNo nor setPageParams
        // has run yet.
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        if (PatchProxy.proxy(new Object[]{new Integer(pageNo)}, this, changeQuickRedirect, false, 17931,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        this.pageNo = pageNo;
    }

    @Override
    public int getItemsPerPage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17932, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getPageSize();
    }

    @Override
    public void setPageParams(int curPos) {
        if (PatchProxy.proxy(new Object[]{new Integer(curPos)}, this, changeQuickRedirect, false, 17933,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // Example: setPageParams(2) leaves pageNo at 2 and pageSize at 15. If the patch result is
        // supported, the method returns before either setter, and both fields keep their previous
        // values.
        setPageNo(curPos);
        setPageSize(PAGE_SIZE);
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/member/favoriteDriver/list";
    }
}
