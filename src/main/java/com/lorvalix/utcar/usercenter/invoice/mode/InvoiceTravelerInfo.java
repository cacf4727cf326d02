/*
 * Holds one invoice traveller as a plain serializable bean. Each field is public and also has a
 * matching getter and setter, so callers may read or write it either way with the same effect.
 */
package com.lorvalix.utcar.usercenter.invoice.mode;

import java.io.Serializable;

/**
 * 一位开票出行人：姓名、证件类型与号码；isSelf 为 1 时是会员本人，check 记在列表里是否选中。
 */
public class InvoiceTravelerInfo implements Serializable {
    public Long id;
    public String travelerName;
    public String idCardType;
    public String idCardNo;
    /**
     * Boxed Integer, so an absent value stays null; comparing it to 1 by unboxing would throw
     * NullPointerException on null.
     */
    public Integer isSelf;
    /**
     * Boxed Boolean, so besides true and false it can be null when the selection state was never
     * set.
     */
    public Boolean check;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public Integer getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(Integer isSelf) {
        this.isSelf = isSelf;
    }

    public Boolean getCheck() {
        return check;
    }

    public void setCheck(Boolean check) {
        this.check = check;
    }
}
