/*
 * Adds or edits an emergency contact through one save endpoint; whether id is set picks which.
 */
package com.lorvalix.utcar.usercenter.setting.mapi.closecontact;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 添加或修改紧急联系人（id 为空时添加）
 */
public class AddCloseContactRequest extends HttpMapiRequest {

    /**
     * Left unset to add; set to an existing contact's id to change that contact.
     */
    private String id;
    private String name;
    private String mobile;

    @Override
    public String apiPath() {
        // Same endpoint for add and edit.
        return "/resource/m/ucar/crm/member/close/contact/person/save";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
