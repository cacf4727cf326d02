/*
 * Turns a string into a 32-character lowercase hexadecimal MD5 digest of its UTF-8 bytes, with
 * bytesToHex and byteToHex formatting the 16 digest bytes two characters each.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class Md5Utils {
    // Robust hot-patch hook; when a patch is loaded, calls are forwarded to it
    public static ChangeQuickRedirect changeQuickRedirect;

    private final static String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    private static String bytesToHex(byte[] data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 7922,
                new Class[]{byte[].class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder sb = new StringBuilder();
        for (byte item : data) {
            sb.append(byteToHex(item));
        }
        return sb.toString();
    }

    /**
     * Maps a signed byte to its 0–255 value, then splits it into high and low nibbles; e.g. byte
     * -1 becomes 255, giving 15 and 15, so "ff", and byte 26 gives 1 and 10, so "1a".
     */
    private static String byteToHex(byte b) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{b}, null, changeQuickRedirect, true, 7923,
                new Class[]{byte.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        int i = b;
        if (i < 0) {
            i += 256;
        }
        int d1 = i / 16;
        int d2 = i % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }


    public static String md5(String content) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content}, null, changeQuickRedirect, true, 7924,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");

            byte[] data = digest.digest(content.getBytes(Charset.forName("UTF-8")));
            return bytesToHex(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On any exception the input string is returned unchanged rather than a hex digest; a null
        // content throws inside the try and so returns null here.
        return content;
    }
}
