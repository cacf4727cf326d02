/*
 * Carries a new real name for the authorized member of one family account, picked by
 * familyAccountId, to the rename endpoint. Both fields start null and must be set by the caller,
 * and no validation happens here.
 */
package com.lorvalix.utcar.usercenter.familyaccout.mapi.editname;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class EditNameRequest extends HttpMapiRequest {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 授权成员真实姓名
     */
    private String name;

    /**
     * 结伴行程返回的账户id
     */
    private String familyAccountId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFamilyAccountId() {
        return familyAccountId;
    }

    public void setFamilyAccountId(String familyAccountId) {
        this.familyAccountId = familyAccountId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/member/familyAccountEditName";
    }

}
