package com.lorvalix.utcar.im.model;

import java.io.Serializable;

/**
 * The business part of an IM message (MessageBean.data): the order it is about and its type ("1"
 * immediate, "2" booked), the kind of message, where it came from (msgSource) and who sent it
 * (fromUserType), the kind of left message (leaveMsgType) and the time shown above it.
 */
public class BusinessData implements Serializable {

    public String orderId;
    public String orderType;
    public String businessMsgType;
    // a new one is the passenger's own chat message (ConversationAdapter: source 1, sender type 2);
    // a message read from the server carries its own
    public String msgSource = "1";
    public String fromUserType = "2";
    public String leaveMsgType;
    public String showTime;
}
