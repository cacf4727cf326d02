package com.lorvalix.utcar.ucar.rollorder.mapi.sendmessage;

import java.io.Serializable;

/**
 * The answer to leaving a message for the driver: status 1 sent; tips is the text to show.
 */
public class SendMessageResponse implements Serializable {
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
