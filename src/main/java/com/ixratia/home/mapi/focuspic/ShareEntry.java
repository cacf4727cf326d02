package com.ixratia.home.mapi.focuspic;

import java.io.Serializable;

/**
 * One share channel's content (title, text, link and logo) as the server sends it for a banner
 * or a store. type tells how the text is put together: 2 appends the link to the content.
 */
public class ShareEntry implements Serializable {
    private int type;
    private String title;
    private String content;
    private String contentUrl;
    private String logoUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
