package unnamed;

import android.text.TextUtils;

import com.lorvalix.base.application.PilotApp;
import com.lorvalix.utcar.ucar.rollorder.model.RollOrderModel;

/**
 * 派单成功状态处理器
 * <p>
 */
public class RollOrderDispatchedState extends DispatchState {

    /**
     * Kept for the life of this handler. reset() only clears the base flag; the marker is
     * cleared once a later update without flag 1 or 7 records the event.
     */
    private boolean reminded = false;

    @Override
    public void onEnter(OrderPresenterCallback callback) {
        MonitorManager.getInstance().recordSimpleEvent(PilotApp.getContext(), "XQ_yycg_show");
        RollOrderModel order = callback.getPresenter().getRollOrderModel();
        callback.setBackTitleVisible(false);//大面板不可见
        callback.setTitle(order.orderTypeDesc);//标题
        // Flag 1 picks a separate exposure event from all other values.
        if (order.notificationDisplayFlag == 1) {
            MonitorManager.getInstance().recordSimpleEvent(PilotApp.getContext(), "XQ_pdcgddcz_show");//曝光（摇单可取消）
        } else {
            MonitorManager.getInstance().recordSimpleEvent(PilotApp.getContext(), "XQ_pdcg_show");//曝光
        }
        callback.showLoading(false);
        callback.setTrafficVisible(true);
        callback.setLocationIconVisible(true);
        // The countdown is stopped only if it is running.
        if (!TextUtils.isEmpty(callback.getDriverPresenter().getCountDownSec())) {
            callback.getDriverPresenter().cancelCountDown();
        }
        callback.initMapOverlay();
    }

    @Override
    public void onUpdate(OrderPresenterCallback callback) {
        // Polling is scheduled before the model is read and bound on each update.
        callback.getPresenter().scheduleRollOrder();
        RollOrderModel order = callback.getPresenter().getRollOrderModel();
        callback.updateOrder(order);//状态栏摇单 派单成功
        callback.onConciergeStateChanged(order.isClickPickUpVip);


        if (order.notificationDisplayFlag == 3) {
            //该邀请司机接单订单  特殊处理
            callback.showHotSpotReminder(order);
        } else {
            //非该邀请司机接单订单  订单详情不展示提示信息
            callback.hideReminder();
        }
        callback.getDispatchCard().bindOrder(order, null);
        // Only flags 1 and 7 show the cancel button and arm the reminded marker. Any other value
        // hides the button.
        if (order.notificationDisplayFlag == 1
                || order.notificationDisplayFlag == 7) {
            reminded = true;
            callback.getDriverPresenter().startRemainTimer();
        } else {
            if (reminded) {
                MonitorManager.getInstance().recordSimpleEvent(PilotApp.getContext(), "XQ_pdcgddcz_czcgjl");
                reminded = false;
            }
            callback.getDriverPresenter().cancelRemainTimer();
        }
    }

    /**
     * Defers to the base, so the next refresh runs onEnter again.
     */
    @Override
    public void reset() {
        super.reset();
    }
}
