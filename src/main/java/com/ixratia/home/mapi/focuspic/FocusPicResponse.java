/*
 * Serializable holder for one focus picture: an id, image path, link target, title, a cache flag
 * and the share settings in ShareMapEntry. All members are plain accessors with no checks.
 */
package com.ixratia.home.mapi.focuspic;

import java.io.Serializable;

public class FocusPicResponse implements Serializable {
    private int id;
    private String picPath;
    private String picPointUrl;
    private String title;
    /**
     * An int, so it reads 0 when never set, and an unset value cannot be told apart from an
     * explicit 0.
     */
    private int useCache;
    /**
     * Null until set; callers must check it before reading the per-channel ShareEntry values.
     */
    private ShareMapEntry shareMap;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getPicPointUrl() {
        return picPointUrl;
    }

    public void setPicPointUrl(String picPointUrl) {
        this.picPointUrl = picPointUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUseCache() {
        return useCache;
    }

    public void setUseCache(int useCache) {
        this.useCache = useCache;
    }

    public ShareMapEntry getShareMap() {
        return shareMap;
    }

    public void setShareMap(ShareMapEntry shareMap) {
        this.shareMap = shareMap;
    }
}
