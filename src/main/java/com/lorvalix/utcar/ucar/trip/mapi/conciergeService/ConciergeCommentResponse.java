package com.lorvalix.utcar.ucar.trip.mapi.conciergeService;

import java.io.Serializable;

/**
 * The answer to rating the concierge service: whether it was taken, and the server's message
 * when it was not.
 */
public class ConciergeCommentResponse implements Serializable {
    private boolean success;
    private String errorMessage;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public boolean getSuccess() {
        return success;
    }
}
