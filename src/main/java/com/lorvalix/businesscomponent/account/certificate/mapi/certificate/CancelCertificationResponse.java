/*
 * Holds the result of cancelling real-name certification behind getters; resCode stays 0 if never
 * set, and since only 1 counts as success, that reads as failure.
 */
package com.lorvalix.businesscomponent.account.certificate.mapi.certificate;

import java.io.Serializable;

/**
 * 取消实名认证结果
 * @field resCode:1 成功，其他为失败
 * @field errorMsg:失败原因
 */
public class CancelCertificationResponse implements Serializable {
    private int resCode;
    private String errorMsg;

    public int getResCode() {
        return resCode;
    }

    public void setResCode(int resCode) {
        this.resCode = resCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
