package com.lorvalix.utcar.ucar.rollorder.mapi.sendmessage;

import java.io.Serializable;

/**
 * The answer to taking back a message: status 1 done; tips is the text to show.
 */
public class RovkeMessageResponse implements Serializable {
    private int status;
    private String tips;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
