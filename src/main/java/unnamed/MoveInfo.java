package unnamed;

import com.amap.api.maps.model.LatLng;

/**
 * Where the car is put on the route: the index of the route point it is at, its position, and
 * whether the position was matched onto the route (false: shown where it was reported).
 */
public class MoveInfo {
    private final int index;
    private final LatLng position;
    private final boolean matched;
    private float speed;
    private float bearing;

    public MoveInfo(int index, LatLng position, boolean matched) {
        this.index = index;
        this.position = position;
        this.matched = matched;
    }

    public int getIndex() {
        return index;
    }

    public LatLng getPosition() {
        return position;
    }

    public boolean isMatched() {
        return matched;
    }

    /** The direction the car faces there, in degrees. */
    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public float getSpeed() {
        return speed;
    }
}
