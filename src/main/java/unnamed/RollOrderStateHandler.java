/*
 * Roll-order state that sets up and refreshes a RollOrderView. On initialize it hides the header
 * and takes the title from orderTypeDesc when that is not empty. It then hands the response to the
 * view's DispatchCancelPresenter, enables the buttons and cancels the order countdown. It starts
 * position push only if the footer controller's receiver is enabled. On refresh it restarts the
 * roll-order timer, shows the response and binds it to the dispatch card. onPrepare does nothing.
 */
package unnamed;

import android.text.TextUtils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.utcar.tcar.rollorder.mapi.rollorder.TCarRollOrderResponse;
import com.lorvalix.utcar.tcar.rollorder.widget.TCarDispatchCardView;

public class RollOrderStateHandler extends RollOrderState {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onInitialize(RollOrderView view, TCarRollOrderResponse response) {
        if (PatchProxy.proxy(new Object[]{view, response}, this, changeQuickRedirect, false, 10895, new Class[]{RollOrderView.class, TCarRollOrderResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        view.setHeaderVisible(false);
        // The response is dereferenced without a check, so it must be non-null; an empty
        // description keeps the current title.
        if (!TextUtils.isEmpty(response.orderTypeDesc)) {
            view.setTitle(response.orderTypeDesc);
        }
        DispatchCancelPresenter binder = (view.getResponseBinder());
        binder.onRollOrderResult(response);
        view.setButtonsEnabled(true);
        view.getOrderController().cancelCountDownTimer();
        if (view.getFooterController().isReceiverEnabled()) {
            view.getFooterController().startPositionPush();
        }
    }

    @Override
    public void onRefresh(RollOrderView view, TCarRollOrderResponse response) {
        if (PatchProxy.proxy(new Object[]{view, response}, this, changeQuickRedirect, false, 10896, new Class[]{RollOrderView.class, TCarRollOrderResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        RollOrderPresenter requester = (view.getOrderController());
        requester.startRollOrderTimer();
        view.showResponse(response);
        TCarDispatchCardView card = (view.getDispatchCard());
        // The card is bound with a null second argument.
        card.bindResponse(response, null);
    }

    public void onPrepare(RollOrderView view) {
    }
}
