/*
 * Covers a reserved-order phase. Entering records a show event, keeps traffic and the location
 * icon visible, and stops location, route and estimates without starting the roll-order timers.
 * Each update reschedules polling and refreshes the order view, reminder and dispatch card. It
 * also cancels the remaining-time timer when pay info is hidden.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.utcar.ucar.rollorder.model.RollOrderModel;

public class ReserveOrderState extends DispatchState {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onEnter(OrderPresenterCallback presenter) {
        if (PatchProxy.proxy(new Object[]{presenter}, this, changeQuickRedirect, false, 14715, new Class[]{OrderPresenterCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        MonitorManager.getInstance().recordSimpleEvent(PilotApp.getContext(), "XQ_xsz_show");
        RollOrderModel model = presenter.getPresenter().getRollOrderModel();
        presenter.setBackTitleVisible(false);
        presenter.setTitle(model.orderTypeDesc);
        presenter.showLoading(false);
        presenter.setTrafficVisible(true);
        presenter.setLocationIconVisible(true);
        presenter.dismissPopup();
        presenter.getDriverPresenter().cancelCountDown();
        presenter.getPresenter().stopDriverLocation();
        presenter.getPresenter().clearRoute();
        presenter.getPresenter().stopEstimate();
        presenter.initMapOverlay();
    }

    @Override
    public void onUpdate(OrderPresenterCallback presenter) {
        if (PatchProxy.proxy(new Object[]{presenter}, this, changeQuickRedirect, false, 14716, new Class[]{OrderPresenterCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        presenter.getPresenter().scheduleRollOrder();
        RollOrderModel model = presenter.getPresenter().getRollOrderModel();
        presenter.updateOrder(model);
        presenter.onConciergeStateChanged(model.isClickPickUpVip);
        // Flag 3 shows the hot-spot reminder; any other value hides it, so a reminder from an
        // earlier update goes away.
        if (model.notificationDisplayFlag == 3) {
            presenter.showHotSpotReminder(model);
        } else {
            presenter.hideReminder();
        }
        if (!model.isDisplayPayInfo) {
            presenter.getDriverPresenter().cancelRemainTimer();
        }
        // Bound without order info, as in DispatchWaitState.
        presenter.getDispatchCard().bindOrder(model, null);
    }

    @Override
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14717, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // There is no state of its own to clear; the override only adds the patch hook before the
        // base reset.
        super.reset();
    }
}
