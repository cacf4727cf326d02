package unnamed;

import android.text.TextUtils;

import com.lorvalix.base.application.PilotApp;
import com.lorvalix.utcar.ucar.rollorder.model.RollOrderModel;

/**
 * 等待司机接单状态处理器
 * <p>
 */
public class RollOrderWaitingState extends DispatchState {

    @Override
    public void onEnter(OrderPresenterCallback callback) {
        MonitorManager.getInstance().recordSimpleEvent(PilotApp.getContext(), "XQ_jjtz_show");
        RollOrderModel order = callback.getPresenter().getRollOrderModel();
        callback.setBackTitleVisible(false);
        callback.setTitle(order.orderTypeDesc);//标题
        callback.showLoading(false);
        callback.setTrafficVisible(true);
        callback.setLocationIconVisible(true);
        if (!TextUtils.isEmpty(callback.getDriverPresenter().getCountDownSec())) {
            callback.getDriverPresenter().cancelCountDown();
        }
        // The order detail layer is closed on entry.
        callback.dismissPopup();

        callback.initMapOverlay();
    }

    @Override
    public void onUpdate(OrderPresenterCallback callback) {
        // Polling is scheduled before the model is read, as in the other states.
        callback.getPresenter().scheduleRollOrder();
        RollOrderModel order = callback.getPresenter().getRollOrderModel();
        // The desc type is set from the fresh model before the share or star-driver dialog is offered.
        callback.getPresenter().setDriverDescType(order.driverDescType);
        callback.getPresenter().showShareDialog();

        //订单状态栏显示-摇单  订单详情状态描述-待接单
        callback.updateOrder(order);
        callback.onConciergeStateChanged(order.isClickPickUpVip);
        if (order.notificationDisplayFlag == 3) {
            //该邀请司机接单订单  特殊处理
            callback.showHotSpotReminder(order);
        } else {
            //非该邀请司机接单订单  订单详情不展示提示信息
            callback.hideReminder();
        }

        if (!order.isDisplayPayInfo) {
            callback.getDriverPresenter().cancelRemainTimer();
        }
        callback.getDispatchCard().bindOrder(order, null);//订单描述
        // This branch always runs last and decides the cancel button: shown only for flags 1 and
        // 7, hidden for any other value.
        if (order.notificationDisplayFlag == 1
                || order.notificationDisplayFlag == 7) {
            callback.getDriverPresenter().startRemainTimer();
        } else {
            callback.getDriverPresenter().cancelRemainTimer();
        }
    }

    @Override
    public void reset() {
        super.reset();
    }
}
