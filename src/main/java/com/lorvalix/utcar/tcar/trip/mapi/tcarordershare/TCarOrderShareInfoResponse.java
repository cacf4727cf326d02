/*
 * Serializable bean of seven string fields with plain getters and setters. Nothing is parsed, so
 * the expiry flag, the URL and the texts all stay raw strings, null until set.
 */
package com.lorvalix.utcar.tcar.trip.mapi.tcarordershare;

import java.io.Serializable;

/**
 * The texts to share a taxi trip with, and whether the activity has ended (activityExpire "1",
 * with activityExpireMsg to show).
 */
public class TCarOrderShareInfoResponse implements Serializable {
    /**
     * A string flag: test it with "1".equals(activityExpire), so a null value does not throw.
     */
    private String activityExpire;
    /**
     * Text for display when activityExpire is "1"; otherwise it may be null.
     */
    private String activityExpireMsg;
    private String shareTitle;
    private String shareUrl;
    /**
     * Kept as a plain string; it is not parsed as an image or URL here.
     */
    private String shareLogo;
    private String shareContentWX;
    /**
     * shareContentWX and shareContentWXT are separate fields with no shared default, so each must
     * be filled on its own.
     */
    private String shareContentWXT;

    public String getActivityExpire() {
        return activityExpire;
    }

    public void setActivityExpire(String activityExpire) {
        this.activityExpire = activityExpire;
    }

    public String getActivityExpireMsg() {
        return activityExpireMsg;
    }

    public void setActivityExpireMsg(String activityExpireMsg) {
        this.activityExpireMsg = activityExpireMsg;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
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

    public String getShareContentWX() {
        return shareContentWX;
    }

    public void setShareContentWX(String shareContentWX) {
        this.shareContentWX = shareContentWX;
    }

    public String getShareContentWXT() {
        return shareContentWXT;
    }

    public void setShareContentWXT(String shareContentWXT) {
        this.shareContentWXT = shareContentWXT;
    }
}
