package com.amap.pickupspot.request;

/**
 * Stand-in for an obfuscated internal class of AMap's pick-up spot SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them, that hand back nothing (no recommended spots).
 */
public class g implements android.os.Parcelable {
    public static final android.os.Parcelable.Creator<g> CREATOR = null;
    public int describeContents() { return 0; }
    public void writeToParcel(android.os.Parcel dest, int flags) {}
    public int d;
    public java.util.List<com.amap.pickupspot.core.entity.b> e;
    public java.util.List<com.amap.pickupspot.core.entity.a_2> c;
    public Object a;
    public int b_3;
}
