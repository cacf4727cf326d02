package com.amap.api.services.core;

/**
 * Stand-in for AMap's search SDK: its version.
 */
public class SearchUtils {
    public static String getVersion() {
        return "standin";
    }
}
