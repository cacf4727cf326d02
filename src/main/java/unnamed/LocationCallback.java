package unnamed;

/**
 * Receives location results plus separate start and stop notifications.
 */
public interface LocationCallback {
    void onLocationChanged(LocationResult result);

    void onLocationStart();

    void onLocationStop();
}
