package com.amap.sctx;

/**
 * Stand-in for AMap's passenger-route SDK (not served): one route the driver may take, as the
 * route choice screen shows it (id, label, distance in metres, time in seconds, tolls, traffic
 * lights, points).
 */
public class NaviPathInfo {
    private String routeId;
    private String label;
    private int distance;
    private int costTime;
    private int tolls;
    private int lights;
    private java.util.List<com.amap.api.maps.model.LatLng> points;

    public String getRouteId() { return routeId; }
    public void setRouteId(String routeId) { this.routeId = routeId; }
    public String getLabel() { return label; }
    public void ap(String label) { this.label = label; }
    public int getDistance() { return distance; }
    public void setDistance(int distance) { this.distance = distance; }
    /** Time, in seconds. */
    public int eI() { return costTime; }
    public void ai(int costTime) { this.costTime = costTime; }
    public int eJ() { return tolls; }
    public void aj(int tolls) { this.tolls = tolls; }
    /** Traffic lights on the route. */
    public int eK() { return lights; }
    public void ak(int lights) { this.lights = lights; }
    public java.util.List<com.amap.api.maps.model.LatLng> getPoints() { return points; }
    public void setPoints(java.util.List<com.amap.api.maps.model.LatLng> points) { this.points = points; }
}
