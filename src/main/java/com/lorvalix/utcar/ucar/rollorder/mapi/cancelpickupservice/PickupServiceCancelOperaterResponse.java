package com.lorvalix.utcar.ucar.rollorder.mapi.cancelpickupservice;

import java.io.Serializable;

/**
 * The answer to cancelling a pickup-service order: whether it was cancelled, and the server's
 * message when it was not.
 */
public class PickupServiceCancelOperaterResponse implements Serializable {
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
}
