/*
 * Wraps a list of traveler ID card types behind a getter and setter. The list is null until set
 * and is returned without copying.
 */
package com.lorvalix.utcar.usercenter.invoice.response;

import com.lorvalix.utcar.usercenter.invoice.mode.TravelerIdCardType;

import java.io.Serializable;
import java.util.List;

/**
 * 返回人的证件类型的列表
 */

public class InvoiceTravelerIdCardTypeListResponse implements Serializable {
    private List<TravelerIdCardType> idCardTypeList;

    public List<TravelerIdCardType> getIdCardTypeList() {
        return idCardTypeList;
    }

    public void setIdCardTypeList(List<TravelerIdCardType> idCardTypeList) {
        this.idCardTypeList = idCardTypeList;
    }
}
