package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for WeChat's old SDK: the content of a share.
 */
public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public WXWebpageObject mediaObject;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
