/*
 * Result of leaving a company. status is a string, so it must be compared with "0" as text, and
 * any other value comes with statusDesc for the user.
 */
package com.lorvalix.utcar.usercenter.company.response;

import java.io.Serializable;

/**
 * 退出企业的结果：status "0" 已退出，其余状态带说明 statusDesc。
 */
public class QuitCompanyResponse implements Serializable {
    public String status;
    public String statusDesc;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }
}
