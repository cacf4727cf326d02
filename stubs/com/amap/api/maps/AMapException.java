package com.amap.api.maps;

/**
 * Stand-in for AMap's map SDK: an error of the map.
 */
public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
