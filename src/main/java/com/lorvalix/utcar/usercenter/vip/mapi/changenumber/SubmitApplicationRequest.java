/*
 * Request for committing a phone-number change application; it carries no fields of its own and
 * only names the commit endpoint.
 */
package com.lorvalix.utcar.usercenter.vip.mapi.changenumber;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 提交申请
 */
public class SubmitApplicationRequest extends HttpMapiRequest {


    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/member/modifyMobile/applyInfoCommit";
    }
}
