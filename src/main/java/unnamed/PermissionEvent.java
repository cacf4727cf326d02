/*
 * Result of a permission request; PermissionHelper treats result 0 as granted and matches events
 * on permissions.
 */
package unnamed;

public class PermissionEvent {
    public int result;
    public String message;
    public String[] permissions;
    public PermissionEvent(int result, String[] permissions, String message) {
        this.result = result;
        this.permissions = permissions;
        this.message = message;
    }
}
