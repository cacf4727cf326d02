/*
 * Builds a paged list request for the member's own parties. The list framework calls setPageParams
 * with a page number, which fills offset and limit, and apiPath names the endpoint the request is
 * sent to.
 */
package com.lorvalix.utcar.usercenter.wallet.mapi.invitationmyparty;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.mapi.BaseListHttpRequest;

public class InvitationMyPartyRequest extends BaseListHttpRequest {
    /**
     * Passed to PatchProxy.proxy in setPageParams; when the proxy reports the call as supported,
     * the rest of the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int itemCountPerPage = 15;
    private Integer offset;
    private Integer limit;

    @Override
    public void setPageParams(int pageNumber) {
        // If PatchProxy handles the call, neither offset nor limit is set here.
        if (PatchProxy.proxy(new Object[]{new Integer(pageNumber)}, this, changeQuickRedirect, false, 18691, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // offset takes the page number unchanged and limit the fixed page size, so page 2 gives
        // offset 2 and limit 15.
        setOffset(pageNumber);
        setLimit(itemCountPerPage);
    }

    public Integer getOffset() {
        return offset;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    /**
     * Returns the same 15 as itemCountPerPage and getItemsPerPage.
     */
    public static int getItemCountPerPage() {
        return 15;
    }

    @Override
    public int getItemsPerPage() {
        return 15;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crmsupport/member/party/list";
    }
}
