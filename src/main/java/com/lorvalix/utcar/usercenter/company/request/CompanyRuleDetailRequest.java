/*
 * Requests the detail of one use-car application, identified by the application number passed to
 * the constructor; apiPath returns a fixed relative path.
 */
package com.lorvalix.utcar.usercenter.company.request;

import android.support.annotation.NonNull;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class CompanyRuleDetailRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String applyNo;

    public CompanyRuleDetailRequest(@NonNull String applyNo) {
        this.applyNo = applyNo;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/ent/useCarApplyDetail";
    }
}
