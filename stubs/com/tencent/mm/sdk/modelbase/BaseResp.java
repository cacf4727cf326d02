package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for WeChat's old SDK: WeChat's answer to a request.
 */
public class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String errStr;
    public String transaction;
}
