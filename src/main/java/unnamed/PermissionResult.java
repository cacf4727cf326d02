/*
 * Pairs a permission request's raw result code with its message for PermissionHelper's result
 * subject.
 */
package unnamed;

public class PermissionResult {
    private int result;
    private String message;
    public PermissionResult(int result, String message) {
        this.result = result;
        this.message = message;
    }
}
