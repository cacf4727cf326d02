/*
 * Deletes one emergency contact by id.
 */
package com.lorvalix.utcar.usercenter.setting.mapi.closecontact;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 删除紧急联系人
 */
public class DeleteCloseContactRequest extends HttpMapiRequest {

    /**
     * The same id that AddCloseContactResponse returns.
     */
    private String id;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/member/close/contact/person/delete";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
