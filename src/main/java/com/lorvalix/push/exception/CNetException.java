package com.lorvalix.push.exception;

/**
 * A failure of the push SDK's network (the node list could not be fetched), handed to
 * MessageListener.onNetException.
 */
public class CNetException extends Exception {

    public CNetException(String message) {
        super(message);
    }
}
