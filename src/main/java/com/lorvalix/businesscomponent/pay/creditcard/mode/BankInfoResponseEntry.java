/*
 * One entry in the supported-bank list, four strings with plain getters and setters.
 */
package com.lorvalix.businesscomponent.pay.creditcard.mode;

import java.io.Serializable;

/**
 * 银行列表中的一项
 * @field k:银行名称
 * @field v:银行简称
 * @field m:单笔限额
 * @field f:拼音首字母
 */
public class BankInfoResponseEntry implements Serializable {
    private String k;
    private String v;
    /**
     * m stays a String, so any numeric comparison needs parsing and a plan for blank or
     * non-numeric text.
     */
    private String m;
    private String f;

    public String getK() {
        return k;
    }

    public void setK(String k) {
        this.k = k;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public String getF() {
        return f;
    }

    public void setF(String f) {
        this.f = f;
    }
}
