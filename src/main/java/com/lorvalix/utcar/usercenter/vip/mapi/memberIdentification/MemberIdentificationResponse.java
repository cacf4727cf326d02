/*
 * Maps a flat identification reply onto a nested certification model. Each setter writes one value
 * straight into the CertificationUserMode that is created along with the instance, and the getter
 * returns that same object. Because the model is built when the field is initialized, the setters
 * need no null check. Callers read the results only through the model, since this class has no
 * per-field getters.
 */
package com.lorvalix.utcar.usercenter.vip.mapi.memberIdentification;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.businesscomponent.account.certificate.mode.CertificationUserMode;

import java.io.Serializable;

public class MemberIdentificationResponse implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public CertificationUserMode certificationUserMode =new CertificationUserMode();

    public void setResCode(int resCode) {
        this.certificationUserMode.resCode = resCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.certificationUserMode.errorMsg = errorMsg;
    }

    public void setStatus(int status) {
        this.certificationUserMode.status = status;
    }

    public void setStatusDesc(String statusDesc) {
        this.certificationUserMode.statusDesc = statusDesc;
    }

    public void setRealName(String realName) {
        this.certificationUserMode.realName = realName;
    }

    public void setIdentityCard(String identityCard) {
        this.certificationUserMode.identityCard = identityCard;
    }

    public CertificationUserMode getCertificationUserMode() {
        return certificationUserMode;
    }
}
