package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.utcar.ucar.rollorder.model.RollOrderModel;

public class ReserveOrderState extends RollOrderStateHandler2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onEnter(OrderPresenterCallback presenter) {
        if (PatchProxy.proxy(new Object[]{presenter}, this, changeQuickRedirect, false, 14715, new Class[]{OrderPresenterCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        MonitorManager.getInstance().recordSimpleEvent(PilotApp.getContext(), "XQ_xsz_show");
        RollOrderModel model = presenter.getPresenter().getOrderModel();
        presenter.setBackVisible(false);
        presenter.setTitle(model.orderTypeDesc);
        presenter.getProgressView().setProgress(16);
        presenter.hideLoading();
        presenter.setCancelVisible(true);
        presenter.setShareVisible(true);
        // resetPanel rather than hidePanel: the panel stays open but returns to its default
        // position.
        if (presenter.getSlidePanel().isPanelShown()) {
            presenter.getSlidePanel().resetPanel();
        }
        presenter.getCountDownView().stopCountDown();
        presenter.getPresenter().stopDriverLocation();
        presenter.getPresenter().clearRoute();
        presenter.getPresenter().stopEstimate();
        presenter.updateMap();
    }

    @Override
    public void onUpdate(OrderPresenterCallback presenter) {
        if (PatchProxy.proxy(new Object[]{presenter}, this, changeQuickRedirect, false, 14716, new Class[]{OrderPresenterCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Restarted on every update.
        presenter.getPresenter().startPolling();
        RollOrderModel model = presenter.getPresenter().getOrderModel();
        presenter.bindModel(model);
        presenter.setPickUpVip(model.isClickPickUpVip);
        if (model.notificationDisplayFlag == 3) {
            presenter.showNotification(model);
        } else {
            presenter.hideNotification();
        }
        if (!model.isDisplayPayInfo) {
            presenter.getCountDownView().hidePayInfo();
        }
        // Bound without order info, unlike the failure and dispatching states.
        presenter.getDispatchCard().bindOrder(model, null);
    }

    @Override
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14717, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.reset();
    }
}
