/*
 * Carries the inputs for a pay-center query as an HttpRapiRequest: amount, coupon, points,
 * business type, source, order and chosen payment method. Each is set by a setter and paired with
 * a fixed path. Unlike RcarGoPayRequest, it does not override secreted.
 */
package com.ixratia.paycenter.mapi;

import com.lorvalix.base.mapi.HttpRapiRequest;

public class RcarPayCenterRequest extends HttpRapiRequest {

    /**
     * The int fields default to 0 when not set, so an unset order id or amount cannot be told
     * apart from a real zero. The two String fields default to null.
     */
    private int allTotalAmount;//原价
    private String couponUse;//优惠券使用
    private int integralUseValue;//积分使用值
    private int businessType;//业务类型
    private int fromSource;//来源
    private int orderId;//订单号
    private String feeCheckedType;//支付方式

    public int getAllTotalAmount() {
        return allTotalAmount;
    }

    public void setAllTotalAmount(int allTotalAmount) {
        this.allTotalAmount = allTotalAmount;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getCouponUse() {
        return couponUse;
    }

    public void setCouponUse(String couponUse) {
        this.couponUse = couponUse;
    }

    public String getFeeCheckedType() {
        return feeCheckedType;
    }

    public void setFeeCheckedType(String feeCheckedType) {
        this.feeCheckedType = feeCheckedType;
    }

    public int getFromSource() {
        return fromSource;
    }

    public void setFromSource(int fromSource) {
        this.fromSource = fromSource;
    }

    public int getIntegralUseValue() {
        return integralUseValue;
    }

    public void setIntegralUseValue(int integralUseValue) {
        this.integralUseValue = integralUseValue;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }


    /**
     * Constant path, independent of the fields.
     */
    @Override
    public String apiPath() {
        return "/resource/m/zuche/pay/payCenterV2";
    }
}
