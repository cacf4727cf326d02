/*
 * Wraps one list of MessageListItemEntry items behind a single getter/setter pair.
 */
package com.lorvalix.utcar.ucar.rollorder.mapi.sendmessage;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.utcar.ucar.rollorder.model.MessageListItemEntry;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * ================================================
 * 消息列表
 * ================================================
 */
public class GetMessageListDataResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Has no initializer, so getMessageList returns null until it is set; the getter hands back
     * the stored list, not a copy.
     */
    private ArrayList<MessageListItemEntry> messageList;

    public ArrayList<MessageListItemEntry> getMessageList() {
        return messageList;
    }

    public void setMessageList(ArrayList<MessageListItemEntry> messageList) {
        this.messageList = messageList;
    }
}
