/*
 * Holds the outcome of a cancel call: a status code compared against the constants below, whether
 * the cancel fee changed along with its message, and a general message.
 */
package com.lorvalix.utcar.ucar.rollorder.mapi.cancel;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class CancelOrderResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The three constants mirror the cancelStatus values documented below; an unset cancelStatus
     * is 0, which matches none of them.
     */
    public static final int STATUS_FIVE_MINUTE_TIME_OUT = -2;
    public static final int STATUS_PRICE_CHANGE = -1;
    public static final int STATUS_SUCCESS = 1;

    /**
     * 取消费是否变化
     */
    private Boolean cancelFeeChanged;

    /**
     * 费用变化提示
     */
    private String cancelFeeChangedMsg;


    /**
     * 1：取消成功
     * -1：取消费变化
     * -2：司机到达上车地点超过5分钟，不可取消
     * 行程中，无需判断
     */
    private int cancelStatus;

    private String msg;

    public CancelOrderResponse() {

    }

    /**
     * Returns a boxed Boolean that is null when never set, so unboxing it directly in a condition
     * throws NullPointerException.
     */
    public Boolean getCancelFeeChanged() {
        return cancelFeeChanged;
    }

    /**
     * The parameter name differs, but the value is stored in cancelFeeChanged.
     */
    public void setCancelFeeChanged(Boolean isNeedPayment) {
        this.cancelFeeChanged = isNeedPayment;
    }

    public String getCancelFeeChangedMsg() {
        return cancelFeeChangedMsg;
    }

    public void setCancelFeeChangedMsg(String alertTips) {
        this.cancelFeeChangedMsg = alertTips;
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
