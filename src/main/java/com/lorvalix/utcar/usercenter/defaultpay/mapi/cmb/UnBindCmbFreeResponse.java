/*
 * Public-field result of the Cmb unbind request. Codes 2 to 4 match the Ali unbind codes, but here
 * 1 means unbinding succeeded, not that it is in progress.
 */
package com.lorvalix.utcar.usercenter.defaultpay.mapi.cmb;

import java.io.Serializable;

public class UnBindCmbFreeResponse implements Serializable {

    public static final int UNBIND_SUCCESS = 1;               // 解绑成功
    public static final int CAN_NOT_UNBIND_FOR_UNPAY_ORDER = 2;   // 有费用未支付的订单，不能解绑
    public static final int CAN_NOT_UNBIND_FOR_UNFINISH_ORDER = 3;// 有未完成的订单，不能解绑
    public static final int CAN_NOT_UNBIND_FOR_HAS_BIND = 4;

    /**
     * 解绑请求结果
     */
    public int cancelResult;


}
