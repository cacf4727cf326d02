/*
 * Serializable bean holding two order counts, tcarAmount and ucarAmount, each with a plain getter
 * and setter.
 */
package com.ixratia.home.mapi.processingorder;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class ProcessingOrderResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both counts are primitive ints, so they read 0 until a setter or deserialization fills them.
     */
    private int tcarAmount;
    private int ucarAmount;

    public int getTcarAmount() {
        return tcarAmount;
    }

    public void setTcarAmount(int tcarAmount) {
        this.tcarAmount = tcarAmount;
    }

    public int getUcarAmount() {
        return ucarAmount;
    }

    public void setUcarAmount(int ucarAmount) {
        this.ucarAmount = ucarAmount;
    }
}
