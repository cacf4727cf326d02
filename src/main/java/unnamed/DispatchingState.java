/*
 * Sets up the screen for an order that is still being dispatched. Entering hides map chrome, tip
 * and footer, starts the roll-order timers, and stops location, route and estimates. It then
 * refreshes the order and either binds the dispatch card or opens trip details. Updates do
 * nothing, so all work happens once on entry.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.utcar.ucar.rollorder.model.RollOrderModel;

public class DispatchingState extends DispatchState {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onEnter(OrderPresenterCallback presenter) {
        if (PatchProxy.proxy(new Object[]{presenter}, this, changeQuickRedirect, false, 14712, new Class[]{OrderPresenterCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        RollOrderModel model = presenter.getPresenter().getRollOrderModel();
        presenter.setBackTitleVisible(false);
        presenter.setTitle(model.orderTypeDesc);
        presenter.showLoading(false);
        presenter.setTrafficVisible(false);
        presenter.setLocationIconVisible(false);
        presenter.setTipVisible(false);
        presenter.setFooterVisible(false);
        presenter.dismissPopup();
        presenter.getDriverPresenter().cancelCountDown();
        presenter.getPresenter().startRollOrderTimers();
        presenter.getPresenter().stopDriverLocation();
        presenter.getPresenter().clearRoute();
        presenter.getPresenter().stopEstimate();
        presenter.initMapOverlay();
        presenter.updateOrder(model);
        presenter.onConciergeStateChanged(model.isClickPickUpVip);
        // Only flag 3 shows the hot-spot reminder; every other value hides it.
        if (model.notificationDisplayFlag == 3) {
            presenter.showHotSpotReminder(model);
        } else {
            presenter.hideReminder();
        }
        // A finished or canceled order skips the card and goes straight to trip details; otherwise
        // the card gets the current order info.
        if (!presenter.getPresenter().isOrderFinished() && !presenter.getPresenter().isOrderCanceled()) {
            presenter.getDispatchCard().bindOrder(model, presenter.getPresenter().getOrderInfo());
        } else {
            presenter.openTripDetail();
        }
    }

    @Override
    public void onUpdate(OrderPresenterCallback presenter) {
    }
}
