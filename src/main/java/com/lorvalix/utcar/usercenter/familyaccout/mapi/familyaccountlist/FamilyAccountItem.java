/*
 * Serializable record for one card in a family account listing: the account id, a message text,
 * the accumulated order count and consumption, and an int type code. Every field is set only
 * through its setter, and nothing is computed here.
 */
package com.lorvalix.utcar.usercenter.familyaccout.mapi.familyaccountlist;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class FamilyAccountItem implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String familyAccountId;
    private String message;
    /**
     * A boxed Integer, so it may be null, while type is a primitive that defaults to 0 when never
     * set.
     */
    private Integer accumulatedOrders;
    private String accumulatedConsumption;

    /**
     * 卡片展示状态
     */
    private int type;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getFamilyAccountId() {
        return familyAccountId;
    }

    public void setFamilyAccountId(String familyAccountId) {
        this.familyAccountId = familyAccountId;
    }

    public Integer getAccumulatedOrders() {
        return accumulatedOrders;
    }

    public void setAccumulatedOrders(Integer accumulatedOrders) {
        this.accumulatedOrders = accumulatedOrders;
    }

    public String getAccumulatedConsumption() {
        return accumulatedConsumption;
    }

    public void setAccumulatedConsumption(String accumulatedConsumption) {
        this.accumulatedConsumption = accumulatedConsumption;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
