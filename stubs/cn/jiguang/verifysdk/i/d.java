package cn.jiguang.verifysdk.i;

import android.content.Context;

/**
 * Stand-in for JVerification's internals: i tells whether the carrier's network is there to
 * verify the number on; it isn't here.
 */
public class d {
    public static boolean i(Context context) {
        return false;
    }
}
