package com.amap.api.col._3slscpnb;

import android.content.Context;

/**
 * Stand-in for the licence check of AMap's SDKs (an obfuscated internal class; the licence
 * server is not here): a checks an SDK's key and always answers that it is not licensed, so the
 * SDKs' features stay off. The a(context, ...booleans, sdk) calls pass on the user's privacy
 * consent, which nothing here needs.
 */
public class jz {
    /** The answer of a licence check. */
    public enum c {
        SuccessCode, InvalidKey
    }

    /** A licence check's result: a is its answer. */
    public static class b {
        public final c a;

        b(c a) {
            this.a = a;
        }
    }

    public static b a(Context context, kc sdk) {
        return new b(c.InvalidKey);
    }

    public static void a(Context context, boolean shown, boolean contained, kc sdk) {
    }

    public static void a(Context context, boolean agreed, kc sdk) {
    }
}
