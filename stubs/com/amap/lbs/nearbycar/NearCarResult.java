package com.amap.lbs.nearbycar;

/**
 * Stand-in for an obfuscated internal class of AMap's nearby-car SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them, that hand back nothing (no cars).
 */
public class NearCarResult implements android.os.Parcelable {
    public static final android.os.Parcelable.Creator<NearCarResult> CREATOR = null;
    public int describeContents() { return 0; }
    public void writeToParcel(android.os.Parcel dest, int flags) {}
    public java.util.List dU() { return null; }
    public com.amap.lbs.nearbycar.NearCarResult dV() { return null; }
    public void setCount(int value) {}
    public void setCustomerDeviceId(String string) {}
    public com.amap.lbs.nearbycar.NearCarResult a(com.amap.lbs.nearbycar.NearestVehicleInfo nearestVehicleInfo) { return null; }
    public void i(java.util.List list) {}
    public int getDistance() { return 0; }
    public int getTime() { return 0; }
}
