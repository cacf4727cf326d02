package com.lorvalix.utcar.ucar.book.mapi.estimate;

import java.io.Serializable;

/**
 * One line of an estimate's fee list: k name, v amount, r rule text, l its level.
 */
public class FeeDesc implements Serializable {
    public String k;
    public String v;
    public String r;
    public int l;

    public String getK() {
        return k;
    }

    public String getV() {
        return v;
    }

    public String getR() {
        return r;
    }

    public int getL() {
        return l;
    }
}
