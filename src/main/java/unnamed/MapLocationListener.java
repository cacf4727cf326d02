/*
 * Handles location fixes for the pick-up fragment. A fix counts as valid only when it is non-null
 * and neither coordinate is 0.0 or Double.MIN_VALUE. A valid fix is stored on the app and moves
 * the location marker; while the static flag read by isMoving is set, the fix is also pushed to
 * the location service and the flag is cleared. An invalid fix with the flag set shows an error
 * tip instead, and every call ends by recording the coordinates.
 */
package unnamed;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.ucar.book.fragment.UCarPickFragment;

public class MapLocationListener extends AbstractMapListener {
    private UCarPickFragment pickFragment;
    /**
     * Per instance, this stays false until the first valid fix, which runs the serving-order check
     * once.
     */
    private boolean hasCentered = false;

    public MapLocationListener(UCarPickFragment pickFragment) {
        this.pickFragment = pickFragment;
    }

    @Override
    public void onLocationChanged(LocationResult locationResult) {
        if (locationResult != null && locationResult.getLatitude() != 0.0 && locationResult.getLongitude() != 0.0
                && !NumberUtils.isEqual(locationResult.getLatitude(), Double.MIN_VALUE)
                && !NumberUtils.isEqual(locationResult.getLongitude(), Double.MIN_VALUE)) {
            // 定位成功

            PilotApp.getInstance().configHolder = locationResult;
            GeoPoint locationCenter = new GeoPoint(locationResult.getLatitude(), locationResult.getLongitude());
            if (GatekeeperManager.isEnabled(FeatureKeys.PICK_MAP_MARKER)) {
                // The feature gate decides which presenter draws the marker at the fix.
                PickMapPresenter.getInstance().updateMarker(MapServiceHolder.getInstance().getLocationService().getLocationView(), locationCenter);
            } else {
                UCarPickMapPresenter.getInstance().updateLocationMarker(MapServiceHolder.getInstance().getLocationService().getLocationView(), locationCenter);
            }

            // 首次定位
            if (!hasCentered) {
                pickFragment.getPresenter().checkServingOrder();
                // Setting the flag here means the first fix also reaches the isMoving block below,
                // which pushes the fix to the location service and clears the flag again.
                setCompassEnabled(true);
                hasCentered = true;
            }

            // This re-arms the flag whenever the move detector reports true for this point.
            if (MapOverlayManager.getInstance().getMoveDetector().onLocationChanged(locationCenter)) {
                setCompassEnabled(true);
            }

            if (isMoving()) {
                // 记录手动定位移动到当前地址
                MonitorManager.getInstance().recordEventValue(Sdk.getApplication(), "H_loc_change_move_map", "lat:" + locationCenter.latitude + "  lng:" + locationCenter.longitude);

                float accuracy = locationResult.getAccuracy();
                if (MapServiceHolder.getInstance().getLocationService() != null) {
                    MapServiceHolder.getInstance().getLocationService().updateLocation(locationCenter.longitude, locationCenter.latitude, accuracy);
                }

                // Cleared so that later fixes only move the marker until something sets the flag
                // again.
                setCompassEnabled(false);
            }

            MonitorManager.getInstance().setCityId(CityLookup.getCityIdByAddress(locationResult) + "");
        } else if (isMoving()) {
            if (pickFragment != null) {
                pickFragment.showErrorTip(Sdk.getApplication().getString(R.string.get_location_failure));
            }

            MonitorManager.getInstance().recordSimpleEvent(PilotApp.getContext(), "H_map_location_info_fail");
        }

        // A null result is recorded as "0.0"; an invalid but non-null fix is recorded with its
        // actual values.
        if (locationResult == null) {
            MonitorManager.getInstance().recordEventValue(PilotApp.getContext(), "H_map_location_lat", "0.0");
            MonitorManager.getInstance().recordEventValue(PilotApp.getContext(), "H_map_location_lon", "0.0");
        } else {
            MonitorManager.getInstance().recordEventValue(PilotApp.getContext(), "H_map_location_lat", locationResult.getLatitude() + "");
            MonitorManager.getInstance().recordEventValue(PilotApp.getContext(), "H_map_location_lon", locationResult.getLongitude() + "");

        }
    }

    @Override
    public void onLocationStart() {

    }

    @Override
    public void create() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void setCompassEnabled(boolean enable) {
        // The flag is static, so every instance of the class shares it.
        MapLocationListener.enabled = enable;
    }

    public boolean isMoving() {
        return enabled;
    }

}
