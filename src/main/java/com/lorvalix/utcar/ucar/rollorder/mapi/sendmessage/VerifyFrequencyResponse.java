package com.lorvalix.utcar.ucar.rollorder.mapi.sendmessage;

import java.io.Serializable;

/**
 * Whether a message may be left for the driver now: status 0 refused (tips tells why), anything
 * else allowed.
 */
public class VerifyFrequencyResponse implements Serializable {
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
