/*
 * Wraps the native library's functions for string use: it converts strings to bytes, passes them
 * to the native calls, and returns the results either as UTF-8 text or as Base64 text made
 * URL-safe by character substitution.
 */
package app.crypto;

import android.util.Base64;

import java.nio.charset.Charset;

public class NativeCipher {

    static {
        // Runs once, when the class is initialized. If the library can't be loaded, initialization
        // fails and none of the native methods can be called.
        System.loadLibrary("native-lib");
    }


    public static String generateToken() {
        byte[] result = h(0);
        // Flag 2 is Base64.NO_WRAP, so there are no line breaks. '+' and '/' become '-' and '_',
        // and '=' padding is kept.
        return new String(Base64.encode(result, 2), Charset.forName("utf-8")).replace('+', '-').replace('/', '_');
    }


    public static void setFlag(boolean logEnabled) {
        j(logEnabled);
    }


    public static String encodeUrlSafe(String source) {
        return encodeUrlSafeWithKey(source, null);
    }


    public static String decodeUrlSafe(String encoded) {
        return decodeUrlSafeWithKey(encoded, null);
    }


    public static String process(String input) {

        byte[] bytes = k(input.getBytes());
        return new String(bytes, Charset.forName("utf-8"));
    }

    public static String encodeUrlSafeWithKey(String source, String key) {
        // A null key is passed through as null, which is how the keyless wrappers above call this.
        byte[] keyBytes = key == null ? null : key.getBytes();
        byte[] result = i(source.getBytes(), 2, keyBytes);
        return new String(Base64.encode(result, 2), Charset.forName("utf-8")).replace('+', '-').replace('/', '_');
    }


    public static String decodeUrlSafeWithKey(String encoded, String key) {
        // Reverses the substitution made by encodeUrlSafeWithKey before decoding. Input that isn't
        // valid Base64 makes Base64.decode throw IllegalArgumentException.
        String base64Safe = encoded.replace('-', '+').replace('_', '/');
        byte[] source = Base64.decode(base64Safe.getBytes(), 2);
        byte[] keyBytes = key == null ? null : key.getBytes();
        byte[] result = i(source, 3, keyBytes);
        return new String(result, Charset.forName("utf-8"));
    }


    public static native byte[] h(int number);


    public static native byte[] i(byte[] source, int mode, byte[] key);


    public static native void j(boolean logEnabled);


    public static native byte[] k(byte[] input);
}
