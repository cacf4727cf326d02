/*
 * Looks up one use-car rule of one company; both ids are public longs with no setters, so callers
 * assign them directly, and they default to 0.
 */
package com.lorvalix.utcar.usercenter.company.request;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class EntUseCarRuleDetailRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 企业id
     */

    public long companyId;
    /**
     * 用车规则ID
     */

    public long carRuleId;

    @Override
    public String apiPath() {
        return "/resource/web/ucar/crm/ent/carUseRulesQueryById";
    }
}
