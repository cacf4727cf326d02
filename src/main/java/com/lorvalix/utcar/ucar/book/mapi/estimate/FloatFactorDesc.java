package com.lorvalix.utcar.ucar.book.mapi.estimate;

import java.io.Serializable;

/**
 * One special float factor of an estimate: k name, v description.
 */
public class FloatFactorDesc implements Serializable {
    public String k;
    public String v;

    public String getK() {
        return k;
    }

    public String getV() {
        return v;
    }
}
