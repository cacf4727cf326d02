package com.ixratia.store.response;

import com.ixratia.store.mode.DeptShareEntry;

import java.io.Serializable;

/**
 * Each share channel has its own entry, and any of them may be null when the response leaves it
 * out.
 */
public class DeptShareResponse implements Serializable {

    /**
     * 微信分享
     */
    private DeptShareEntry wxShareInfo;
    /**
     * 微信朋友分享
     */
    private DeptShareEntry wxFriendShareInfo;
    /**
     * Held like the other channels; nothing here treats it differently.
     */
    private DeptShareEntry twitterShareInfo;
    /**
     * QQ空间分享
     */
    private DeptShareEntry qZoneShareInfo;
    /**
     * 短信分享
     */
    private String smsContent;

    /**
     * 统一标题
     */
    private String title;

    public DeptShareEntry getWxShareInfo() {
        return wxShareInfo;
    }

    public void setWxShareInfo(DeptShareEntry wxShareInfo) {
        this.wxShareInfo = wxShareInfo;
    }

    public DeptShareEntry getWxFriendShareInfo() {
        return wxFriendShareInfo;
    }

    public void setWxFriendShareInfo(DeptShareEntry wxFriendShareInfo) {
        this.wxFriendShareInfo = wxFriendShareInfo;
    }

    public DeptShareEntry getTwitterShareInfo() {
        return twitterShareInfo;
    }

    public void setTwitterShareInfo(DeptShareEntry twitterShareInfo) {
        this.twitterShareInfo = twitterShareInfo;
    }

    /**
     * The lowercase q after get follows the field name qZoneShareInfo as written.
     */
    public DeptShareEntry getqZoneShareInfo() {
        return qZoneShareInfo;
    }

    public void setqZoneShareInfo(DeptShareEntry qZoneShareInfo) {
        this.qZoneShareInfo = qZoneShareInfo;
    }

    /**
     * Plain text rather than a DeptShareEntry.
     */
    public String getSmsContent() {
        return smsContent;
    }

    public void setSmsContent(String smsContent) {
        this.smsContent = smsContent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
