package com.amap.api.services.core;

/**
 * Stand-in for AMap's search SDK (its server can't be had): an error of a search, and the
 * result codes the searches report.
 */
public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_AMAP_INVALID_USER_PARAMS = 1101;
    public static final String AMAP_CLIENT_INVALID_PARAMETER = "无效的参数 - IllegalArgumentException";
    private int errorCode = CODE_AMAP_INVALID_USER_PARAMS;

    public AMapException(String message) {
        super(message);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
