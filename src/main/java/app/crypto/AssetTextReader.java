/*
 * Holds two independent static helpers: one formats a byte array as uppercase hexadecimal text,
 * the other reads a named asset through the context's AssetManager and joins its lines into one
 * string.
 */
package app.crypto;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetTextReader {

    /**
     * Masking after the byte is promoted to int makes negative bytes work. For -1, (0xFFFFFFFF &
     * 0xf0) >> 4 is 15 and the low nibble is 15, giving "FF", while 0x3C gives "3C".
     */
    private static void byte2hex(byte b, StringBuilder buffer) {

        char[] hexArray = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

        int high = (b & 0xf0) >> 4;
        int low = b & 0x0f;
        buffer.append(hexArray[high]);
        buffer.append(hexArray[low]);
    }


    public static String toHexString(byte[] cipherBytes) {
        StringBuilder sb = new StringBuilder();
        // A null array throws NullPointerException here. An empty array skips the loop and returns
        // "".
        int length = cipherBytes.length;
        for (int i = 0; i < length; i++) {
            byte2hex(cipherBytes[i], sb);
            if (i < length - 1) {
                sb.append(":");
            }
        }
        String cipherHex = sb.toString();
        // The colons added between pairs are stripped here, so the result is unbroken hex, two
        // characters per byte.
        return cipherHex.replaceAll(":", "");
    }


    public static String getPart(Context context, String name) {

        // Stays "" when the asset can't be opened, so callers can't tell a missing asset from an
        // empty one.
        String result = "";

        AssetManager am = context.getAssets();
        try {
            InputStream is = am.open(name);
            result = getStringFromInputStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }


    private static String getStringFromInputStream(InputStream stream) {

        BufferedReader br = null;

        StringBuilder result = new StringBuilder();

        try {
            br = new BufferedReader(new InputStreamReader(stream));
            while (true) {
                String line = null;
                if ((line = br.readLine()) != null) {
                    // readLine removes line terminators and nothing is added back, so "a\nb" comes
                    // back as "ab".
                    result.append(line);
                } else {
                    break;
                }
            }
        } catch (IOException ioException) {
            // keep what was read so far
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    // close failures are ignored
                }
            }
        }

        return result.toString();
    }

}
