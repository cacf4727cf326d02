/*
 * Drives the page when an order is being served. The first apply hides the header, sets a
 * non-empty title, binds the response, enables the buttons, cancels the countdown, starts position
 * push when broadcasts are received and refreshes the card. Each refresh restarts the roll-order
 * timer, redraws and binds the dispatch card without a create request.
 */
package unnamed;

import android.text.TextUtils;

import com.lorvalix.utcar.tcar.rollorder.mapi.rollorder.TCarRollOrderResponse;

/**
 * 服务中（接单前往）
 *
 */
public class ServingOrderState extends RollOrderState {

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
        // Among the states shown, only this one calls refreshCard during initialisation.
        view.refreshCard();
    }

    public void onPrepare(RollOrderView view) {
    }

    @Override
    public void onRefresh(RollOrderView view, TCarRollOrderResponse response) {
        // Restarts the timer that startPositionPush may have cancelled moments earlier in
        // onInitialize, since apply runs both in turn.
        view.getOrderController().startRollOrderTimer();
        view.showResponse(response);

        view.getDispatchCard().bindResponse(response, null);
    }
}
