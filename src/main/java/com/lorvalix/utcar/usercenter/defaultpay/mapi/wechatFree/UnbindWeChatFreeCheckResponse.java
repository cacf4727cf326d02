/*
 * Holds the answer to the cancel check as one int, cancelResult, read through its getter; it is 0
 * until set, and this class defines no constants for its values.
 */
package com.lorvalix.utcar.usercenter.defaultpay.mapi.wechatFree;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiResponse;

/**
 * 关闭微信免密校验响应
 */
public class UnbindWeChatFreeCheckResponse extends HttpMapiResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    //取消结果
    private int cancelResult;

    public int getCancelResult() {
        return cancelResult;
    }

    public void setCancelResult(int cancelResult) {
        this.cancelResult = cancelResult;
    }
}
