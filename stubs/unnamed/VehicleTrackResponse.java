package unnamed;

/**
 * Stand-in for the vehicle-track answer of AMap's passenger-route SDK (not served), under the
 * name the route controller reads: the track result, if the server gave one.
 */
public final class VehicleTrackResponse {

    private VehicleTrackResult result;

    public VehicleTrackResult getResult() {
        return result;
    }
}
