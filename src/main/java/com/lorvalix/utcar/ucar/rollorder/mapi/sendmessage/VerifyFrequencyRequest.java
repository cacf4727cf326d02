/*
 * Holds an order id and an Integer marker, the same two fields with the same types as
 * SendMessageRequest, and overrides apiPath to name the driver message verify path.
 */
package com.lorvalix.utcar.ucar.rollorder.mapi.sendmessage;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class VerifyFrequencyRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String orderId;
    /**
     * An Integer rather than an int, so it is null until set.
     */
    private Integer isNewOrModify;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Integer getIsNewOrModify() {
        return isNewOrModify;
    }

    public void setIsNewOrModify(Integer isNewOrModify) {
        this.isNewOrModify = isNewOrModify;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/cdms/order/message/driver/verify";
    }
}
