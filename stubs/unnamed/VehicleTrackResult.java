package unnamed;

/**
 * Stand-in for the result of the vehicle-track query of AMap's passenger-route SDK, under the
 * name the app's copy of the SDK reads (not served): the distance the track adds, in metres.
 */
public class VehicleTrackResult {
    private final long offset;

    public VehicleTrackResult(long offset) {
        this.offset = offset;
    }

    public long getOffset() {
        return offset;
    }
}
