/*
 * Reacts to map events for the pick-up fragment: once the map has loaded, it marks the centre
 * marker as loading a location unless the fragment's trip listener reports movement, then binds
 * the fragment's activity to the shared route service. The activity is captured once at
 * construction, and the marker, selection, overlay and touch callbacks do nothing.
 */
package unnamed;

import android.view.MotionEvent;

import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.businesscomponent.biz.map.widget.CenterMarkViewHelper;
import com.lorvalix.utcar.ucar.book.fragment.UCarPickFragment;
import com.orhanobut.logger.Logger;

public class BasePickMapListener extends AbstractTouchListener {

    private UCarPickFragment pickFragment;
    private BaseActivity activity;

    public BasePickMapListener(UCarPickFragment pickFragment) {
        this.pickFragment = pickFragment;
        // Taken from the fragment when the listener is built; it is null if the fragment is not
        // yet attached to an activity, which showInfoWindow guards against.
        this.activity = (BaseActivity) pickFragment.getActivity();
    }

    public UCarPickFragment getPickFragment() {
        return pickFragment;
    }

    @Override
    public void onMapLoaded() {
        Logger.d("onMapLoaded");
        // The loading status is shown only when the moving flag is clear. The route service binds
        // the activity (centring on the last location) either way.
        if (!pickFragment.getTripListener().isMoving()) {
            showInfoWindow();
        }

        MapServiceHolder.getInstance().getRouteService().bindActivity(activity);
    }

    private void showInfoWindow() {
        if (activity != null) {
            CenterMarkViewHelper centerMarkViewHelper = new CenterMarkViewHelper(activity, MapOverlayManager.getInstance().getCenterMarkView());
            centerMarkViewHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.LOCATION_LOADING);
        }
    }

    @Override
    public void onMarkerSelected(MapStatusProvider cameraState) {
    }

    @Override
    public void onMarkerDeselected(MapStatusProvider cameraState) {
    }

    @Override
    public void onOverlayChanged(MarkerOverlay tapPoint) {
    }

    @Override
    public void onMarkerClicked(MapStatusProvider cameraState) {
    }

    @Override
    public void onTouch(MotionEvent event) {
    }
}
