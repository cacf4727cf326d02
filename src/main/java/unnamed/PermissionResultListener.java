/*
 * Receives a permission request's raw result code and message, where 0 means granted.
 */
package unnamed;

public interface PermissionResultListener {
    void onResult(int result, String message);
}
