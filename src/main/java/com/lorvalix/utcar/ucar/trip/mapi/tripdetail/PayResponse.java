/*
 * Holds the outcome of a payment request: a status code, a message, two money amounts and two
 * flags.
 */
package com.lorvalix.utcar.ucar.trip.mapi.tripdetail;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class PayResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * payStatus reads 0 when the response leaves it out.
     */
    private int payStatus;
    private String payMessage;
    /**
     * Both money amounts are Strings, not numbers, so any arithmetic needs parsing first;
     * needPayMoney and orderNeedPayMoney are stored separately and neither is derived from the
     * other.
     */
    private String needPayMoney;
    /**
     * Both flags default to false and their getters use a get prefix rather than is.
     */
    private boolean aliFreePay;
    private boolean cmbFreePay;
    private String orderNeedPayMoney;

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getPayMessage() {
        return payMessage;
    }

    public void setPayMessage(String payMessage) {
        this.payMessage = payMessage;
    }

    public String getNeedPayMoney() {
        return needPayMoney;
    }

    public void setNeedPayMoney(String needPayMoney) {
        this.needPayMoney = needPayMoney;
    }

    public boolean getAliFreePay() {
        return aliFreePay;
    }

    public void setAliFreePay(boolean aliFreePay) {
        this.aliFreePay = aliFreePay;
    }

    public boolean getCmbFreePay() {
        return cmbFreePay;
    }

    public void setCmbFreePay(boolean cmbFreePay) {
        this.cmbFreePay = cmbFreePay;
    }

    public String getOrderNeedPayMoney() {
        return orderNeedPayMoney;
    }

    public void setOrderNeedPayMoney(String orderNeedPayMoney) {
        this.orderNeedPayMoney = orderNeedPayMoney;
    }
}
