/*
 * Carries only the id of the phrase to remove, and apiPath returns the fixed delete endpoint path,
 * so there is nothing else to set.
 */
package com.lorvalix.utcar.im.request;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Deletes one of the passenger's own common phrases.
 */
public class DeleteCommonStatementRequest extends HttpMapiRequest {
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/im/commonLanguage/delete";
    }
}
