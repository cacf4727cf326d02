/*
 * Content shared after a coupon is given away: title, summary, link and icon. All four are Strings
 * with no defaults, so each stays null until it is set.
 */
package com.lorvalix.utcar.usercenter.wallet.mode;

import java.io.Serializable;

/**
 * 赠送优惠券后分享给对方的内容
 */
public class PresentResponseEntry implements Serializable {

    private String shareTitle;
    private String shareSummary;
    private String shareLink;
    /**
     * Holds the icon address as text; nothing here loads or checks it.
     */
    private String shareIco;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareSummary() {
        return shareSummary;
    }

    public void setShareSummary(String shareSummary) {
        this.shareSummary = shareSummary;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getShareIco() {
        return shareIco;
    }

    public void setShareIco(String shareIco) {
        this.shareIco = shareIco;
    }
}
