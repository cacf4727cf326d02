/*
 * Real-name certification data used to prefill the name and identity number on card binding, plus
 * a text to show once binding succeeds.
 */
package com.lorvalix.businesscomponent.pay.common.mapi.certification;

import java.io.Serializable;

/**
 * 实名认证信息
 * @field certStatus:1 已认证
 * @field name:姓名
 * @field identifyNo:证件号
 * @field bindSuccessDesc:绑卡成功后的提示
 */
public class QueryCertificationResponse implements Serializable {
    /**
     * This is an Integer, so it can be null. Writing certStatus == 1 unboxes it and throws
     * NullPointerException when it is null, so check for null first or compare with
     * Integer.valueOf(1).equals(certStatus).
     */
    private Integer certStatus;
    private String name;
    private String identifyNo;
    private String bindSuccessDesc;

    public Integer getCertStatus() {
        return certStatus;
    }

    public void setCertStatus(Integer certStatus) {
        this.certStatus = certStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentifyNo() {
        return identifyNo;
    }

    public void setIdentifyNo(String identifyNo) {
        this.identifyNo = identifyNo;
    }

    public String getBindSuccessDesc() {
        return bindSuccessDesc;
    }

    public void setBindSuccessDesc(String bindSuccessDesc) {
        this.bindSuccessDesc = bindSuccessDesc;
    }
}
