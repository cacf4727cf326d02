/*
 * Carries the data a share action needs, read back through plain getters and setters with no
 * checks or conversion. Every reference field starts null, the ints start at 0 and the boolean at
 * false until a setter or a deserializer fills them. The class is Serializable, but the static
 * changeQuickRedirect field belongs to the class, not the instance, so it is not part of the
 * serialized state.
 */
package com.lorvalix.utcar.ucar.trip.mapi.ordershare;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Description: 返回分享地址 <br>
 */

public class OrderShareInfoResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String shareType;//分享所需数据类型
    /**
     * Message strings kept as one array; the getter hands back the stored array itself, so a
     * caller who edits its elements changes this object too.
     */
    private String[] shareMsg;
    private String shareTitle;
    private String shareLogo;
    private String shareUrl;
    /**
     * Four content strings with different suffixes, each stored and returned on its own; no getter
     * falls back to another when one is null.
     */
    private String shareContentWXT;
    private String shareContentWX;
    private String shareContentSMS;
    private String shareContentWB;

    /**
     * Start of a second group of fields, set and read independently of the share-prefixed ones
     * above; shareContentType reads 0 when never set.
     */
    private int shareContentType;
    private String userName;
    private String path;
    private String webpageUrl;
    /**
     * Defaults to false; its getter is getWithShareTicket rather than an is-prefixed name.
     */
    private boolean withShareTicket;
    private String miniprogShareImgUrl;
    /**
     * Like shareContentType, an int with no range check in the setter, so any value is stored as
     * given.
     */
    private int miniprogramType;



    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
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

    public String getShareLogo() {
        return shareLogo;
    }

    public void setShareLogo(String shareLogo) {
        this.shareLogo = shareLogo;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareContentWXT() {
        return shareContentWXT;
    }

    public void setShareContentWXT(String shareContentWXT) {
        this.shareContentWXT = shareContentWXT;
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

    public String getShareContentWB() {
        return shareContentWB;
    }

    public void setShareContentWB(String shareContentWB) {
        this.shareContentWB = shareContentWB;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getShareContentType() {
        return shareContentType;
    }

    public void setShareContentType(int shareContentType) {
        this.shareContentType = shareContentType;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public void setWebpageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    public boolean getWithShareTicket() {
        return withShareTicket;
    }

    public void setWithShareTicket(boolean withShareTicket) {
        this.withShareTicket = withShareTicket;
    }

    public String getMiniprogShareImgUrl() {
        return miniprogShareImgUrl;
    }

    public void setMiniprogShareImgUrl(String miniprogShareImgUrl) {
        this.miniprogShareImgUrl = miniprogShareImgUrl;
    }

    public int getMiniprogramType() {
        return miniprogramType;
    }

    public void setMiniprogramType(int miniprogramType) {
        this.miniprogramType = miniprogramType;
    }
}
