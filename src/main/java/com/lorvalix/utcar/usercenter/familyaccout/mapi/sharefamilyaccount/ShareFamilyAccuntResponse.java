/*
 * Share content for a family account: one title, separate body texts for WeChat and for SMS, the
 * link and the logo. All are strings with getters and setters and stay null until set, so the
 * caller picks the body that fits the channel.
 */
package com.lorvalix.utcar.usercenter.familyaccout.mapi.sharefamilyaccount;

import java.io.Serializable;

/**
 * 把开通的亲情账户分享给对方的内容（微信和短信的文字不同）
 */
public class ShareFamilyAccuntResponse implements Serializable {

    private String shareTitle;
    /**
     * Body text for WeChat shares; the SMS text has its own field because the two texts differ.
     */
    private String shareContentWX;
    private String shareContentSMS;
    /**
     * The link and the logo are common to both channels.
     */
    private String shareUrl;
    private String shareLogo;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContentWX() {
        return shareContentWX;
    }

    public void setShareContentWX(String shareContentWX) {
        this.shareContentWX = shareContentWX;
    }

    public String getShareContentSMS() {
        return shareContentSMS;
    }

    public void setShareContentSMS(String shareContentSMS) {
        this.shareContentSMS = shareContentSMS;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareLogo() {
        return shareLogo;
    }

    public void setShareLogo(String shareLogo) {
        this.shareLogo = shareLogo;
    }
}
