/*
 * Same marker-callback bridge as the single confirm screen, but aimed at a
 * UCarMultiConfirmFragment: deselecting a marker logs and resets that fragment's tab scroll, and a
 * click only logs. Every handler returns early when PatchProxy reports the call as supported.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.utcar.ucar.book.fragment.UCarMultiConfirmFragment;
import com.orhanobut.logger.Logger;

public class MultiConfirmMapListener extends AbstractTouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final UCarMultiConfirmFragment fragment;

    public MultiConfirmMapListener(UCarMultiConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMarkerDeselected(MapStatusProvider mapStatus) {
        if (PatchProxy.proxy(new Object[]{mapStatus}, this, changeQuickRedirect, false, 12111, new Class[]{MapStatusProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d("UCarNextBookMapStatus onCameraChange");
        // Skips the reset when the listener was built with a null fragment, because nothing
        // earlier rejects one.
        if (fragment != null) {
            fragment.resetTabScroll();
        }
    }

    @Override
    public void onMarkerClicked(MapStatusProvider mapStatus) {
        if (PatchProxy.proxy(new Object[]{mapStatus}, this, changeQuickRedirect, false, 12112, new Class[]{MapStatusProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d("UCarNextBookMapStatus onCameraChangeFinish");
    }
}
