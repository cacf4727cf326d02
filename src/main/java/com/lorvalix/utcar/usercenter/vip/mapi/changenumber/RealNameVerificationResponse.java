/*
 * Extends the shared verification result with the certificate details from real-name verification;
 * the extra field is a plain property that stays null until its setter runs.
 */
package com.lorvalix.utcar.usercenter.vip.mapi.changenumber;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.utcar.usercenter.vip.mode.CertificateInfo;

import java.io.Serializable;

/**
 * 实名认证的结果
 */
public class RealNameVerificationResponse extends VerificationResponse implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private CertificateInfo certificateInfo;//认证信息

    public CertificateInfo getCertificateInfo() {
        return certificateInfo;
    }

    public void setCertificateInfo(CertificateInfo certificateInfo) {
        this.certificateInfo = certificateInfo;
    }
}
