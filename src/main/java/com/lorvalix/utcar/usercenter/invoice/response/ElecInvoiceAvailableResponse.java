/*
 * Holds two values: whether the electronic invoice interface is enabled, and how many electronic
 * invoices remain this year. Each has a plain getter and setter.
 */
package com.lorvalix.utcar.usercenter.invoice.response;

import java.io.Serializable;

public class ElecInvoiceAvailableResponse implements Serializable{

    private boolean elecInvoiceFlag;//电子发票接口开通状态
    /**
     * Reads zero until set, and elecInvoiceFlag reads false until set, because these are Java
     * field defaults.
     */
    private int elecInvoiceNum;//本年度电子发票剩余开具数量

    public boolean isElecInvoiceFlag() {
        return elecInvoiceFlag;
    }

    public void setElecInvoiceFlag(boolean elecInvoiceFlag) {
        this.elecInvoiceFlag = elecInvoiceFlag;
    }

    public int getElecInvoiceNum() {
        return elecInvoiceNum;
    }

    public void setElecInvoiceNum(int elecInvoiceNum) {
        this.elecInvoiceNum = elecInvoiceNum;
    }
}
