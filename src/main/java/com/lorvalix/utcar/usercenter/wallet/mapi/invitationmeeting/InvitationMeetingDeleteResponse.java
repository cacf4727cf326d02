/*
 * Carries only the numeric status of a delete; no value other than 1 is described here.
 */
package com.lorvalix.utcar.usercenter.wallet.mapi.invitationmeeting;

import java.io.Serializable;

/**
 * 删除邀请函的结果: status 1 已删除
 */
public class InvitationMeetingDeleteResponse implements Serializable {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
