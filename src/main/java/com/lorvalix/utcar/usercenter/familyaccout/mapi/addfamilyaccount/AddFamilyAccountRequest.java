/*
 * Holds the three values sent when adding an authorized member to an account holder's family
 * account, and names their endpoint through apiPath. Callers fill the fields with the setters
 * before the request is sent. Each field starts as null, and nothing here checks format or
 * emptiness.
 */
package com.lorvalix.utcar.usercenter.familyaccout.mapi.addfamilyaccount;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class AddFamilyAccountRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * ownerName：账户持有者姓名
     */
    private String ownerName;

    /**
     * authorizedMemberMobile：授权成员手机号
     */
    private String authorizedMemberMobile;

    /**
     * authorizedMemberName：授权成员姓名
     */
    private String authorizedMemberName;

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getAuthorizedMemberMobile() {
        return authorizedMemberMobile;
    }

    public void setAuthorizedMemberMobile(String authorizedMemberMobile) {
        this.authorizedMemberMobile = authorizedMemberMobile;
    }

    public String getAuthorizedMemberName() {
        return authorizedMemberName;
    }

    public void setAuthorizedMemberName(String authorizedMemberName) {
        this.authorizedMemberName = authorizedMemberName;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/member/addFamilyAccount";
    }
}
