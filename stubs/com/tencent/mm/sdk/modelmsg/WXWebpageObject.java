package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for WeChat's old SDK: a web page to share.
 */
public class WXWebpageObject {
    public String webpageUrl;
}
