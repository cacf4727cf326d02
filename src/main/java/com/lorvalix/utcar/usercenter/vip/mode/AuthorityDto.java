/*
 * Serializable bean for one entitlement entry: id, name, picture URL, description page URL, a
 * tracking mark and a highlight flag. Every field has a plain getter and setter with no checks. No
 * serialVersionUID is declared, so the JVM computes one from the class structure, and adding,
 * removing or retyping a field changes it for instances serialized before the change.
 */
package com.lorvalix.utcar.usercenter.vip.mode;

import java.io.Serializable;

/**
 * fileName : AuthorityDto
 * description : 我的权益模型
 */

public class AuthorityDto implements Serializable {
    //--authorityId	string		我的权益id
    private String authorityId;
    //--authorityName	string		权益名称
    private String authorityName;
    //--authorityPicUrl	string		权益图片
    private String authorityPicUrl;
    //--authorityDescUrl	string		权益描述页地址
    private String authorityDescUrl;
    //--authoritySpmark	string		SP埋点
    private String authoritySpmark;
    //--authorityPicLighten	boolean		服务图标是否高亮
    private boolean authorityPicLighten;

    public String getAuthorityId() {
        return authorityId;
    }

    public void setAuthorityId(String authorityId) {
        this.authorityId = authorityId;
    }

    public String getAuthorityName() {
        return authorityName;
    }

    public void setAuthorityName(String authorityName) {
        this.authorityName = authorityName;
    }

    public String getAuthorityPicUrl() {
        return authorityPicUrl;
    }

    public void setAuthorityPicUrl(String authorityPicUrl) {
        this.authorityPicUrl = authorityPicUrl;
    }

    public String getAuthorityDescUrl() {
        return authorityDescUrl;
    }

    public void setAuthorityDescUrl(String authorityDescUrl) {
        this.authorityDescUrl = authorityDescUrl;
    }

    public String getAuthoritySpmark() {
        return authoritySpmark;
    }

    public void setAuthoritySpmark(String authoritySpmark) {
        this.authoritySpmark = authoritySpmark;
    }

    /**
     * Uses the is prefix because the field is a primitive boolean, so it reads false until
     * setAuthorityPicLighten is called.
     */
    public boolean isAuthorityPicLighten() {
        return authorityPicLighten;
    }

    public void setAuthorityPicLighten(boolean authorityPicLighten) {
        this.authorityPicLighten = authorityPicLighten;
    }
}
