package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import java.io.InputStream;

/**
 * Stand-in for AMap's map SDK: makes marker icons from the app's assets, resources, bitmaps or
 * views. Assets and resources are read through the context the map was given
 * (MapsInitializer.initialize or a MapView); what can't be read gets a small placeholder, since
 * nothing draws the map here.
 */
public final class BitmapDescriptorFactory {
    public static final float HUE_RED = 0.0F;
    public static final float HUE_AZURE = 210.0F;
    private static Context context;

    /** Called by the map stand-ins with the context they are given. */
    public static void setContext(Context value) {
        if (value != null && context == null) {
            context = value.getApplicationContext() != null ? value.getApplicationContext() : value;
        }
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap);
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        Bitmap bitmap = null;
        if (context != null) {
            try {
                bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
            } catch (RuntimeException e) {
                bitmap = null;
            }
        }
        return new BitmapDescriptor(bitmap != null ? bitmap : placeholder());
    }

    public static BitmapDescriptor fromAsset(String name) {
        Bitmap bitmap = null;
        if (context != null) {
            try (InputStream in = context.getAssets().open(name)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                bitmap = null;
            }
        }
        return new BitmapDescriptor(bitmap != null ? bitmap : placeholder());
    }

    public static BitmapDescriptor fromView(View view) {
        if (view == null) {
            return null;
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new BitmapDescriptor(bitmap);
    }

    private static Bitmap placeholder() {
        return Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
    }
}
