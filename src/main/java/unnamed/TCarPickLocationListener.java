/*
 * Reacts to location fixes on the car-pick screen. A usable fix is stored as the app's last
 * location and moves the location marker; while auto-locate is on, it also recenters the location
 * view and then turns auto-locate off. A fix that is null, exactly zero on either axis, or equal
 * to Double.MIN_VALUE counts as no fix and, during auto-locate, shows an error tip on the
 * fragment. The inherited enabled flag serves as the auto-locate switch and is set through
 * setCompassEnabled.
 */
package unnamed;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.tcar.book.fragment.TCarPickFragment;

public class TCarPickLocationListener extends AbstractMapListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TCarPickFragment pickFragment;

    public TCarPickLocationListener(TCarPickFragment pickFragment) {
        this.pickFragment = pickFragment;
    }

    @Override
    public void create() {
    }

    @Override
    public void onLocationStart() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onLocationChanged(LocationResult aMapLocation) {
        if (PatchProxy.proxy(new Object[]{aMapLocation}, this, changeQuickRedirect, false, 10552, new Class[]{LocationResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // Double.MIN_VALUE is the smallest positive double, not the most negative one, so this
        // rejects a tiny positive coordinate through NumberUtils.isEqual.
        boolean isLocationValid = aMapLocation != null && aMapLocation.getLatitude() != 0.0d && aMapLocation.getLongitude() != 0.0d && !NumberUtils.isEqual(aMapLocation.getLatitude(), Double.MIN_VALUE) && !NumberUtils.isEqual(aMapLocation.getLongitude(), Double.MIN_VALUE);
        if (isLocationValid) {
            PilotApp.getInstance().lastLocation = aMapLocation;
            GeoPoint latLng = new GeoPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            pickFragment.getPresenter().getLifecycleHelper().updateLocationMarker(MapServiceHolder.getInstance().getLocationService().getLocationView(), latLng);

            // When the move detector reports that the new point needs a move, auto-locate is
            // turned on, so the block below also runs for this same fix.
            if (MapOverlayManager.getInstance().getMoveDetector().onLocationChanged(latLng)) {
                setCompassEnabled(true);
            }

            if (isAutoLocate()) {
                MonitorManager.getInstance().recordEventValue(Sdk.getApplication(), "H_loc_change_move_map", "lat:" + latLng.latitude + "  lng:" + latLng.longitude);
                float accuracy = aMapLocation.getAccuracy();
                if (MapServiceHolder.getInstance().getLocationService().getLocationView() != null) {
                    MapServiceHolder.getInstance().getLocationService().updateLocation(latLng.longitude, latLng.latitude, accuracy);
                }
                // Turning auto-locate off after one recenter stops later fixes from moving the
                // view until something enables it again.
                setCompassEnabled(false);
            }

            // Concatenating with an empty string turns the city id into text whatever its type.
            MonitorManager.getInstance().setCityId(CityLookup.getCityIdByAddress(aMapLocation) + "");
        } else if (isAutoLocate() && pickFragment != null) {
            pickFragment.showErrorTip(Sdk.getApplication().getString(R.string.get_location_failure));
        }
    }

    @Override
    public void setCompassEnabled(boolean status) {
        enabled = status;
    }

    public boolean isAutoLocate() {
        return enabled;
    }
}
