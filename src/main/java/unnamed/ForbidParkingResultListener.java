package unnamed;

/**
 * Told the no-parking areas found around a point (or the error of the lookup).
 */
public interface ForbidParkingResultListener {
    void onForbidParkingResult(LocationResult2 result);
}
