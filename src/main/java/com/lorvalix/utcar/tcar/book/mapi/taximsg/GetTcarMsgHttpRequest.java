/*
 * Supplies, through its apiPath override, the fixed resource path for the order message-list
 * request; all other request behaviour is inherited from HttpMapiRequest.
 */
package com.lorvalix.utcar.tcar.book.mapi.taximsg;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * [拉取消息]
 */
public class GetTcarMsgHttpRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String apiPath() {
        return "/resource/m/tcar/misc/order/messageList/get";
    }

}
