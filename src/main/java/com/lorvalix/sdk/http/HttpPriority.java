/*
 * Four request priority levels, declared in ordinal order from LOW up to IMMEDIATE.
 */
package com.lorvalix.sdk.http;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

/**
 * 请求优先级
 */
public enum HttpPriority {
    LOW,
    NORMAL,
    HIGH,
    IMMEDIATE;

    public static ChangeQuickRedirect changeQuickRedirect;
}
