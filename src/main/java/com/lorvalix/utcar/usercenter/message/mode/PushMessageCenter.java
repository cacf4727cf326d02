package com.lorvalix.utcar.usercenter.message.mode;

import com.lorvalix.base.mode.BaseEntry;

/**
 * One message of the message centre. jumpType says what a tap opens: 0 nothing (the text is
 * shown in full), 1 the trip (orderId), 2 the order, 3 the web page url (title, cityId).
 */
public class PushMessageCenter extends BaseEntry {

    public String messageId;
    public String title;
    public String content;
    public String time;
    public int jumpType;
    public String orderId;
    public String url;
    public String cityId;
    public boolean hasRead;
}
