package unnamed;

/**
 * Stand-in for the no-parking area listener of AMap's passenger-route SDK, under the name the
 * app's copy of the SDK calls (not served): told the no-parking result of a point.
 */
public interface ForbidParkingResultListener {
    void onForbidParkingResult(ForbidParkingResult result);
}
