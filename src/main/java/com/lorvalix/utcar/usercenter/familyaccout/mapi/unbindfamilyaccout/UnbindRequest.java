/*
 * Names one family account by familyAccountId for the unbind endpoint. The id starts null and is
 * sent as set, with no check here for null or empty values.
 */
package com.lorvalix.utcar.usercenter.familyaccout.mapi.unbindfamilyaccout;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class UnbindRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String familyAccountId;

    public String getFamilyAccountId() {
        return familyAccountId;
    }

    public void setFamilyAccountId(String familyAccountId) {
        this.familyAccountId = familyAccountId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/member/familyAccountUnbind";
    }
}
