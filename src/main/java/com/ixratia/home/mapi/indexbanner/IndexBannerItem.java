/*
 * Serializable holder for one banner in IndexBannerResponse: image path, title, link target, share
 * title and a cache flag.
 */
package com.ixratia.home.mapi.indexbanner;

import java.io.Serializable;

public class IndexBannerItem implements Serializable {
	private String picPath;
	private String title;
	private String picPointUrl;
	private String shareTitle;
	/**
	 * A String here, unlike the int useCache in FocusPicResponse, so it has to be compared or
	 * parsed as text.
	 */
	private String useCache;

	public String getPicPath() {
		return picPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPicPointUrl() {
		return picPointUrl;
	}

	public void setPicPointUrl(String picPointUrl) {
		this.picPointUrl = picPointUrl;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public String getUseCache() {
		return useCache;
	}

	public void setUseCache(String useCache) {
		this.useCache = useCache;
	}
}
