package com.lorvalix.sdk.exception;

/**
 * JSON text that the JSON service could not read or write.
 */
public class JsonException extends Exception {

    public JsonException(Throwable cause) {
        super(cause);
    }
}
