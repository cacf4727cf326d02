/*
 * Marks messages read through the hasRead endpoint; the single field either names one message or
 * is left empty.
 */
package com.lorvalix.utcar.usercenter.message.mapi.pushmessagehasread;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 把消息标为已读: messageId 为空时，全部消息都标为已读
 */
public class PushMessageHasReadRequest extends HttpMapiRequest {

    /**
     * Reusing one request object after marking a single message keeps that id, so clear it before
     * marking all.
     */
    private String messageId;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/message/hasRead";
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
