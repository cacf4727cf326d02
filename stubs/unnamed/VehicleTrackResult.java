package unnamed;

/**
 * Stand-in for the vehicle-track result of AMap's passenger-route SDK (not served): the distance
 * the vehicle's track adds to the route's remaining distance, in metres.
 */
public final class VehicleTrackResult {

    private long offset;

    public long getOffset() {
        return offset;
    }
}
