/*
 * Drives the page for a completed or paid order: onInitialize does nothing, and each refresh
 * cancels both timers, redraws the response, stops position push when broadcasts are received and
 * then calls showError.
 */
package unnamed;

import com.lorvalix.utcar.tcar.rollorder.mapi.rollorder.TCarRollOrderResponse;

/**
 * 已便完成和已支付
 * 
 */
public class FinishedOrderState extends RollOrderState {
    @Override
    public void onInitialize(RollOrderView view, TCarRollOrderResponse response) {
    }

    public void onPrepare(RollOrderView view) {
    }

    @Override
    public void onRefresh(RollOrderView view, TCarRollOrderResponse response) {
        view.getOrderController().cancelRollOrderTimer();
        view.getOrderController().cancelCountDownTimer();

        // 绑定数据
        view.showResponse(response);
        if (view.getFooterController().isReceiverEnabled()) {
            view.getFooterController().stopPositionPush();
        }

        view.showError();
    }
}
