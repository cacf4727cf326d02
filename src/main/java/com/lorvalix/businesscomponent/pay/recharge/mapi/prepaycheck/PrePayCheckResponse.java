/*
 * Holds the pre-payment check reply: an int page status, a popup message, and password-free flags
 * for two payment channels.
 */
package com.lorvalix.businesscomponent.pay.recharge.mapi.prepaycheck;

import java.io.Serializable;

public class PrePayCheckResponse implements Serializable {

    /**
     * 返回页面状态
     * */
    public int payStatus;
    /**
     * 弹窗提示文案
     */
    public String payMessage;
    /**
     * 支付宝是否免密支付
     */
    public boolean aliFreePay;

    /**
     * 招行是否免密支付
     */
    public boolean cmbFreePay;
}
