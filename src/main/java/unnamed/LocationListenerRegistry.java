/*
 * Keeps a process-wide registry of keyed location callbacks and fans a location fix out to them.
 * Callers register with addListener. DefaultLocationListener forwards a fix to every registered
 * callback and then empties the map, so each registration gets at most one delivery through it. A
 * null result, or a latitude or longitude equal to Double.MIN_VALUE, is forwarded as null and
 * recorded as an error event. A valid fix is also stored on the application and, when
 * locationClient is set, stops and destroys that client. notifyListeners forwards a result without
 * clearing.
 */
package unnamed;

import android.Manifest;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;

import com.orhanobut.logger.Logger;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class LocationListenerRegistry {
   public static ChangeQuickRedirect changeQuickRedirect;
    private static LocationListenerRegistry instance;
    public static final String[] locationPermissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    private LocationClientApi locationClient = null;
    /**
     * Inner-class instance, so its handler reads and clears this registry's listeners map.
     */
    private LocationCallback defaultListener = new DefaultLocationListener();
    /**
     * Keyed by a caller-chosen string; adding with an existing key replaces the earlier callback.
     * It is a plain HashMap, so delivery order is unspecified and access is not synchronised.
     */
    private HashMap<String, LocationCallback> listeners = new HashMap<String, LocationCallback>();


    /**
     * Creates the instance lazily; synchronized so that concurrent first calls produce only one
     * instance.
     */
    public static synchronized LocationListenerRegistry getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6047, new Class[0], LocationListenerRegistry.class);
        if (proxy.isSupported) {
            return (LocationListenerRegistry) proxy.result;
        }
        if (instance == null) {
            instance = new LocationListenerRegistry();
        }
        return instance;
    }

    private LocationListenerRegistry() {
    }


    /**
     * Forwards the result, null included, to each non-null callback and leaves the map intact,
     * unlike DefaultLocationListener, which empties it after delivery.
     */
    public void notifyListeners(LocationResult locationResult) {
        if (PatchProxy.proxy(new Object[]{locationResult}, this, changeQuickRedirect, false, 6052, new Class[]{LocationResult.class}, Void.TYPE).isSupported) {
            return;
        }
        Collection<LocationCallback> values = listeners.values();
        for (LocationCallback locationCallback : values) {
            if (locationCallback != null) {
                locationCallback.onLocationChanged(locationResult);
            }
        }
    }

    /**
     * Handles one location outcome: every branch that delivers to callbacks ends by clearing the
     * map, so callbacks must register again for the next fix. A callback must not call addListener
     * while it is being notified, because the map is being iterated, and the entry would be
     * cleared right after anyway.
     */
    public class DefaultLocationListener implements LocationCallback {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onLocationStart() {

        }

        @Override
        public void onLocationStop() {

        }

        @Override
        public void onLocationChanged(LocationResult locationResult) {
            if (PatchProxy.proxy(new Object[]{locationResult}, this, changeQuickRedirect, false, 6054, new Class[]{LocationResult.class}, Void.TYPE).isSupported) {
                return;
            }
            String key;
            LocationCallback locationCallback;
            // A null result is passed on as null so waiting callbacks can treat it as a failure,
            // and the registrations are then dropped.
            if (locationResult == null) {
                Iterator<String> iterator = listeners.keySet().iterator();
                while (iterator.hasNext()) {
                    key = iterator.next();
                    locationCallback = listeners.get(key);
                    if (locationCallback != null) {
                        locationCallback.onLocationChanged(null);
                    }
                }
                listeners.clear();
            } else {
                double latitude = locationResult.getLatitude();
                double longitude = locationResult.getLongitude();
                // Double.MIN_VALUE is the smallest positive double; a coordinate equal to it is
                // handled as an invalid fix, the same way as a null result.
                if (NumberUtils.isEqual(latitude, Double.MIN_VALUE) || NumberUtils.isEqual(longitude, Double.MIN_VALUE)) {
                    // Recording the event is wrapped so that a monitoring failure doesn't stop the
                    // callbacks from being told about the error.
                    try {
                        MonitorManager.getInstance().recordEventValue(PilotApp.getContext(), "amp_location_error", "POI ERROR");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Iterator<String> iterator = listeners.keySet().iterator();
                    while (iterator.hasNext()) {
                        key = iterator.next();
                        locationCallback = listeners.get(key);
                        if (locationCallback != null) {
                            locationCallback.onLocationChanged(null);
                        }
                    }
                    listeners.clear();
                    return;
                }
                // Only a fix that passed the checks above is stored on the application, before the
                // callbacks run.
                PilotApp.getInstance().configHolder = locationResult;
                Iterator<String> iterator = listeners.keySet().iterator();
                while (iterator.hasNext()) {
                    key = iterator.next();
                    locationCallback = listeners.get(key);
                    if (locationCallback != null) {
                        locationCallback.onLocationChanged(locationResult);
                    }
                }
                Logger.d("Pilot.----------------- location " + locationResult.getLatitude() + "-" + locationResult.getLongitude());
                // Stopping and destroying happen only after delivery, so callbacks see the fix
                // before the client is torn down.
                if (locationClient != null) {
                    locationClient.stopLocation();
                    locationClient.destroyClient();
                }
                listeners.clear();
            }
        }
    }

    /**
     * Returns this so calls can be chained. A null listener can be stored but is skipped on
     * delivery.
     */
    public LocationListenerRegistry addListener(String key, LocationCallback listener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, listener}, this, changeQuickRedirect, false, 6048, new Class[]{String.class, LocationCallback.class}, LocationListenerRegistry.class);
        if (proxy.isSupported) {
            return (LocationListenerRegistry) proxy.result;
        }
        listeners.put(key, listener);
        return this;
    }
}
