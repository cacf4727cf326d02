package com.amap.sctx.request.push.route;

/**
 * Stand-in for an obfuscated internal class of AMap's passenger-route SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: the driver's answer
 * to a route the passenger chose (route id, error code and detail, the state it was sent in, the
 * passenger's position, the time), as PushMessageParser fills it.
 */
public class a_2 implements android.os.Parcelable {
    public static final android.os.Parcelable.Creator<a_2> CREATOR = null;
    private String routeId;
    private int errorCode;
    private String detail;
    private int state;
    private com.amap.api.maps.model.LatLng position;
    private String time;

    public int describeContents() { return 0; }
    public void writeToParcel(android.os.Parcel dest, int flags) {}
    public void a(String routeId) { this.routeId = routeId; }
    public void a(int errorCode) { this.errorCode = errorCode; }
    public int b() { return errorCode; }
    public void b(String detail) { this.detail = detail; }
    public String c() { return detail; }
    public void b(int state) { this.state = state; }
    public int a() { return state; }
    public void a(com.amap.api.maps.model.LatLng position) { this.position = position; }
    public void c(String time) { this.time = time; }
}
