/*
 * Carries an order cancellation: order id, reason text and id, two fee strings, device id, GPS
 * position and a degrade-order flag, and names the cancel endpoint through apiPath. Some fields
 * are public without accessors; the rest are private with getter and setter.
 */
package com.lorvalix.utcar.ucar.rollorder.mapi.cancel;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class CancelOperaterRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 订单号
     */
    private String orderId;

    /**
     * 原因描述
     */
    private String desc;

    /**
     * 原因描述id
     */
    private String descId;

    /**
     * 预接送取消费
     */
    public String prePickupVipCancelFee;

    /**
     * 预取消费用
     */
    private String preCancelFee;

    /**
     * 获取不到设备id则提交空字符串
     */
    public String deviceId = "";
    /**
     * Both coordinates start at 0, so a request built without a position carries 0/0, which cannot
     * be told apart from a real reading of zero.
     */
    public double gpsLongitude = 0d;
    public double gpsLatitude = 0d;

    /**
     * true: 此次取消为降级订单取消 false 非降级订单
     */
    private boolean isDegradeOrder;

    /**
     * Accessors for the public prePickupVipCancelFee field; writing the field directly has the
     * same effect.
     */
    public String getPrePickupVipCancelFee() {
        return prePickupVipCancelFee;
    }

    public void setPrePickupVipCancelFee(String cancelFee) {
        this.prePickupVipCancelFee = cancelFee;
    }

    public String getPreCancelFee() {
        return preCancelFee;
    }

    public void setPreCancelFee(String preCancelFee) {
        this.preCancelFee = preCancelFee;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDescId() {
        return descId;
    }

    public void setDescId(String descId) {
        this.descId = descId;
    }

    /**
     * Accessor pair for isDegradeOrder, which is false when never set.
     */
    public boolean getIsDegradeOrder() {
        return isDegradeOrder;
    }

    public void setIsDegradeOrder(boolean degradeOrderFlag) {
        this.isDegradeOrder = degradeOrderFlag;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/cdms/order/cancel";
    }
}
