/*
 * Request that submits a real name and document number for certification to the endpoint that
 * apiPath returns.
 */
package com.lorvalix.businesscomponent.account.certificate.mapi.certificate;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 实名认证提交
 * @field realName:真实姓名
 * @field identityCard:证件号
 * @field identityType:证件类型，不传为身份证
 */
public class MemberIdentificationRequest extends HttpMapiRequest {
    public String realName;
    public String identityCard;
    /**
     * The type is boxed so it stays null until setIdentityType runs; the setter takes a plain int,
     * so it cannot put null back.
     */
    public Integer identityType;

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public void setIdentityType(int identityType) {
        this.identityType = identityType;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/member/certificate";
    }
}
