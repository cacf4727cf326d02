package com.ixratia.home.model;

import java.io.Serializable;

/**
 * One business the city offers: 1 ride-hailing, 2 and 5 no tab, 3 taxi, 4 self-drive rental (url
 * set when the rental tab is a web page).
 */
public class BusinessTypeItem implements Serializable {
    private int businessType;
    private String url;

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
