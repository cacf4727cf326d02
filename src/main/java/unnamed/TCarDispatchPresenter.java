/*
 * Links map lifecycle and marker events to the dispatch fragment. create passes PilotApp's
 * configHolder to the fragment's onLocationChanged, and destroy releases the map through the
 * fragment's roll order presenter. A marker click updates that presenter's trail point, and the
 * remaining callbacks are empty.
 */
package unnamed;

import android.view.MotionEvent;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.utcar.tcar.rollorder.fragment.TCarDispatchFragement;

public class TCarDispatchPresenter extends AbstractTouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * create dereferences this without a null check, so it must be non-null; destroy and
     * onMarkerClicked skip their work when it or its presenter is null.
     */
    private TCarDispatchFragement dispatchFragment;

    public TCarDispatchPresenter(TCarDispatchFragement dispatchFragment) {
        this.dispatchFragment = dispatchFragment;
    }

    @Override
    public void create() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10779, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dispatchFragment.onLocationChanged(PilotApp.getInstance().configHolder);
    }

    @Override
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10780, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Releasing the map goes through the fragment's roll order presenter, so nothing is
        // released when that presenter is absent.
        if (dispatchFragment != null && dispatchFragment.getRollOrderPresenter() != null) {
            dispatchFragment.getRollOrderPresenter().releaseMap();
        }
    }

    @Override
    public void onMarkerClicked(MapStatusProvider marker) {
        if (PatchProxy.proxy(new Object[]{
                marker
        }, this, changeQuickRedirect, false, 10781, new Class[]{
                MapStatusProvider.class
        }, Void.TYPE).isSupported) {
            return;
        }
        // The clicked marker is passed on unchanged to the presenter's updateTrailPoint.
        if (dispatchFragment != null && dispatchFragment.getRollOrderPresenter() != null) {
            dispatchFragment.getRollOrderPresenter().updateTrailPoint(marker);
        }
    }

    @Override
    public void onMarkerSelected(MapStatusProvider marker) {
        // Place holder
    }

    @Override
    public void onMarkerDeselected(MapStatusProvider marker) {
        // Place holder
    }

    @Override
    public void onTouch(MotionEvent ev) {
        // Place holder
    }

    @Override
    public void onOverlayChanged(MarkerOverlay markers) {
        // Place holder
    }

    @Override
    public void onMapLoaded() {
        // Place holder
    }
}
