/*
 * Handles the grab-in-progress state. On entry it sets the title, hides the traffic and location
 * controls, and starts the dispatch countdown unless the order is a hall order. Each update
 * recomputes whether the back title is visible, reschedules polling, and refreshes the status,
 * reminder and dispatch card.
 */
package unnamed;

import com.lorvalix.base.application.PilotApp;
import com.lorvalix.utcar.ucar.rollorder.model.RollOrderModel;

/**
 * 摇单抢单中状态处理器
 * <p>
 */
public class RollOrderGrabState extends DispatchState {


    @Override
    public void onEnter(OrderPresenterCallback callback) {
        // Unlike the other states, entry here starts the dispatch countdown for a new rolling
        // order.
        RollOrderModel order = callback.getPresenter().getRollOrderModel();
        callback.setTitle(order.orderTypeDesc);
        callback.showLoading(false);
        callback.setTrafficVisible(false);
        callback.setLocationIconVisible(false);
        // Hall orders skip the countdown entirely.
        if (!order.isGrabHallOrder) {
            //摇单接到新订单
            callback.getDriverPresenter().startCountDown();
        }
        MonitorManager.getInstance().recordSimpleEvent(PilotApp.getContext(), "XQ_pcz_show");//曝光
    }

    @Override
    public void onUpdate(OrderPresenterCallback callback) {
        RollOrderModel order = callback.getPresenter().getRollOrderModel();
        callback.setTitle(order.orderTypeDesc);//标题
        // All four conditions must hold for the function entry to show. For example, a hall order
        // with showFunctionList true still hides it.
        if (!callback.getPresenter().isOrderFinished() && !callback.getPresenter().isOrderCanceled()
                && order.showFunctionList && !order.isGrabHallOrder) {
            //未结束、未取消且需展示功能列表的非抢单大厅订单 才有功能入口
            callback.setBackTitleVisible(true);
        } else {
            callback.setBackTitleVisible(false);
        }

        // Here polling is scheduled after the title and back title are set, whereas the other
        // states schedule it first.
        callback.getPresenter().scheduleRollOrder();
        callback.onConciergeStateChanged(order.isClickPickUpVip);

        callback.updateOrder(order);//状态栏摇单 内容信息

        if (order.notificationDisplayFlag == 3) {
            //该邀请司机接单订单  特殊处理
            callback.showHotSpotReminder(order);
        } else {
            //非该邀请司机接单订单  订单详情不展示提示信息
            callback.hideReminder();
        }
        callback.getDispatchCard().bindOrder(order, null);//订单描述
    }

    @Override
    public void reset() {
        super.reset();
    }
}
