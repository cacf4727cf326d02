package com.lorvalix.utcar.ucar.rollorder.mapi.shielddrivers;

import java.io.Serializable;

/**
 * The answer to blocking a driver: resultStatus 1 done; resultMsg is the text to show.
 */
public class AddShieldDriverResponse implements Serializable {
    private int resultStatus;
    private String resultMsg;

    public int getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
