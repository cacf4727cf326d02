/*
 * Holds a withholding response in public fields: queryResult compared with SUCCESS or FAIL, a
 * failure message and an SDK parameter string.
 */
package com.lorvalix.utcar.usercenter.defaultpay.mapi.wechatFree;

import com.lorvalix.base.mapi.HttpMapiResponse;

public class BindWeChatFreeResponse extends HttpMapiResponse {
    /**
     * 免密协议查询状态，见 SUCCESS / FAIL
     */
    public int queryResult;
    /**
     * An unassigned queryResult is 0, which matches neither SUCCESS nor FAIL.
     */
    public static final int FAIL = 2;
    public static final int SUCCESS = 1;
    /**
     * 失败时的提示文案
     */
    public String pointContent;
    /**
     * 微信SDK参数
     */
    public String weChatSDKParam;
}
