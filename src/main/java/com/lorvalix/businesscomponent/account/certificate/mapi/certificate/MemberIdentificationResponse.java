/*
 * Holds the result of the certification status query. Each setter writes straight into one
 * CertificationUserMode created with the response. getCertificationUserMode therefore returns an
 * object that already holds every value set so far. The few getters here read from that same
 * object as well.
 */
package com.lorvalix.businesscomponent.account.certificate.mapi.certificate;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.businesscomponent.account.certificate.mode.CertificationUserMode;

import java.io.Serializable;

/**
 * 认证状态查询
 */

public class MemberIdentificationResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created eagerly so setters never meet null; because the field is public it can be replaced,
     * and later setters and getters then use the new object.
     */
    public CertificationUserMode certificationUserMode = new CertificationUserMode();

    public void setResCode(int resCode) {
        certificationUserMode.resCode = resCode;
    }

    public void setErrorMsg(String errorMsg) {
        certificationUserMode.errorMsg = errorMsg;
    }

    public void setStatus(int status) {
        certificationUserMode.status = status;
    }

    public void setStatusDesc(String statusDesc) {
        certificationUserMode.statusDesc = statusDesc;
    }

    public void setRealName(String realName) {
        certificationUserMode.realName = realName;
    }

    public void setIdentityCard(String identityCard) {
        certificationUserMode.identityCard = identityCard;
    }

    /**
     * 获取 certificationUserMode
     * @return certificationUserMode
     */
    public CertificationUserMode getCertificationUserMode() {
        // Returns the shared instance itself, so changes made through it show up in this
        // response's getters too.
        return certificationUserMode;
    }

    public int getIdentityType() {
        return certificationUserMode.identityType;
    }

    public void setIdentityType(int identityType) {
        certificationUserMode.identityType = identityType;
    }

    public String getIdentityTypeDesc() {
        return certificationUserMode.identityTypeDesc;
    }

    public void setIdentityTypeDesc(String identityTypeDesc) {
        certificationUserMode.identityTypeDesc = identityTypeDesc;
    }


    public String getStatusExplan() {
        return certificationUserMode.statusExplan;
    }

    public void setStatusExplan(String statusExplan) {
        certificationUserMode.statusExplan = statusExplan;
    }

}
