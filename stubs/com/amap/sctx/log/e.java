package com.amap.sctx.log;

/**
 * Stand-in for an obfuscated internal class of AMap's passenger-route SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: a pushed request
 * for the SDK's logs (network limit, time range, command id), as PushMessageParser fills it.
 */
public class e implements android.os.Parcelable {
    public static final android.os.Parcelable.Creator<e> CREATOR = null;
    private String netLimit;
    private long startTime;
    private long endTime;
    private String commandId;

    public int describeContents() { return 0; }
    public void writeToParcel(android.os.Parcel dest, int flags) {}
    public void b(String netLimit) { this.netLimit = netLimit; }
    public String d() { return netLimit; }
    public void a(long startTime) { this.startTime = startTime; }
    public long b() { return startTime; }
    public void b(long endTime) { this.endTime = endTime; }
    public long c() { return endTime; }
    public void a(String commandId) { this.commandId = commandId; }
    public String a() { return commandId; }
}
