/*
 * A plain mutable holder for nearby-vehicle results: route points, a driver id string, a distance
 * and a time, filled through setters and read through the DriverInfo getters.
 */
package unnamed;

import java.util.List;

/**
 * @Description: 附近车辆信息类
 */
public class NearCarInfo implements DriverInfo {
    private String driverIds;
    private int distance;
    private List<GeoPoint> points;
    private int time;

    @Override // unnamed.DriverInfo
    public List<GeoPoint> getRoutePoints() {
        return points;
    }

    public void setPoints(List<GeoPoint> geoPoints) {
        points = geoPoints;
    }

    @Override // unnamed.DriverInfo
    public String getDriverIds() {
        return driverIds;
    }

    public void setDriverIds(String str) {
        driverIds = str;
    }

    public void setDistance(int i) {
        distance = i;
    }

    @Override // unnamed.DriverInfo
    public int getPointCount() {
        // Returns the value stored by setTime, not the size of the points list.
        return time;
    }

    public void setTime(int i) {
        time = i;
    }
}
