/*
 * List of map points whose public methods are synchronized on the instance. Matching uses
 * LatLng.equals, so a different object with equal coordinates counts as the same point.
 */
package unnamed;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;

public final class LatLngList {
    private ArrayList<LatLng> points = new ArrayList<>();

    /**
     * 是否包含point.也可以判断point的值相等
     */
    public final synchronized boolean contains(LatLng point) {
        // Any throwable during the scan, such as one from a null element, makes the method report
        // false.
        try {
            for (LatLng point_ : points) {
                if (point_.equals(point)) {
                    return true;
                }
            }
            return false;
        } catch (Throwable throwable) {

        }
        return false;
    }

    /**
     * 通过经纬度得到点的下标
     */
    private int findIndex(LatLng point) {
        // Not synchronized itself; it is called only from remove, which holds the lock. indexOf
        // returns the first equal element, which is the same one the loop matched.
        if (point == null) {
            return -1;
        }
        for (LatLng latLng : points) {
            if (latLng.equals(point)) {
                return points.indexOf(latLng);
            }
        }
        return -1;
    }

    public final synchronized void remove(LatLng point) {
        int index = findIndex(point);
        if (index != -1)
            points.remove(index);
    }

    public final synchronized void clear() {
        points.clear();
    }

    /**
     * Returns the backing list itself, not a copy, so changes made through it are seen by
     * contains, remove and clear.
     */
    public final synchronized ArrayList<LatLng> getPoints() {
        return points;
    }
}
