/*
 * Serializable holder for three tip settings kept as strings (start, step and end), reachable both
 * as public fields and through plain getters and setters.
 */
package com.lorvalix.utcar.tcar.book.mapi.taxitip;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class GetTcarTipNumHttpResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * All three values are strings, so callers must parse them before doing arithmetic, and any of
     * them stays null until it is set.
     */
    public String tipStart;
    public String tipStep;
    public String tipEnd;

    public String getTipStart() {
        return tipStart;
    }

    public void setTipStart(String tipStart) {
        this.tipStart = tipStart;
    }

    public String getTipStep() {
        return tipStep;
    }

    public void setTipStep(String tipStep) {
        this.tipStep = tipStep;
    }

    public String getTipEnd() {
        return tipEnd;
    }

    public void setTipEnd(String tipEnd) {
        this.tipEnd = tipEnd;
    }
}
