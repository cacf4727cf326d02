/*
 * Connects a DispatchFragment to map events. On create, the fragment gets the location view from
 * MapServiceHolder as its map controller. On destroy, the fragment's order controller is told to
 * shut down. A marker click is passed on to the fragment's map overlay, and the other listener
 * callbacks do nothing. Each non-empty method first asks PatchProxy and returns at once when the
 * result reports isSupported.
 */
package unnamed;

import android.view.MotionEvent;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.utcar.ucar.rollorder.fragment.DispatchFragment;

public class DispatchFragmentPresenter extends AbstractTouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private DispatchFragment fragment;

    public DispatchFragmentPresenter(DispatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapLoaded() {
    }

    @Override
    public void create() {
        if (PatchProxy.proxy(new Object[]{},
                this, changeQuickRedirect, false, 14325,
                new Class[]{}, Void.TYPE).isSupported) return;

        // MapServiceHolder's instance and its location service must both exist when create runs,
        // because neither return value is checked for null before use.
        fragment.setMapController(MapServiceHolder.getInstance().getLocationService().getLocationView());
    }

    @Override
    public void onTouch(MotionEvent event) {
    }

    @Override
    public void onMarkerSelected(MapStatusProvider marker) {
    }

    @Override
    public void onMarkerDeselected(MapStatusProvider marker) {
    }

    @Override
    public void destroy() {
        if (PatchProxy.proxy(new Object[]{},
                this, changeQuickRedirect, false, 14326,
                new Class[]{}, Void.TYPE).isSupported) return;

        if (this.fragment != null && this.fragment.getOrderController() != null) {
            this.fragment.getOrderController().onDestroy();
        }
    }

    @Override
    public void onMarkerClicked(MapStatusProvider marker) {
        if (PatchProxy.proxy(new Object[]{marker}, this, changeQuickRedirect, false, 14327,
                new Class[]{MapStatusProvider.class}, Void.TYPE).isSupported) return;

        // The clicked marker goes to onZoomChanged as it is; a missing fragment or overlay turns
        // the click into a no-op.
        if (this.fragment != null && this.fragment.getMapOverlay() != null) {
            this.fragment.getMapOverlay().onZoomChanged(marker);
        }
    }

    @Override
    public void onOverlayChanged(MarkerOverlay currentOverlay) {
    }
}
