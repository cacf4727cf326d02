package com.amap.sctx.request.track.query;

/**
 * Stand-in for an obfuscated internal class of AMap's passenger-route SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them, that hand back nothing (no route, no order data).
 */
public class c implements android.os.Parcelable {
    public static final android.os.Parcelable.Creator<c> CREATOR = null;
    public int describeContents() { return 0; }
    public void writeToParcel(android.os.Parcel dest, int flags) {}
    public int a;
    public int f;
    public com.amap.sctx.request.track.query.d g;
    public String c;
    public String b;
}
