/*
 * Serializable holder for one status message string, read and written through a getter and setter
 * and null until set.
 */
package com.lorvalix.utcar.ucar.trip.mapi.appraisedriver;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class AppraiseDriverResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String commentStatusMsg;

    public String getCommentStatusMsg() {
        return commentStatusMsg;
    }

    public void setCommentStatusMsg(String commentStatusMsg) {
        this.commentStatusMsg = commentStatusMsg;
    }
}
