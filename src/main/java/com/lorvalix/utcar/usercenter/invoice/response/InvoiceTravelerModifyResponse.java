/*
 * Reports the result of a traveller add, edit or delete: success flag, user message and traveller
 * id.
 */
package com.lorvalix.utcar.usercenter.invoice.response;

import java.io.Serializable;

/**
 * 新增、修改或删除出行人的结果：是否成功，给用户看的 message，出行人 id。
 */
public class InvoiceTravelerModifyResponse implements Serializable {
    public boolean success;
    public String message;
    /**
     * Primitive long, so it reads 0 when the response carries no id.
     */
    public long travelerId;

    /**
     * Named getSuccess, not isSuccess, while returning a primitive boolean.
     */
    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getTravelerId() {
        return travelerId;
    }

    public void setTravelerId(long travelerId) {
        this.travelerId = travelerId;
    }
}
