/*
 * Drives the page once an order has been dispatched. The first apply hides the header, sets a
 * non-empty title, binds the response, enables the buttons, cancels the countdown and, when
 * broadcasts are received, starts driver position push. Each refresh restarts the roll-order timer
 * and binds the dispatch card with no create request.
 */
package unnamed;

import android.text.TextUtils;

import com.lorvalix.utcar.tcar.rollorder.mapi.rollorder.TCarRollOrderResponse;

/**
 * 已派单
 *
 */
public class DispatchedOrderState extends RollOrderState {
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
        // apply calls this right after onInitialize, so the roll-order timer that
        // startPositionPush cancelled is started again at once.
        view.getOrderController().startRollOrderTimer();
        view.showResponse(response);

        view.getDispatchCard().bindResponse(response, null);
    }
}
