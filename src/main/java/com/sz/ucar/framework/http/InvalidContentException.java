/*
 * Checked IOException type for invalid content; all four constructors just pass the message and
 * cause up to IOException.
 */
package com.sz.ucar.framework.http;

import java.io.IOException;

public class InvalidContentException extends IOException {

    public InvalidContentException() {
        super();
    }

    public InvalidContentException(String s) {
        super(s);
    }

    public InvalidContentException(String message, Throwable cause) {
        super(message, cause);
    }

    public InvalidContentException(Throwable cause) {
        super(cause);
    }

}
