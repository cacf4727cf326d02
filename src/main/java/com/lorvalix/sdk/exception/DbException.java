/*
 * Carries either a text message or the underlying cause of a failed database call.
 */
package com.lorvalix.sdk.exception;

/**
 * A failed database operation.
 */
public class DbException extends Exception {

    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
