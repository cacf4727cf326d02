/*
 * Wraps one reply string for an Alipay payment; replyInfo starts as "", so getReplyInfo returns a
 * non-null value unless null is set.
 */
package com.lorvalix.businesscomponent.pay.common.mode;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mode.BaseEntry;

public class AliPayInfo extends BaseEntry {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String replyInfo = "";

    public String getReplyInfo() {
        return replyInfo;
    }

    public void setReplyInfo(String replyInfo) {
        this.replyInfo = replyInfo;
    }
}
