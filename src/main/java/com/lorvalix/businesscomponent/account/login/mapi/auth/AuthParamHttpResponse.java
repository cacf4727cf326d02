/*
 * Holds the parameters handed back for starting real-name authentication, a business sequence
 * number plus organisation and app ids, all kept as Strings behind getters.
 */
package com.lorvalix.businesscomponent.account.login.mapi.auth;

import java.io.Serializable;

/**
 * 实名认证参数
 * @field bizSeq:业务流水号
 * @field orgID:机构号
 * @field appID:应用号
 * @field type:认证服务类型（数字）
 */
public class AuthParamHttpResponse implements Serializable {
    private String bizSeq;
    private String orgID;
    private String appID;
    /**
     * The type is kept as a String even though it carries a number, so parse it before any numeric
     * comparison.
     */
    private String type;

    public String getBizSeq() {
        return bizSeq;
    }

    public void setBizSeq(String bizSeq) {
        this.bizSeq = bizSeq;
    }

    public String getOrgID() {
        return orgID;
    }

    public void setOrgID(String orgID) {
        this.orgID = orgID;
    }

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
