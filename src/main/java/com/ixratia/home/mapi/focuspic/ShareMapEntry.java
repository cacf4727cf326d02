/*
 * Groups four ShareEntry objects, one per share channel, for FocusPicResponse. Each one is an
 * independent plain property that stays null until it is set.
 */
package com.ixratia.home.mapi.focuspic;

import java.io.Serializable;

public class ShareMapEntry implements Serializable {
    private ShareEntry qZoneShareInfo;
    private ShareEntry twitterShareInfo;
    private ShareEntry wxFriendShareInfo;
    private ShareEntry wxShareInfo;

    /**
     * Getter-based mappers take the property name from this method name, so renaming it can change
     * the property they produce.
     */
    public ShareEntry getqZoneShareInfo() {
        return qZoneShareInfo;
    }

    public void setqZoneShareInfo(ShareEntry qZoneShareInfo) {
        this.qZoneShareInfo = qZoneShareInfo;
    }

    public ShareEntry getTwitterShareInfo() {
        return twitterShareInfo;
    }

    public void setTwitterShareInfo(ShareEntry twitterShareInfo) {
        this.twitterShareInfo = twitterShareInfo;
    }

    public ShareEntry getWxFriendShareInfo() {
        return wxFriendShareInfo;
    }

    public void setWxFriendShareInfo(ShareEntry wxFriendShareInfo) {
        this.wxFriendShareInfo = wxFriendShareInfo;
    }

    public ShareEntry getWxShareInfo() {
        return wxShareInfo;
    }

    public void setWxShareInfo(ShareEntry wxShareInfo) {
        this.wxShareInfo = wxShareInfo;
    }
}
