package com.amap.api.maps;

import android.content.Context;

import com.amap.api.maps.model.BitmapDescriptorFactory;

/**
 * Stand-in for AMap's map SDK: its start-up and the privacy consent it is told of.
 */
public final class MapsInitializer {
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    public static void initialize(Context context) {
        BitmapDescriptorFactory.setContext(context);
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
        BitmapDescriptorFactory.setContext(context);
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }
}
