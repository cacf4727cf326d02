package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

/**
 * Stand-in for Weibo's SDK: the picture of a share (c sets the image, o the thumbnail).
 */
public class ImageObject {
    public Bitmap image;
    public Bitmap thumb;

    public void c(Bitmap bitmap) {
        image = bitmap;
    }

    public void o(Bitmap bitmap) {
        thumb = bitmap;
    }
}
