package com.amap.api.col.trace;

/**
 * Stand-in for an obfuscated internal class of AMap's track SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: a bitmap read
 * from the app's assets by name; null when there is none.
 */
public class fb {
    public static android.graphics.Bitmap a(android.content.Context context, String name) {
        try (java.io.InputStream in = context.getAssets().open(name)) {
            return android.graphics.BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
