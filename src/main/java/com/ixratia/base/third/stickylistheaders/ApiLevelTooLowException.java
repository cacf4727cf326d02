/*
 * Unchecked exception whose message names the needed API level, e.g. "Requires API level 11".
 */
package com.ixratia.base.third.stickylistheaders;

public class ApiLevelTooLowException extends RuntimeException {

    private static final long serialVersionUID = -5480068364264456757L;

    public ApiLevelTooLowException(int requiredApiLevel) {
        super("Requires API level " + requiredApiLevel);
    }

}
