/*
 * Request with no parameters of its own; it only supplies the server path from which the feedback
 * types are fetched.
 */
package com.lorvalix.utcar.usercenter.more.mapi.feedback;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class FeedbackTypeRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/member/advice/type";
    }

}
