/*
 * Drives the page while an order is being dispatched. The first apply hides the header, keeps the
 * title unless orderTypeDesc is empty, binds the response, enables the buttons, cancels the
 * countdown and starts position push if the receiver is enabled. Each refresh restarts the
 * roll-order timer and binds the dispatch card with null.
 */
package unnamed;

import android.text.TextUtils;

import com.lorvalix.utcar.tcar.rollorder.mapi.rollorder.TCarRollOrderResponse;

/**
 * 正在派单
 *
 */
public class DispatchingOrderState extends RollOrderState {
    @Override
    public void onInitialize(RollOrderView view, TCarRollOrderResponse response) {
        // 副标题
        view.setHeaderVisible(false);
        if (!TextUtils.isEmpty(response.orderTypeDesc)) {
            view.setTitle(response.orderTypeDesc);
        }

        // 绑定数据
        view.getResponseBinder().onRollOrderResult(response);
        view.setButtonsEnabled(true);

        view.getOrderController().cancelCountDownTimer();
        if (view.getFooterController().isReceiverEnabled()) {
            view.getFooterController().startPositionPush();
        }
    }

    public void onPrepare(RollOrderView view) {
    }

    @Override
    public void onRefresh(RollOrderView view, TCarRollOrderResponse response) {
        // startPositionPush in onInitialize cancels this timer, and apply runs onRefresh straight
        // after, so the timer is restarted here.
        view.getOrderController().startRollOrderTimer();

        view.showResponse(response);

        view.getDispatchCard().bindResponse(response, null);
    }
}
