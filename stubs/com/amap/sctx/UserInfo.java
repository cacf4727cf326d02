package com.amap.sctx;

/**
 * Stand-in for an obfuscated internal class of AMap's passenger-route SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them, that hand back nothing (no route, no order data).
 */
public class UserInfo {
    public String fW() { return null; }
    public com.amap.api.maps.model.LatLng getStartPoint() { return null; }
    public com.amap.api.maps.model.LatLng getEndPoint() { return null; }
    public int fX() { return 0; }
    public int fY() { return 0; }
    public int getOrderStatus() { return 0; }
    private String userId;
    public void setUserId(String string) { userId = string; }
    public String getUserId() { return userId; }
    public Object setOrderStatus(int value) { return null; }
    public Object ap(int value) { return null; }
    public Object aq(int value) { return null; }
}
