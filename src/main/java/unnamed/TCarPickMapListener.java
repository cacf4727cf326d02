/*
 * Forwards map events on the car-pick screen to the lifecycle helper of the fragment's presenter:
 * a deselected marker is reported as a camera change and a clicked marker as a finished camera
 * change. When the map finishes loading, it puts the center mark into its loading state unless the
 * pick controller is auto-locating, then binds the route service to the hosting activity. The
 * activity is read from the fragment once, in the constructor; if the fragment has no activity at
 * that moment, the field stays null and showInfoWindow does nothing.
 */
package unnamed;

import android.view.MotionEvent;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.businesscomponent.biz.map.widget.CenterMarkViewHelper;
import com.lorvalix.utcar.tcar.book.fragment.TCarPickFragment;
import com.orhanobut.logger.Logger;

public class TCarPickMapListener extends AbstractTouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TCarPickFragment pickFragment;
    private BaseActivity activity;

    @Override
    public void onTouch(MotionEvent ev) {
    }

    @Override
    public void onMapLoaded() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10569, new Class[0], Void.TYPE).isSupported) {
            Logger.d("onMapLoaded");
            if (!this.pickFragment.getPickController().isAutoLocate()) showInfoWindow();
            MapServiceHolder.getInstance().getRouteService().bindActivity(activity);
        }
    }

    public TCarPickMapListener(TCarPickFragment pickFragment) {
        this.pickFragment = pickFragment;
        this.activity = (BaseActivity) this.pickFragment.getActivity();
    }

    private void showInfoWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10570, new Class[0], Void.TYPE).isSupported && this.activity != null) {
            // A new helper is created on each call over the shared center mark view from
            // MapOverlayManager. Only the status of that view is changed, and the helper itself is
            // not kept.
            CenterMarkViewHelper helper = new CenterMarkViewHelper(PilotApp.getContext(), MapOverlayManager.getInstance().getCenterMarkView());
            helper.setStatus(CenterMarkViewHelper.CenterMarkStatus.LOCATION_LOADING);
        }
    }

    /**
     * Deselection is passed on as a camera change, while onMarkerClicked below passes a finished
     * camera change; both do nothing when getPickFragment returns null.
     */
    @Override
    public void onMarkerDeselected(MapStatusProvider cameraPosition) {
        if (!PatchProxy.proxy(new Object[]{cameraPosition}, this, changeQuickRedirect, false, 10571, new Class[]{MapStatusProvider.class}, Void.TYPE).isSupported) {
            Logger.d("old onCameraChange");
            if (getPickFragment() != null) {
                getPickFragment().getPresenter().getLifecycleHelper().onCameraChanged(cameraPosition);
            }
        }
    }

    public TCarPickFragment getPickFragment() {
        return this.pickFragment;
    }

    @Override
    public void onMarkerSelected(MapStatusProvider cameraPosition) {
    }

    @Override
    public void onMarkerClicked(MapStatusProvider cameraPosition) {
        if (!PatchProxy.proxy(new Object[]{cameraPosition}, this, changeQuickRedirect, false, 10572, new Class[]{MapStatusProvider.class}, Void.TYPE).isSupported && getPickFragment() != null) {
            getPickFragment().getPresenter().getLifecycleHelper().onCameraChangeFinished(cameraPosition);
        }
    }

    @Override
    public void onOverlayChanged(MarkerOverlay overlay) {
    }
}
