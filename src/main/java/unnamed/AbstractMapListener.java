/*
 * Implements every LocationHandler method as a no-op, so a subclass overrides just the lifecycle
 * or location callbacks it uses.
 */
package unnamed;

public abstract class AbstractMapListener implements LocationHandler {

    public static boolean enabled = true;

    @Override
    public void onLocationStart() {
    }

    @Override
    public void setCompassEnabled(boolean z) {
    }

    @Override
    public void onLocationChanged(LocationResult locationResult) {
    }

    @Override
    public void create() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void free() {
    }
}
