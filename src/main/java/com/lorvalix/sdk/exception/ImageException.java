package com.lorvalix.sdk.exception;

/**
 * Why an image could not be loaded: the kind of failure and its cause, handed to
 * ImageLoadingListener.onLoadingFailed.
 */
public class ImageException extends Exception {

    /**
     * The kind of failure.
     */
    public enum ErrorType {
        /** The image could not be fetched from the network. */
        NETWORK_DENIED
    }

    public ImageException(ErrorType errorType, Throwable cause) {
        super(errorType + ": " + (cause == null ? "" : cause.getMessage()), cause);
    }
}
