/*
 * Request with no fields of its own; it only points the base request at the close-contact person
 * settings endpoint.
 */
package com.lorvalix.utcar.usercenter.setting.mapi.closecontact;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 紧急联系人接口
 */
public class CloseContactRequest extends HttpMapiRequest{
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/member/close/contact/person/setting";
    }
}
