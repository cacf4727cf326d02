/*
 * Holds the result of cancelling a pooled order: a status code and a message.
 */
package com.lorvalix.utcar.ucar.rollorder.mapi.cancel;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MultiCancelResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Same three values as the constants in CancelOrderResponse, declared separately; cancelStatus
     * is 0 when unset, which matches none of them.
     */
    public static final int STATUS_FIVE_MINUTE_TIME_OUT = -2;
    public static final int STATUS_PRICE_CHANGE = -1;
    public static final int STATUS_SUCCESS = 1;
    /**
     * 1 : 取消成功
     * —1:取消费变化
     * -2:主订单区遇点，司机到达主订单下车地点超过五分钟，不可取消
     */
    private int cancelStatus;

    private String msg;

    public MultiCancelResponse() {

    }

    public int getCancelStatus() {
        return cancelStatus;
    }

    public void setCancelStatus(int cancelStatus) {
        this.cancelStatus = cancelStatus;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
