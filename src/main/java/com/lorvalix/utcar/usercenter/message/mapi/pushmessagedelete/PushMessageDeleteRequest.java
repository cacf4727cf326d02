/*
 * Deletes one message from the message centre, identified by messageId.
 */
package com.lorvalix.utcar.usercenter.message.mapi.pushmessagedelete;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 删除一条消息
 */
public class PushMessageDeleteRequest extends HttpMapiRequest {

    /**
     * The id of the message to delete, as a String.
     */
    private String messageId;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/message/delete";
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
