/*
 * Pages through the details of one family account. A paging caller passes a page index to
 * setPageParams, which copies it into offset and sets limit to the fixed page size of 15;
 * getItemsPerPage reports that same size. familyAccountId must be set separately to pick the
 * account.
 */
package com.lorvalix.utcar.usercenter.familyaccout.mapi.familyaccountdetail;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.mapi.BaseListHttpRequest;

public class FamilyAccountDetailRequest extends BaseListHttpRequest {
    private static final int PageSize = 15;
    public static ChangeQuickRedirect changeQuickRedirect;

    private Integer offset;
    private String familyAccountId;
    private Integer limit;

    public Integer getOffset() {
        return offset;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public String getFamilyAccountId() {
        return familyAccountId;
    }

    public void setFamilyAccountId(String familyAccountId) {
        this.familyAccountId = familyAccountId;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/member/familyAccountDetails";
    }

    @Override
    public void setPageParams(int pageIndex) {
        // If the PatchProxy call reports isSupported, the method returns without touching offset
        // or limit.
        if (PatchProxy.proxy(new Object[]{new Integer(pageIndex)}, this, changeQuickRedirect, false, 16683, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        setOffset(pageIndex);
        setLimit(PageSize);
    }

    @Override
    public int getItemsPerPage() {
        return PageSize;
    }
}
