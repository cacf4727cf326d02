/*
 * Request that checks the member's identity by name, document type and document number, sent to
 * the certificate-check endpoint that apiPath returns.
 */
package com.lorvalix.utcar.usercenter.vip.mapi.changenumber;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 改号: 实名认证校验（姓名、证件类型、证件号）
 */
public class RealNameVerificationRequest extends HttpMapiRequest {

    private String name;
    /**
     * Sent as a plain int whose values are not defined in this class; if never set it stays 0, the
     * Java default for int.
     */
    private int idType;
    private String idNumber;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/member/modifyMobile/checkCertificate";
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIdType() {
        return idType;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }
}
