/*
 * Returns the id of the emergency contact just saved, for later edits or deletes.
 */
package com.lorvalix.utcar.usercenter.setting.mapi.closecontact;

import java.io.Serializable;

/**
 * 保存的紧急联系人的 id
 */
public class AddCloseContactResponse implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
