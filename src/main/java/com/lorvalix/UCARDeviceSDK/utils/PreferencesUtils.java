/*
 * Stores and reads float, long, int, String and boolean values in one private SharedPreferences
 * file named by PREFERENCE_NAME. Every put opens its own editor, sets a single key and commits
 * synchronously, returning commit's success flag. Every two-argument get delegates to its
 * three-argument form with a fixed default, so both PatchProxy checks run in turn. Each method
 * first passes its arguments to PatchProxy with the shared changeQuickRedirect and returns the
 * proxied result when isSupported. PREFERENCE_NAME is a mutable public static, so reassigning it
 * sends all later calls to a different file.
 */
package com.lorvalix.UCARDeviceSDK.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

/**
 * Preferences typesafe encapsulation. All setters operations are immediately
 * applied Only supported types are:
 * <BR/>
 * <li>float</li> <li>long</li> <li>int</li> <li>String</li> <li>boolean</li>
 */
public class PreferencesUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Throwing here stops the class from being instantiated even through reflection, since it
     * offers only static helpers.
     */
    private PreferencesUtils() {
        throw new AssertionError();
    }

    /**
     * Store preference using default name
     */
    public static String PREFERENCE_NAME = "UCAR_SDK";

    /**
     * Context must be non-null because getSharedPreferences is called on it directly, and the same
     * holds for every method here.
     */
    public static boolean putString(Context context, String key, String value) {
        //robust哨兵变量
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, key, value}, null, changeQuickRedirect, true, 2892, new Class[]{Context.class, String.class, String.class}, boolean.class);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // A fresh editor per call means each put commits exactly one key, so storing several
        // values costs one disk write each.
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE_NAME,
                android.content.Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // commit() writes on the calling thread and returns whether the write succeeded. A null
        // value removes the key, as SharedPreferences.Editor defines it.
        return editor.commit();
    }

    public static String getString(Context context, String key) {
        //robust哨兵变量
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, key}, null, changeQuickRedirect, true, 2893, new Class[]{Context.class, String.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Goes through the three-argument form, so a missing key yields null.
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defValue) {
        //robust哨兵变量
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, key, defValue}, null, changeQuickRedirect, true, 2894, new Class[]{Context.class, String.class, String.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // MODE_PRIVATE limits the file to the calling app's user ID.
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME,
                android.content.Context.MODE_PRIVATE);
        // defValue comes back only when the key is absent. If the key holds a value of another
        // type, SharedPreferences throws ClassCastException instead, and this applies to every
        // getter here.
        return settings.getString(key, defValue);
    }

    public static boolean putInt(Context context, String key, int value) {
        //robust哨兵变量
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, key, new Integer(value)}, null, changeQuickRedirect, true, 2895, new Class[]{Context.class, String.class, Integer.TYPE}, boolean.class);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE_NAME,
                android.content.Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public static int getInt(Context context, String key) {
        //robust哨兵变量
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, key}, null, changeQuickRedirect, true, 2896, new Class[]{Context.class, String.class}, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        // With -1 as the default, a missing key cannot be told apart from a stored -1. Use the
        // three-argument form when that difference matters.
        return getInt(context, key, -1);
    }

    public static int getInt(Context context, String key, int defValue) {
        //robust哨兵变量
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, key, new Integer(defValue)}, null, changeQuickRedirect, true, 2897, new Class[]{Context.class, String.class, Integer.TYPE}, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME,
                android.content.Context.MODE_PRIVATE);
        return settings.getInt(key, defValue);
    }

    public static boolean putLong(Context context, String key, long value) {
        //robust哨兵变量
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, key, new Long(value)}, null, changeQuickRedirect, true, 2898, new Class[]{Context.class, String.class, Long.TYPE}, boolean.class);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE_NAME,
                android.content.Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    public static long getLong(Context context, String key) {
        //robust哨兵变量
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, key}, null, changeQuickRedirect, true, 2899, new Class[]{Context.class, String.class}, Long.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Long) patchProxyResult.result).longValue();
        }
        // Uses the same -1 default as getInt, widened to long, so a missing key and a stored -1L
        // look the same.
        return getLong(context, key, -1);
    }

    public static long getLong(Context context, String key, long defValue) {
        //robust哨兵变量
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, key, new Long(defValue)}, null, changeQuickRedirect, true, 2900, new Class[]{Context.class, String.class, Long.TYPE}, Long.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Long) patchProxyResult.result).longValue();
        }
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME,
                android.content.Context.MODE_PRIVATE);
        return settings.getLong(key, defValue);
    }

    public static boolean putFloat(Context context, String key, float value) {
        //robust哨兵变量
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, key, new Float(value)}, null, changeQuickRedirect, true, 2901, new Class[]{Context.class, String.class, Float.TYPE}, boolean.class);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE_NAME,
                android.content.Context.MODE_PRIVATE).edit();
        editor.putFloat(key, value);
        return editor.commit();
    }

    public static float getFloat(Context context, String key) {
        //robust哨兵变量
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, key}, null, changeQuickRedirect, true, 2902, new Class[]{Context.class, String.class}, Float.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Float) patchProxyResult.result).floatValue();
        }
        // The int literal -1 widens to -1.0f, so a missing key reads as -1.0f.
        return getFloat(context, key, -1);
    }

    public static float getFloat(Context context, String key, float defValue) {
        //robust哨兵变量
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, key, new Float(defValue)}, null, changeQuickRedirect, true, 2903, new Class[]{Context.class, String.class, Float.TYPE}, Float.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Float) patchProxyResult.result).floatValue();
        }
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME,
                android.content.Context.MODE_PRIVATE);
        return settings.getFloat(key, defValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        //robust哨兵变量
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, key, new Byte(value ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 2904, new Class[]{Context.class, String.class, Boolean.TYPE}, boolean.class);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE_NAME,
                android.content.Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public static boolean getBoolean(Context context, String key) {
        //robust哨兵变量
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, key}, null, changeQuickRedirect, true, 2905, new Class[]{Context.class, String.class}, boolean.class);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // A missing key reads as false, the same as a stored false.
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        //robust哨兵变量
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, key, new Byte(defValue ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 2906, new Class[]{Context.class, String.class, Boolean.TYPE}, boolean.class);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME,
                android.content.Context.MODE_PRIVATE);
        return settings.getBoolean(key, defValue);
    }
}
