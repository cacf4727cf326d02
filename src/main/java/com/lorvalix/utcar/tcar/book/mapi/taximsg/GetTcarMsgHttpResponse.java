/*
 * Holds the message option strings; the field is null until set, and the getter hands back that
 * same list.
 */
package com.lorvalix.utcar.tcar.book.mapi.taximsg;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Describe: 给出租车司机的留言选项
 */
public class GetTcarMsgHttpResponse implements Serializable {
    public ArrayList<String> messageList;

    public ArrayList<String> getMessageList() {
        return messageList;
    }
}
