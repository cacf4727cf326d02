package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng analytics (analytics, not rebuilt): events go nowhere.
 */
public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
    }

    public static void onKillProcess(Context context) {
    }
}
