package com.ixratia.ucar.robust;

import android.content.Context;

/**
 * Stand-in for the hot-fix runtime's build hash (README), which the hot-fix build plug-in writes
 * into the package. This build is not made by that plug-in, so it has no hash: "" matches no
 * patch.
 */
public final class RobustApkHashUtils {

    private RobustApkHashUtils() {
    }

    public static String readRobustApkHash(Context context) {
        return "";
    }
}
