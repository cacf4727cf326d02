/*
 * Sends an address visibility setting for one family account, picked by familyAccountId, to the
 * hide-address endpoint. Both fields are boxed and start null, and isVisible is sent as whatever
 * Integer the caller sets, with no range check.
 */
package com.lorvalix.utcar.usercenter.familyaccout.mapi.hideaddress;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class HideAddressRequest extends HttpMapiRequest {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String familyAccountId;
    private Integer isVisible;

    public String getFamilyAccountId() {
        return familyAccountId;
    }

    public void setFamilyAccountId(String familyAccountId) {
        this.familyAccountId = familyAccountId;
    }

    public Integer getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(Integer isVisible) {
        this.isVisible = isVisible;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/member/familyAccountHideAddress";
    }

}
