/*
 * Carries the outcome of a liveness run: a status code, a message, a delta string and image bytes
 * stored by name. The getters for the best, environment and two action images each look up a fixed
 * key through getImage. getImage returns null when the map is absent or lacks the key, and
 * byte2Bitmap turns any of those arrays into a Bitmap.
 */
package com.lorvalix.live;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.Map;

import unnamed.LiveResources;

public class LiveResult implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = "LiveResult";
    /**
     * Compare code with this value to detect success; the value comes from LiveResources.
     */
    public static final int RESULT_CODE_OK = LiveResources.codes.verify_success;
    public int code;
    public String msg;
    public String delta;
    public Map<String, byte[]> images;

    /**
     * data must be non-null because data.length is read; BitmapFactory returns null when the bytes
     * can't be decoded as an image.
     */
    public static Bitmap byte2Bitmap(byte[] data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 8066, new Class[]{byte[].class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public byte[] getBastImage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8067, new Class[0], byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        return getImage("image_best");
    }

    public byte[] getEnvImage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8068, new Class[0], byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        return getImage("image_env");
    }

    public byte[] getAction1Image() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8069, new Class[0], byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        return getImage("action1");
    }

    public byte[] getAction2Image() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8070, new Class[0], byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        return getImage("action2");
    }

    public byte[] getImage(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 8071, new Class[]{String.class}, byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        } else if (this.images == null || !this.images.containsKey(key)) {
            return null;
        } else {
            return this.images.get(key);
        }
    }
}
