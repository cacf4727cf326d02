/*
 * Carries two strings, ruleTs and orderParamConfTS, on an HttpMapiRequest; both start null and are
 * set independently with no checks.
 */
package com.lorvalix.base.biz.basedata.request;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class BaseRuleRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String ruleTs;
    /**
     * Spelled with a capital TS, unlike the Ts suffix elsewhere, and its accessors follow that
     * spelling, so a rename must change the field, getter and setter together.
     */
    private String orderParamConfTS;

    public String getRuleTs() {
        return ruleTs;
    }

    public void setRuleTs(String ruleTs) {
        this.ruleTs = ruleTs;
    }

    public String getOrderParamConfTS() {
        return orderParamConfTS;
    }

    public void setOrderParamConfTS(String orderParamConfTS) {
        this.orderParamConfTS = orderParamConfTS;
    }

    @Override
    public String apiPath() {
        // Same path literal as the other base-data requests.
        return "/resource/m/ucar/base/data";
    }

}
