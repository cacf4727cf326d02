package com.ixratia.home.mapi.indexbanner;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Asks for the promotion banners newer than the version this device shows.
 */
public class IndexBannerRequest extends HttpMapiRequest {
    private int versionCode;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/adpos/indexBanner";
    }
}
