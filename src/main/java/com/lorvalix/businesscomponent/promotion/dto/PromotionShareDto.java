/*
 * Holds the share content of a promotion as plain fields. It has a getter and a setter for each
 * field, and none of them checks or changes the value. As a Serializable class it can be written
 * out by Java serialization.
 */
package com.lorvalix.businesscomponent.promotion.dto;

import java.io.Serializable;

/**
 * What a promotion shares: title, summary, content, link and image, and the way it is shared
 * (shareType).
 */
public class PromotionShareDto implements Serializable {

    /**
     * Zero until it is set, because an int field cannot be null.
     */
    private int shareType;

    /**
     * This and the other String fields stay null until they are set, and no getter turns null into
     * an empty string.
     */
    private String shareTitle;

    private String shareSummary;

    private String content;

    private String shareUrl;

    private String shareImgUrl;

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }
}
