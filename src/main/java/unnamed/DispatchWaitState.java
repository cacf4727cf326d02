/*
 * Handles a roll-order phase in which the map stays active. Entering sets the title and map chrome
 * and stops driver location. Each update reschedules polling, refreshes the order and the dispatch
 * card, and starts or cancels the remaining-time timer according to notificationDisplayFlag.
 * cancelTipShown is the only state carried between updates, and reset clears it.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.utcar.ucar.rollorder.model.RollOrderModel;

public class DispatchWaitState extends DispatchState {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by flag 1 or 7; the next update without those flags records the event once and clears
     * it, and reset clears it too.
     */
    private boolean cancelTipShown = false;

    @Override
    public void onEnter(OrderPresenterCallback presenter) {
        if (PatchProxy.proxy(new Object[]{presenter}, this, changeQuickRedirect, false, 14718, new Class[]{OrderPresenterCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        RollOrderModel model = presenter.getPresenter().getRollOrderModel();
        presenter.setBackTitleVisible(false);
        presenter.setTitle(model.orderTypeDesc);
        // Flag 1 hides the tip and records its own show event; any other flag leaves tip
        // visibility as it was.
        if (model.notificationDisplayFlag == 1) {
            presenter.setTipVisible(false);
            MonitorManager.getInstance().recordSimpleEvent(PilotApp.getContext(), "XQ_pdcgddcz_show");
        } else {
            MonitorManager.getInstance().recordSimpleEvent(PilotApp.getContext(), "XQ_pdcg_show");
        }
        presenter.showLoading(false);
        presenter.setTrafficVisible(true);
        presenter.setLocationIconVisible(true);
        presenter.dismissPopup();
        presenter.getDriverPresenter().cancelCountDown();
        presenter.getPresenter().stopDriverLocation();
        presenter.initMapOverlay();
    }

    @Override
    public void onUpdate(OrderPresenterCallback presenter) {
        if (PatchProxy.proxy(new Object[]{presenter}, this, changeQuickRedirect, false, 14719, new Class[]{OrderPresenterCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        presenter.getPresenter().scheduleRollOrder();
        RollOrderModel model = presenter.getPresenter().getRollOrderModel();
        MonitorManager.getInstance().recordSimpleEvent(PilotApp.getContext(), "isShowCar");
        // The model's degrade and driver-description settings are copied onto the presenter on
        // every update, not only on entry.
        presenter.getPresenter().setCanDegradeDispatch(model.canDegradeDispatch);
        presenter.getPresenter().setDriverDescType(model.driverDescType);
        presenter.getPresenter().showShareDialog();
        presenter.updateOrder(model);
        presenter.onConciergeStateChanged(model.isClickPickUpVip);
        if (model.notificationDisplayFlag == 3) {
            presenter.showHotSpotReminder(model);
        } else {
            presenter.hideReminder();
        }
        presenter.getDispatchCard().bindOrder(model, null);
        // Flags 1 and 7 keep the remaining-time timer running and adjust the blank height. The
        // first later update with another flag records the event below once for that run.
        if (model.notificationDisplayFlag == 1 || model.notificationDisplayFlag == 7) {
            presenter.getDriverPresenter().startRemainTimer();
            presenter.adjustBlankHeight();
            this.cancelTipShown = true;
        } else {
            if (this.cancelTipShown) {
                MonitorManager.getInstance().recordSimpleEvent(PilotApp.getContext(), "XQ_pdcgddcz_czcgjl");
                this.cancelTipShown = false;
            }
            presenter.getDriverPresenter().cancelRemainTimer();
        }
    }

    @Override
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14720, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cleared before the base reset so that re-entering the state does not record the event
        // for an earlier run.
        this.cancelTipShown = false;
        super.reset();
    }
}
