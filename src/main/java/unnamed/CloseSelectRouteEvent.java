/*
 * Carries a single enabled flag, which stays false until setEnabled changes it.
 */
package unnamed;

public class CloseSelectRouteEvent {
    private boolean enabled = false;

    public boolean getEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean flag) {
        enabled = flag;
    }
}
