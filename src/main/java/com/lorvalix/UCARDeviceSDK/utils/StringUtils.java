/*
 * Substitutes the four-character text "null" for a null message and returns any other message
 * unchanged.
 */
package com.lorvalix.UCARDeviceSDK.utils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

public class StringUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static String dealNullMessage(String message) {
        String nullMessgae = "null";
        return message == null ? nullMessgae : message;
    }
}
