/*
 * Holds the name and ID number that a page passes in when it starts face recognition, kept behind
 * getters and setters.
 */
package com.lorvalix.businesscomponent.account.upgrade.model;

import java.io.Serializable;

/**
 * 页面发起人脸识别时传入的参数
 * @field name:姓名
 * @field idNo:身份证号
 */
public class FaceIdParams implements Serializable {
    private String name;
    private String idNo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }
}
