/*
 * Unchecked exception whose message states the minimum Android API level an operation requires.
 */
package com.ixratia.ucar.third.stickylistheaders;

public class ApiLevelTooLowException extends RuntimeException {

    private static final long serialVersionUID = -5480068364264456757L;

    public ApiLevelTooLowException(int requiredApiLevel) {
        super("Requires API level " + requiredApiLevel);
    }

}
