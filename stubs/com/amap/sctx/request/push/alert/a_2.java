package com.amap.sctx.request.push.alert;

/**
 * Stand-in for an obfuscated internal class of AMap's passenger-route SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them, that hand back nothing (no route, no order data).
 */
public class a_2 implements android.os.Parcelable {
    public static final android.os.Parcelable.Creator<a_2> CREATOR = null;
    public int describeContents() { return 0; }
    public void writeToParcel(android.os.Parcel dest, int flags) {}
    public int a() { return 0; }
    public String b() { return null; }
}
