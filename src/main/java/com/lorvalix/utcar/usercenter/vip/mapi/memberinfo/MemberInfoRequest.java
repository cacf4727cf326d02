/*
 * Request for the member's grade information; the class adds no fields and only returns the grade
 * endpoint path.
 */
package com.lorvalix.utcar.usercenter.vip.mapi.memberinfo;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 会员信息请求
 */
public class MemberInfoRequest extends HttpMapiRequest {


    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crmsupport/member/grade";
    }
}
