package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for WeChat's old SDK (libammsdk, not served): a request to WeChat.
 */
public abstract class BaseReq {
    public String transaction;
}
