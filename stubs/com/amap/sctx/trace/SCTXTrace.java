package com.amap.sctx.trace;

/**
 * Stand-in for AMap's passenger-route SDK (not served): a recorded track as TrsearchTask reads
 * it (track id, distance, point count, order id, time, points).
 */
public class SCTXTrace {
    private int trackId;
    private double distance;
    private int counts;
    private String orderId;
    private long time;
    private java.util.List points;

    public void bp(int trackId) { this.trackId = trackId; }
    public void setDistance(double distance) { this.distance = distance; }
    public void bq(int counts) { this.counts = counts; }
    /** The number of points the track has. */
    public int hv() { return counts; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public void setTime(long time) { this.time = time; }
    public void setPoints(java.util.List points) { this.points = points; }
    public java.util.List getPoints() { return points; }
}
