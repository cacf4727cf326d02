package unnamed;

import android.text.TextUtils;

import com.lorvalix.utcar.tcar.rollorder.mapi.rollorder.TCarRollOrderResponse;

/**
 * 待确认
 *
 */
public class PendingOrderState extends RollOrderState {
    @Override
    public void onInitialize(RollOrderView view, TCarRollOrderResponse response) {
        // 副标题
        view.setHeaderVisible(false);
        if (!TextUtils.isEmpty(response.orderTypeDesc)) {
            view.setTitle(response.orderTypeDesc);
        }

        // 绑定数据
        view.getResponseBinder().onRollOrderResult(response);
        // While awaiting confirmation the buttons stay disabled and no position push starts. The
        // dispatch card receives the create request, as in the reassigned state.
        view.setButtonsEnabled(false);

        view.getOrderController().cancelCountDownTimer();
        view.getOrderController().cancelRollOrderTimer();
    }

    public void onPrepare(RollOrderView view) {
    }

    @Override
    public void onRefresh(RollOrderView view, TCarRollOrderResponse response) {
        view.showResponse(response);

        view.getDispatchCard().bindResponse(response, view.getOrderController().getCreateOrderRequest());
    }
}
