/*
 * Holds what the server sends for the star-driver dialog: content fills the dialog, activityId
 * ties a share to an activity, and the remaining fields feed the share panel and each of its
 * channels. Every field is set only through its setter and read back as stored, so any value never
 * set stays null.
 */
package com.lorvalix.utcar.ucar.rollorder.mapi.stardriver;

import java.io.Serializable;

/**
 * What the star-driver dialog and its share panel show: the driver's description (content), the
 * activity the share counts for, the lines of the share panel and the texts of each channel.
 */
public class ShareStarDriverResponse implements Serializable {
    private String content;
    /**
     * CommitShareRequest in the stardriver package also carries an activityId, next to the order
     * id.
     */
    private String activityId;
    /**
     * Getter and setter pass this array by reference, so editing its elements after a set or get
     * changes the lines this object holds.
     */
    private String[] shareMsg;
    private String shareTitle;
    private String shareUrl;
    private String shareLogo;
    private String shareContentWX;
    private String shareContentWXT;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String[] getShareMsg() {
        return shareMsg;
    }

    public void setShareMsg(String[] shareMsg) {
        this.shareMsg = shareMsg;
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
