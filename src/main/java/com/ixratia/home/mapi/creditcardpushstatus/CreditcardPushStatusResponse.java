package com.ixratia.home.mapi.creditcardpushstatus;

import java.io.Serializable;

/**
 * Reply to the credit-card offer's push setting: the status now kept.
 */
public class CreditcardPushStatusResponse implements Serializable {
    private int pushStatus;

    public int getPushStatus() {
        return pushStatus;
    }

    public void setPushStatus(int pushStatus) {
        this.pushStatus = pushStatus;
    }
}
