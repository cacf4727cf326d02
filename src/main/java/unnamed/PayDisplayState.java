/*
 * Covers the pay-display phase. Entering clears loading, popups, countdown, location, route and
 * estimates and restarts the roll-order timers, without touching the title or map chrome.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

public class PayDisplayState extends DispatchState {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onEnter(OrderPresenterCallback presenter) {
        if (PatchProxy.proxy(new Object[]{presenter}, this, changeQuickRedirect, false, 14713, new Class[]{OrderPresenterCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        presenter.showLoading(false);
        presenter.dismissPopup();
        presenter.getDriverPresenter().cancelCountDown();
        presenter.getPresenter().startRollOrderTimers();
        presenter.getPresenter().stopDriverLocation();
        presenter.getPresenter().clearRoute();
        presenter.getPresenter().stopEstimate();
        presenter.initMapOverlay();
    }

    @Override
    public void onUpdate(OrderPresenterCallback presenter) {
        if (PatchProxy.proxy(new Object[]{presenter}, this, changeQuickRedirect, false, 14714, new Class[]{OrderPresenterCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The remaining-time timer is cancelled only when the model hides pay info, and trip
        // details are opened on every update either way.
        if (!presenter.getPresenter().getRollOrderModel().isDisplayPayInfo) {
            presenter.getDriverPresenter().cancelRemainTimer();
        }
        presenter.openTripDetail();
    }
}
