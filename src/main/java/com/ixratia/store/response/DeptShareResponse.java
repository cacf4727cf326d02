package com.ixratia.store.response;

import com.ixratia.home.mapi.focuspic.ShareEntry;

import java.io.Serializable;

/**
 * Serializable bundle of per-channel share content for a store, with four ShareEntry fields and
 * two strings. Each accessor only reads or writes its field, so a channel left unset returns null.
 */
public class DeptShareResponse implements Serializable {

    /**
     * 微信分享
     */
    private ShareEntry wxShareInfo;
    /**
     * 微信朋友分享
     */
    private ShareEntry wxFriendShareInfo;
    /**
     * Follows the same pattern as the other three ShareEntry fields and stays null until
     * setTwitterShareInfo is called.
     */
    private ShareEntry twitterShareInfo;
    /**
     * QQ空间分享
     */
    private ShareEntry qZoneShareInfo;
    /**
     * 短信分享
     */
    private String smsContent;

    /**
     * 统一标题
     */
    private String title;

    public ShareEntry getWxShareInfo() {
        return wxShareInfo;
    }

    public void setWxShareInfo(ShareEntry wxShareInfo) {
        this.wxShareInfo = wxShareInfo;
    }

    public ShareEntry getWxFriendShareInfo() {
        return wxFriendShareInfo;
    }

    public void setWxFriendShareInfo(ShareEntry wxFriendShareInfo) {
        this.wxFriendShareInfo = wxFriendShareInfo;
    }

    public ShareEntry getTwitterShareInfo() {
        return twitterShareInfo;
    }

    public void setTwitterShareInfo(ShareEntry twitterShareInfo) {
        this.twitterShareInfo = twitterShareInfo;
    }

    /**
     * These accessor names keep the field's lower-case q, as getqZoneShareInfo and
     * setqZoneShareInfo, so callers must use that exact spelling.
     */
    public ShareEntry getqZoneShareInfo() {
        return qZoneShareInfo;
    }

    public void setqZoneShareInfo(ShareEntry qZoneShareInfo) {
        this.qZoneShareInfo = qZoneShareInfo;
    }

    /**
     * Plain text rather than a ShareEntry.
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
