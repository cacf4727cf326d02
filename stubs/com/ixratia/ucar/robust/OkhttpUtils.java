package com.ixratia.ucar.robust;

/**
 * Stand-in for the hot-fix runtime's patch download (README). Patches are not fetched: the engine
 * that would load them is not rebuilt, so the patch stays missing and its check fails.
 */
public final class OkhttpUtils {

    private OkhttpUtils() {
    }

    public static void downPatch(Patch patch) {
    }
}
