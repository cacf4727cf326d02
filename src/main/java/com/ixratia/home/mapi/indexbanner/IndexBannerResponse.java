/*
 * Serializable holder for the index banner list together with a red-point flag, a version code, a
 * has-new flag and an insurance description.
 */
package com.ixratia.home.mapi.indexbanner;

import java.io.Serializable;
import java.util.ArrayList;

public class IndexBannerResponse implements Serializable {
	/**
	 * Starts as an empty list, so getBannerUrl returns null only after setBannerUrl(null).
	 */
	private ArrayList<IndexBannerItem> bannerUrl = new ArrayList<IndexBannerItem>();
    /**
     * The Boolean and Integer fields stay null when never set, so unboxing them into primitives
     * can throw NullPointerException.
     */
    private Boolean isShowRedPoint;
    private Integer versionCode;
    private Boolean isHaveNew;
    private String insuranceDesc;

    public Boolean getIsShowRedPoint() {
        return isShowRedPoint;
    }

    public void setIsShowRedPoint(Boolean isShowRedPoint) {
        this.isShowRedPoint = isShowRedPoint;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public Boolean getIsHaveNew() {
        return isHaveNew;
    }

    public void setIsHaveNew(Boolean isHaveNew) {
        this.isHaveNew = isHaveNew;
    }

    public String getInsuranceDesc() {
        return insuranceDesc;
    }

    public void setInsuranceDesc(String insuranceDesc) {
        this.insuranceDesc = insuranceDesc;
    }

    public ArrayList<IndexBannerItem> getBannerUrl() {
		return bannerUrl;
	}

	public void setBannerUrl(ArrayList<IndexBannerItem> bannerUrl) {
		this.bannerUrl = bannerUrl;
	}
}
