package com.webtrends.mobile.analytics;

import android.app.Activity;

/**
 * Stand-in for Webtrends analytics (analytics, not rebuilt), under the short name the app calls:
 * a reports that an activity was shown; the report goes nowhere.
 */
public class bl {
    public static void a(Activity activity) {
    }
}
