/*
 * Requests pages of the member's family account list. setPageParams turns a page index into offset
 * and limit, with limit fixed at PAGE_SIZE of 15. getItemsPerPage returns that same size.
 */
package com.lorvalix.utcar.usercenter.familyaccout.mapi.familyaccountlist;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.mapi.BaseListHttpRequest;

public class FamilyAccountListRequest extends BaseListHttpRequest {

    public static final int PAGE_SIZE = 15;

    public static ChangeQuickRedirect changeQuickRedirect;

    private Integer limit;
    private Integer offset;

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public Integer getOffset() {
        return offset;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/member/familyAccountList";
    }

    @Override
    public void setPageParams(int pageIndex) {
        if (PatchProxy.proxy(new Object[]{new Integer(pageIndex)}, this, changeQuickRedirect, false, 16684, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        setOffset(pageIndex);
        setLimit(PAGE_SIZE);
    }

    @Override
    public int getItemsPerPage() {
        return PAGE_SIZE;
    }
}
