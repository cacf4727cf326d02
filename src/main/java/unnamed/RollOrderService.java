/*
 * Requests the latest state of a roll order and passes it on. requestRollOrder is the non-silent
 * entry into doRollOrder. doRollOrder skips the call when nobody is logged in or the order id is
 * empty; otherwise it builds a RollorderRequest and sends it with MapiClient. On a successful
 * response, the new RollOrderModel replaces the stored one. It is then handed to the
 * DefaultRollOrderHandler, together with the silent flag and the OrderCancelPresenter given at
 * construction.
 */
package unnamed;

import android.text.TextUtils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.ucar.rollorder.mapi.rollorder.RollorderRequest;
import com.lorvalix.utcar.ucar.rollorder.mapi.rollorder.RollorderResponse;
import com.lorvalix.utcar.ucar.rollorder.model.RollOrderModel;
import com.orhanobut.logger.Logger;

public class RollOrderService {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts as an empty model, so getRollOrderModel returns it until a response replaces it. A
     * response whose getRollOrder is null replaces it with null.
     */
    private RollOrderModel rollOrder = new RollOrderModel();

    // 抢单状态回调
    private OrderCancelPresenter callback;

    public RollOrderService(OrderCancelPresenter callback) {
        this.callback = callback;
    }

    public RollOrderModel getRollOrderModel() {
        return rollOrder;
    }

    public synchronized void requestRollOrder(
            int checkType,
            String order_id,
            RequestContext requestContext,
            RollOrderHandler.DefaultRollOrderHandler handler) {

        if (PatchProxy.proxy(new Object[]{new Integer(checkType), order_id, requestContext, handler},
                this, changeQuickRedirect, false, 14309,
                new Class[]{Integer.TYPE, String.class, RequestContext.class, RollOrderHandler.DefaultRollOrderHandler.class},
                Void.TYPE).isSupported) return;

        doRollOrder(false, checkType, order_id, requestContext, handler);
    }

    /**
     * Both public methods are synchronized on this service, but the lock covers only building and
     * sending the request. onSuccess runs whenever MapiClient calls it.
     */
    public synchronized void doRollOrder(
            final boolean silent,
            int checkType,
            String order_id,
            RequestContext requestContext,
            RollOrderHandler.DefaultRollOrderHandler handler) {

        if (PatchProxy.proxy(new Object[]{new Byte(silent ? (byte) 1 : (byte) 0), new Integer(checkType), order_id, requestContext, handler},
                this, changeQuickRedirect, false, 14310,
                new Class[]{boolean.class, Integer.TYPE, String.class, RequestContext.class, RollOrderHandler.DefaultRollOrderHandler.class},
                Void.TYPE).isSupported) return;

        if (!PilotApp.getInstance().isLogin()) return;

        if (TextUtils.isEmpty(order_id)) {
            return;
        }
        Logger.i("onRoll");

        Logger.i("order ID" + order_id);
        RollorderRequest request = new RollorderRequest();
        request.setOrderId(order_id);
        request.setCheckType(checkType);
        request.setNewShare(true);
        // The sctx switch is read from GatekeeperManager on every call, so a flag change applies
        // from the next request.
        request.setSctxSwitch(GatekeeperManager.isEnabled(FeatureKeys.SCTX_SWITCH));
        request.setAppVersion("600727");

        // 获取最新轮询订单请求
        MapiClient.send(requestContext, request, new MapiCallback<HttpMapiResponse<RollorderResponse>>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean isSilent() {
                // Reports the silent flag captured from doRollOrder, the same value that is later
                // passed to handleRollOrder.
                return silent;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<RollorderResponse> response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 14311, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }

                // A missing response or content leaves the stored model unchanged, and the handler
                // is not called.
                if (response == null || response.getContent() == null) {
                    return false;
                }
                rollOrder = response.getContent().getRollOrder();
                // onRollOrderUpdate runs before handleRollOrder, and both receive the model just
                // stored in rollOrder.
                handler.onRollOrderUpdate(rollOrder);
                handler.handleRollOrder(rollOrder, silent, callback);
                return false;
            }

            @Override
            public boolean onFailure(boolean isCacheResponse, Object errorInfo) {
                return false;
            }
        });
    }
}
