package com.lorvalix.utcar.ucar.rollorder.mapi.sendmessage;

import com.lorvalix.utcar.ucar.rollorder.model.MessageListItemEntry;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The message left for the driver: its text, the chosen ready-made phrases, and when it was sent
 * (epoch milliseconds).
 */
public class GetSendedMessageResponse implements Serializable {
    private String message;
    private ArrayList<MessageListItemEntry> messageList;
    private long messageTime;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<MessageListItemEntry> getMessageList() {
        return messageList;
    }

    public void setMessageList(ArrayList<MessageListItemEntry> messageList) {
        this.messageList = messageList;
    }

    public long getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(long messageTime) {
        this.messageTime = messageTime;
    }
}
