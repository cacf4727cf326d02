package unnamed;

import android.text.TextUtils;

import com.lorvalix.utcar.tcar.rollorder.mapi.rollorder.TCarRollOrderResponse;

/**
 * 改派
 *
 */
public class ReassignedOrderState extends RollOrderState {
    @Override
    public void onInitialize(RollOrderView view, TCarRollOrderResponse response) {
        // 副标题
        view.setHeaderVisible(false);
        // The title changes only when orderTypeDesc is non-empty.
        if (!TextUtils.isEmpty(response.orderTypeDesc)) {
            view.setTitle(response.orderTypeDesc);
        }

        // 绑定数据
        view.getResponseBinder().onRollOrderResult(response);
        view.setButtonsEnabled(false);

        view.getOrderController().cancelCountDownTimer();
        view.getOrderController().cancelRollOrderTimer();
        // Reassignment stops position push and disables the buttons. onRefresh passes the create request to the
        // dispatch card, where the active states pass null.
        if (view.getFooterController().isReceiverEnabled()) {
            view.getFooterController().stopPositionPush();
        }
    }

    public void onPrepare(RollOrderView view) {
    }

    @Override
    public void onRefresh(RollOrderView view, TCarRollOrderResponse response) {
        view.showResponse(response);

        view.getDispatchCard().bindResponse(response, view.getOrderController().getCreateOrderRequest());
    }
}
