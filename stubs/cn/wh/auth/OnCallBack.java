package cn.wh.auth;

import cn.wh.auth.bean.Result;

/**
 * Stand-in for the identity-authentication SDK: told how an authentication ended.
 */
public interface OnCallBack {
    void onResult(Result result);
}
