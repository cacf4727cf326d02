/*
 * Request for searching a car member to bind, carrying one string, mobileOrCertNo. apiPath fixes
 * the target path.
 */
package com.lorvalix.businesscomponent.account.bind.mapi.searchother;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class SearchCarMemberForBindHttpRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * No format check happens here, so whatever string is set, including null, is what the request
     * holds.
     */
    public String mobileOrCertNo;


    public SearchCarMemberForBindHttpRequest() {
    }

    public String getMobileOrCertNo() {
        return mobileOrCertNo;
    }

    public void setMobileOrCertNo(String mobileOrCertNo) {
        this.mobileOrCertNo = mobileOrCertNo;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/bind/searchCarMemberForBind";
    }
}
