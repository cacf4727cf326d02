package unnamed;

/**
 * Receives location results plus separate start and stop notifications.
 * <p>
 * The location sources call the four canonical methods: onLocationChanged (a fix, or null when
 * none came), onLocationFailed, onLocationStart and onLocationStop. Listeners override them under
 * other names as well; each such name is declared here, and the canonical method passes its call
 * on to every name of its kind.
 */
public interface LocationCallback {
    default void onLocationChanged(LocationResult result) {
        onLocated(result);
        onLocationResult(result);
        onLocationSuccess(result);
        onLocationReceived(result);
    }

    default void onLocationFailed() {
        onLocateFailed();
        onLocationFail();
        onLocationFailure();
        onLocationError();
        onLocationTimeout();
        onLocationUnavailable();
        onLocationDisabled();
        onLocationCancelled();
        onLocationCanceled();
        onPermissionDenied();
    }

    default void onLocationStart() {
        onLocateStart();
    }

    default void onLocationStop() {
        onLocateStopped();
        onLocationStopped();
    }

    default void onLocated(LocationResult result) {
    }

    default void onLocationResult(LocationResult result) {
    }

    default void onLocationSuccess(LocationResult result) {
    }

    default void onLocationReceived(LocationResult result) {
    }

    default void onLocateFailed() {
    }

    default void onLocationFail() {
    }

    default void onLocationFailure() {
    }

    default void onLocationError() {
    }

    default void onLocationTimeout() {
    }

    default void onLocationUnavailable() {
    }

    default void onLocationDisabled() {
    }

    default void onLocationCancelled() {
    }

    default void onLocationCanceled() {
    }

    default void onPermissionDenied() {
    }

    default void onLocateStart() {
    }

    default void onLocateStopped() {
    }

    default void onLocationStopped() {
    }
}
