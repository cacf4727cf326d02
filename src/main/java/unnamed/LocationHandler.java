/*
 * Receives location events, a compass toggle, and create, destroy and free calls.
 */
package unnamed;

public interface LocationHandler {
    void onLocationStart();

    void setCompassEnabled(boolean onCreate);

    void onLocationChanged(LocationResult locationResult);

    void create();

    void destroy();

    void free();
}
