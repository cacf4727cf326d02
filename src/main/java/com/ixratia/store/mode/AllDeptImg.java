/*
 * Serializable holder for one store image, pairing a large and a small picture URL with the deptId
 * they belong to; its accessors read and write fields with no checks.
 */
package com.ixratia.store.mode;

import java.io.Serializable;

public class AllDeptImg implements Serializable {
    private String bigPicUrl;
    private int deptId;
    private String smallPicUrl;

    public String getBigPicUrl() {
        return bigPicUrl;
    }

    public void setBigPicUrl(String bigPicUrl) {
        this.bigPicUrl = bigPicUrl;
    }

    public int getDeptId() {
        return deptId;
    }

    public void setDeptId(int deptId) {
        this.deptId = deptId;
    }

    public String getSmallPicUrl() {
        return smallPicUrl;
    }

    public void setSmallPicUrl(String smallPicUrl) {
        this.smallPicUrl = smallPicUrl;
    }
}
