/*
 * Adds or edits one invoice traveller through the single traveller save endpoint. The type code
 * picks the action, and id names the traveller being edited. Name, document type and document
 * number are sent as given.
 */
package com.lorvalix.utcar.usercenter.invoice.request;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 新增（type 1）或修改（type 2）一位开票出行人。
 */
public class InvoiceTravelerModifyRequest extends HttpMapiRequest {
    /**
     * Boxed Long matching InvoiceTravelerInfo.id; it names the traveller when type is 2.
     */
    private Long id;
    /**
     * Defaults to 0, which is neither add nor edit, so it must be set.
     */
    private int type;
    private String travelerName;
    private String idCardType;
    private String idCardNo;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTravelerName() {
        return travelerName;
    }

    public void setTravelerName(String travelerName) {
        this.travelerName = travelerName;
    }

    public String getIdCardType() {
        return idCardType;
    }

    public void setIdCardType(String idCardType) {
        this.idCardType = idCardType;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    @Override
    public String apiPath() {
        // Add and edit share this endpoint; type decides which one happens.
        return "/resource/m/ucar/crm/traveler/save";
    }
}
