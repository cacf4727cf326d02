package unnamed;

/**
 * Stand-in for the answer of the vehicle-track query of AMap's passenger-route SDK, under the
 * name the app's copy of the SDK reads (not served): its result, or null.
 */
public class VehicleTrackResponse {
    private final VehicleTrackResult result;

    public VehicleTrackResponse(VehicleTrackResult result) {
        this.result = result;
    }

    public VehicleTrackResult getResult() {
        return result;
    }
}
