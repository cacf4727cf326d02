package com.lorvalix.utcar.im.request;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Adds a common phrase of the passenger's own to the chat.
 */
public class AddCommonStatementRequest extends HttpMapiRequest {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/im/commonLanguage/add";
    }
}
