package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The passenger route SDK's own preferences: values kept by file and key (the SDK's log settings,
 * the device's random id, an order's track time).
 */
public final class SctxPrefsStore {

    private SctxPrefsStore() {
    }

    private static SharedPreferences prefs(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /** The text stored under the key, or "" when there is none. */
    public static String getString(Context context, String file, String key) {
        return prefs(context, file).getString(key, "");
    }

    public static void putString(Context context, String file, String key, String value) {
        prefs(context, file).edit().putString(key, value).apply();
    }

    /**
     * The value stored under the key, read as the type of defaultValue (Long, Integer, Boolean,
     * Float or String); defaultValue when there is none.
     */
    public static Object get(Context context, String file, String key, Object defaultValue) {
        SharedPreferences prefs = prefs(context, file);
        if (!prefs.contains(key)) {
            return defaultValue;
        }
        if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(key, (Float) defaultValue);
        }
        return prefs.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }

    /** Stores the value under the key as its own type (Long, Integer, Boolean, Float, else text). */
    public static void put(Context context, String file, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context, file).edit();
        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static void remove(Context context, String file, String key) {
        prefs(context, file).edit().remove(key).apply();
    }
}
