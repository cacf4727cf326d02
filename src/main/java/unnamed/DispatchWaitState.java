package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.utcar.ucar.rollorder.model.RollOrderModel;

/**
 * Waiting for dispatch: binds the card on every update and shows pay info only for notification
 * flags 1 and 7.
 */
public class DispatchWaitState extends RollOrderStateHandler2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Once set, it stays true. Neither the else branch nor reset clears it, so every later update
     * without flag 1 or 7 records the event.
     */
    private boolean cancelTipShown = false;

    @Override
    public void onEnter(OrderPresenterCallback presenter) {
        if (PatchProxy.proxy(new Object[]{presenter}, this, changeQuickRedirect, false, 14718, new Class[]{OrderPresenterCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        RollOrderModel model = presenter.getPresenter().getOrderModel();
        presenter.setBackVisible(false);
        presenter.setTitle(model.orderTypeDesc);
        presenter.getProgressView().setProgress(14);
        // Flag 1 hides the tip on entry; for other flags tip visibility is left unchanged.
        if (model.notificationDisplayFlag == 1) {
            presenter.setTipVisible(false);
            MonitorManager.getInstance().recordSimpleEvent(PilotApp.getContext(), "XQ_pdcgddcz_show");
        } else {
            MonitorManager.getInstance().recordSimpleEvent(PilotApp.getContext(), "XQ_pdcg_show");
        }
        presenter.hideLoading();
        presenter.setCancelVisible(true);
        presenter.setShareVisible(true);
        if (presenter.getSlidePanel().isPanelShown()) {
            presenter.getSlidePanel().resetPanel();
        }
        presenter.getCountDownView().stopCountDown();
        presenter.getPresenter().stopDriverLocation();
        presenter.updateMap();
    }

    @Override
    public void onUpdate(OrderPresenterCallback presenter) {
        if (PatchProxy.proxy(new Object[]{presenter}, this, changeQuickRedirect, false, 14719, new Class[]{OrderPresenterCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        presenter.getPresenter().startPolling();
        RollOrderModel model = presenter.getPresenter().getOrderModel();
        MonitorManager.getInstance().recordSimpleEvent(PilotApp.getContext(), "isShowCar");
        // Both values are set before refreshDriverDesc so the refresh reads the current model.
        presenter.getPresenter().setCanDegradeDispatch(model.canDegradeDispatch);
        presenter.getPresenter().setDriverDescType(model.driverDescType);
        presenter.getPresenter().refreshDriverDesc();
        presenter.bindModel(model);
        presenter.setPickUpVip(model.isClickPickUpVip);
        if (model.notificationDisplayFlag == 3) {
            presenter.showNotification(model);
        } else {
            presenter.hideNotification();
        }
        presenter.getDispatchCard().bindOrder(model, null);
        // Flags 1 and 7 show pay info and expand the card; any other flag hides pay info.
        if (model.notificationDisplayFlag == 1 || model.notificationDisplayFlag == 7) {
            presenter.getCountDownView().showPayInfo();
            presenter.expandCard();
            this.cancelTipShown = true;
        } else {
            if (this.cancelTipShown) {
                MonitorManager.getInstance().recordSimpleEvent(PilotApp.getContext(), "XQ_pdcgddcz_czcgjl");
            }
            presenter.getCountDownView().hidePayInfo();
        }
    }

    @Override
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14720, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.reset();
    }
}
