/*
 * Request for the real-name verification status; it only supplies its relative endpoint path to
 * HttpMapiRequest.
 */
package com.lorvalix.businesscomponent.account.certificate.mapi.vertifycertificate;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 实名认证状态查询
 */
public class VertifyRcarCerStatusHttpRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/realName/verify";
    }
}
