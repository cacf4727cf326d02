/*
 * Request with no fields of its own that targets the family account share endpoint; apiPath
 * returns the same fixed path every time.
 */
package com.lorvalix.utcar.usercenter.familyaccout.mapi.sharefamilyaccount;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class ShareFamilyAcountRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/member/familyAccountShare";
    }
}
