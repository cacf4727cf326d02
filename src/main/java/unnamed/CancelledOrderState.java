/*
 * Drives the page for a cancelled order: the first apply shows the header, sets the title, binds
 * the response, disables the buttons and starts the roll-order timer, and each refresh redraws and
 * binds the dispatch card with no create request.
 */
package unnamed;

import com.lorvalix.utcar.tcar.rollorder.mapi.rollorder.TCarRollOrderResponse;

/**
 * 已取消
 *
 */
public class CancelledOrderState extends RollOrderState {
    @Override
    public void onInitialize(RollOrderView view, TCarRollOrderResponse response) {
        // 副标题
        view.setHeaderVisible(true);
        // Unlike the other states, the title is set even when orderTypeDesc is empty.
        view.setTitle(response.orderTypeDesc);


        view.getResponseBinder().onRollOrderResult(response);
        view.setButtonsEnabled(false);

        view.getOrderController().startRollOrderTimer();
    }

    public void onPrepare(RollOrderView view) {
        view.getOrderController().startCountDownTimer();
    }

    @Override
    public void onRefresh(RollOrderView view, TCarRollOrderResponse response) {
        view.showResponse(response);
        view.getDispatchCard().bindResponse(response, null);
    }
}
