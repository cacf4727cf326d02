/*
 * Describes one abnormal-issue type for an order: an id, a name, a description, and actual and
 * estimated distances shown according to showDistance. All state is private and is accessed
 * through plain getters and setters.
 */
package com.lorvalix.utcar.ucar.trip.mode;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * title:表示订单的异常问题
 */
public class OrderDoubtTypeEntry implements Serializable {


    //异常类型
    private String abnorTypeId;
    /**
     * Both id and name are text and null until set.
     */
    private String abnorTypeName;

    //实际里程
    private String actualDistance;
    //预估里程
    private String estimateDistance;

    /**
     * A boxed Boolean, so it can be null as well as true or false.
     */
    private Boolean showDistance;

    private  String abnorTypeDesc;

    public static ChangeQuickRedirect changeQuickRedirect;

    public String getAbnorTypeDesc() {
        return abnorTypeDesc;
    }

    public void setAbnorTypeDesc(String abnorTypeDesc) {
        this.abnorTypeDesc = abnorTypeDesc;
    }

    /**
     * May return null; using it directly in a condition unboxes it and throws
     * NullPointerException, so compare with Boolean.TRUE.equals instead.
     */
    public Boolean getShowDistance() {
        return showDistance;
    }

    public void setShowDistance(Boolean showDistance) {
        this.showDistance = showDistance;
    }

    public String getEstimateDistance() {
        return estimateDistance;
    }

    public void setEstimateDistance(String estimateDistance) {
        this.estimateDistance = estimateDistance;
    }

    public String getActualDistance() {
        return actualDistance;
    }

    public void setActualDistance(String actualDistance) {
        this.actualDistance = actualDistance;
    }

    public String getAbnorTypeName() {
        return abnorTypeName;
    }

    public void setAbnorTypeName(String abnorTypeName) {
        this.abnorTypeName = abnorTypeName;
    }

    public String getAbnorTypeId() {
        return abnorTypeId;
    }

    public void setAbnorTypeId(String abnorTypeId) {
        this.abnorTypeId = abnorTypeId;
    }
}
