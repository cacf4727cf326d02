/*
 * Serializable reply to the face recognition check. It carries an int need flag, two countdown
 * values, a long recordId and tips text, each with a getter and setter pair.
 */
package com.lorvalix.businesscomponent.pay.paytype.bankrecharge.mapi.faceauth;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class NeedVerifyResponse implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Held as an int rather than a boolean; no code here gives its values a meaning.
     */
    private int isNeedFaceRecognition;
    /**
     * Kept separate from tipsCountdownTime below; unset, both read as 0.
     */
    private int countdownTime;
    /**
     * A long, so a record id beyond the int range fits without overflow.
     */
    private long recordId;
    private String tips;
    private int tipsCountdownTime;

    public int getIsNeedFaceRecognition() {
        return isNeedFaceRecognition;
    }

    public void setIsNeedFaceRecognition( int isNeedFaceRecognition ) {
        this.isNeedFaceRecognition = isNeedFaceRecognition;
    }

    public int getCountdownTime() {
        return countdownTime;
    }

    public void setCountdownTime( int countdownTime ) {
        this.countdownTime = countdownTime;
    }

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId( long recordId ) {
        this.recordId = recordId;
    }

    public String getTips() {
        return tips;
    }

    public void setTips( String tips ) {
        this.tips = tips;
    }

    public int getTipsCountdownTime() {
        return tipsCountdownTime;
    }

    public void setTipsCountdownTime( int tipsCountdownTime ) {
        this.tipsCountdownTime = tipsCountdownTime;
    }
}
