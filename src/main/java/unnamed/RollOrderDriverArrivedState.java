/*
 * Handles the driver-arrived state. On entry it records an exposure event, sets the title and map
 * controls, stops any running countdown and closes the popup. Each update reschedules polling,
 * rebinds the order, and starts or cancels the remain timer based on the notification flag.
 */
package unnamed;

import android.text.TextUtils;

import com.lorvalix.base.application.PilotApp;
import com.lorvalix.utcar.ucar.rollorder.model.RollOrderModel;

/**
 * 司机到达状态处理器
 * <p>
 */
public class RollOrderDriverArrivedState extends DispatchState {

    @Override
    public void onEnter(OrderPresenterCallback callback) {
        MonitorManager.getInstance().recordSimpleEvent(PilotApp.getContext(), "XQ_sjydd_show");
        RollOrderModel order = callback.getPresenter().getRollOrderModel();
        callback.setBackTitleVisible(false);
        callback.setTitle(order.orderTypeDesc);
        callback.showLoading(false);
        callback.setTrafficVisible(true);
        callback.setLocationIconVisible(true);
        // The countdown is cancelled only when it reports a non-empty value.
        if (!TextUtils.isEmpty(callback.getDriverPresenter().getCountDownSec())) {
            callback.getDriverPresenter().cancelCountDown();
        }
        callback.dismissPopup();
        callback.initMapOverlay();
    }

    @Override
    public void onUpdate(OrderPresenterCallback callback) {
        callback.getPresenter().scheduleRollOrder();
        RollOrderModel order = callback.getPresenter().getRollOrderModel();
        callback.updateOrder(order);//状态栏摇单
        callback.onConciergeStateChanged(order.isClickPickUpVip);

        if (order.notificationDisplayFlag == 3) {
            //该邀请司机接单订单  特殊处理
            callback.showHotSpotReminder(order);
        } else {
            //非该邀请司机接单订单  订单详情不展示提示信息
            callback.hideReminder();
        }

        // When pay info is hidden the timer is cancelled here first, but a flag of 1 or 7 below
        // still restarts it. For example, flag 7 with hidden pay info ends with the timer started.
        if (!order.isDisplayPayInfo) {
            callback.getDriverPresenter().cancelRemainTimer();
        }
        callback.getDispatchCard().bindOrder(order, null);//订单描述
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
