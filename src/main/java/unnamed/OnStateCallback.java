package unnamed;

/**
 * Notifies a start, a stop and a boolean outcome to the listener.
 */
public interface OnStateCallback {
    void onStart();

    void onStop2();

    void onResult(boolean result);
}
