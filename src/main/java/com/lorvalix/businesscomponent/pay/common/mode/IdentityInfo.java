/*
 * One identity-document type: a numeric id, a display name and a selection flag used only by the
 * interface.
 */
package com.lorvalix.businesscomponent.pay.common.mode;

import java.io.Serializable;

/**
 * 证件类型
 * @field id:类型，0 身份证 1 护照 2 港澳通行证 4 台胞证 18 外国人永久居留证
 * @field identificationName:名称
 * @field isSelected:是否为当前选中项（仅界面使用）
 */
public class IdentityInfo implements Serializable {
    /**
     * The documented ids skip values (no 3, then 18), so they cannot serve as array indexes.
     */
    private int id;
    private String identificationName;
    /**
     * This is a public field with no accessor. It is not transient, so Java serialization still
     * writes it.
     */
    public boolean isSelected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIdentificationName() {
        return identificationName;
    }

    public void setIdentificationName(String identificationName) {
        this.identificationName = identificationName;
    }
}
