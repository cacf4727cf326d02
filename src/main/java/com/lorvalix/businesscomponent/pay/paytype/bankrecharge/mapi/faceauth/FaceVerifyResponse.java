/*
 * Serializable response body with a recognitionStatus int and a msg string, each with a plain
 * getter and setter. It has the same shape as VerifyResultResponse.
 */
package com.lorvalix.businesscomponent.pay.paytype.bankrecharge.mapi.faceauth;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class FaceVerifyResponse implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private int recognitionStatus;
    private String msg;

    public int getRecognitionStatus() {
        return recognitionStatus;
    }

    public void setRecognitionStatus( int recognitionStatus ) {
        this.recognitionStatus = recognitionStatus;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg( String msg ) {
        this.msg = msg;
    }
}
