/*
 * Serializable result of the Ali unbind request, holding one cancelResult code that is matched
 * against the constants below: 1 means unbinding is in progress, and 2 and 3 mean unbinding is
 * refused because of unpaid or unfinished orders.
 */
package com.lorvalix.utcar.usercenter.defaultpay.mapi.alifree;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class UnBindAliFreeResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int UNBINDING = 1;               // 解绑中
    public static final int CAN_NOT_UNBIND_FOR_UNPAY_ORDER = 2;   // 有费用未支付的订单，不能解绑
    public static final int CAN_NOT_UNBIND_FOR_UNFINISH_ORDER = 3;// 有未完成的订单，不能解绑
    /**
     * A cancelResult left at the default 0 matches none of these constants.
     */
    public static final int CAN_NOT_UNBIND_FOR_HAS_BIND = 4;

    /**
     * 支付宝会员解绑请求结果
     */
    private int cancelResult;

    public int getCancelResult() {
        return cancelResult;
    }

    public void setCancelResult(int cancelResult) {
        this.cancelResult = cancelResult;
    }
}
