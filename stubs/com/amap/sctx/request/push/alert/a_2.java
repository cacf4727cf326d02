package com.amap.sctx.request.push.alert;

/**
 * Stand-in for an obfuscated internal class of AMap's passenger-route SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: a pushed alert
 * (error code and detail), as PushMessageParser fills it.
 */
public class a_2 implements android.os.Parcelable {
    public static final android.os.Parcelable.Creator<a_2> CREATOR = null;
    private int errorCode;
    private String detail;

    public int describeContents() { return 0; }
    public void writeToParcel(android.os.Parcel dest, int flags) {}
    public void a(int errorCode) { this.errorCode = errorCode; }
    public int a() { return errorCode; }
    public void a(String detail) { this.detail = detail; }
    public String b() { return detail; }
}
