/*
 * Receives one yes-or-no outcome from PermissionHelper, which is also false when any requested
 * permission is blocked.
 */
package unnamed;

public interface PermissionCallback {
    void onPermissionResult(boolean granted);
}
