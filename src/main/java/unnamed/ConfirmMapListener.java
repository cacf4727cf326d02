/*
 * Bridges map marker callbacks to a UCarConfirmFragment: deselecting a marker logs and asks the
 * fragment to reset its tab position, while a click only writes a debug log. Each callback first
 * offers the call to PatchProxy and returns early when PatchProxy reports it as supported.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.utcar.ucar.book.fragment.UCarConfirmFragment;
import com.orhanobut.logger.Logger;

public class ConfirmMapListener extends AbstractTouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Can be null, since the constructor stores whatever it is given; the deselect handler checks
     * for null before using it.
     */
    private final UCarConfirmFragment fragment;

    public ConfirmMapListener(UCarConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMarkerDeselected(MapStatusProvider mapStatus) {
        if (PatchProxy.proxy(new Object[]{mapStatus}, this, changeQuickRedirect, false, 12113, new Class[]{MapStatusProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d("UCarNextBookMapStatus onCameraChange");
        if (fragment != null) {
            fragment.resetTabPosition();
        }
    }

    @Override
    public void onMarkerClicked(MapStatusProvider mapStatus) {
        if (PatchProxy.proxy(new Object[]{mapStatus}, this, changeQuickRedirect, false, 12114, new Class[]{MapStatusProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d("UCarNextBookMapStatus onCameraChangeFinish");
    }
}
