/*
 * Asks for the details of a gift card order by the public giftCardOrderId field, at the payAmount
 * path that apiPath returns.
 */
package com.lorvalix.utcar.usercenter.wallet.request;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 请求礼品卡详情
 **/
public class GiftcardDetailRequest extends HttpMapiRequest {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String giftCardOrderId;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/giftcard/payAmount";
    }
}
