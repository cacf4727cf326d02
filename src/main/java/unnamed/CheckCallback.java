/*
 * Receives the outcome of the availability check made in getInstance.
 */
package unnamed;

public interface CheckCallback {
    public void onCheckResult(boolean sdkAvailable);
}
