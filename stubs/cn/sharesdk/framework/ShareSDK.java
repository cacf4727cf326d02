package cn.sharesdk.framework;

import android.content.Context;

/**
 * Stand-in for ShareSDK (share, not rebuilt): hands out the share platforms by name.
 */
public class ShareSDK {
    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
