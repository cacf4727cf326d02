/*
 * Picks which order-state handler refreshes the order screen for a given state and keeps only one
 * of them active at a time. Each handler is created lazily on first use and kept in its own field.
 * dispatch first resets every created handler other than the one for the new key. It then calls
 * refresh on the matching handler with the callback. clear resets all created handlers. A state
 * with no case matches nothing, so the call only resets.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

/**
 * 对订单状态的变更进行派发
 */
public class UpdateDispatcher {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Field names follow the dispatch key they serve, from handlerZero for 0 to handlerEleven for
     * 11 and handlerMinusOne for -1. handlerEleven also serves keys 7, 8 and 9.
     */
    private FailureDispatchState handlerZero;
    private DispatchWaitState handlerOne;
    private RollOrderGrabState handlerTwo;
    private RollOrderDriverArrivedState handlerThree;
    private RollOrderWaitingState handlerFour;
    private ReserveOrderState handlerFive;
    private DispatchingState handlerTen;
    private PayDisplayState handlerEleven;
    private RollOrderDispatchedState handlerMinusOne;

    /**
     * 根据状态更新后的订单首页的展现
     *
     * @param orderState 订单状态
     * @param callback
     */
    public void dispatch(int orderState, OrderPresenterCallback callback) {

        if (PatchProxy.proxy(new Object[]{new Integer(orderState), callback}, this,
                changeQuickRedirect, false, 14297, new Class[]{Integer.TYPE,
                OrderPresenterCallback.class}, Void.TYPE).isSupported) return;

        // A null callback, dispatch card or presenter returns before any reset, so no handler is
        // reset or refreshed.
        if (callback == null || callback.getDispatchCard() == null || callback.getPresenter() == null) {
            return;
        }
        // Resetting comes before refresh, so the handler just refreshed is never reset in the same
        // call. For key 2, every created handler except handlerTwo is reset.
        clearOthers(orderState);

        // There is no default branch: a key such as 6 or 12 refreshes nothing, after clearOthers
        // has already reset every created handler.
        switch (orderState) {
            case 0:
                // refresh receives the callback checked above, so at entry its getDispatchCard and
                // getPresenter are non-null.
                getHandlerZero().refresh(callback);
                break;

            case 1:
                getHandlerOne().refresh(callback);
                break;

            case 2:
                getHandlerTwo().refresh(callback);
                break;

            case 3:
                getHandlerThree().refresh(callback);
                break;

            case 4:
                getHandlerFour().refresh(callback);
                break;

            case -1:
                getHandlerMinusOne().refresh(callback);
                break;

            case 10:
                getHandlerTen().refresh(callback);
                break;

            case 5:
                getHandlerFive().refresh(callback);
                break;

            // Keys 7, 8 and 9 share handlerEleven with 11. clearOthers spares handlerEleven only
            // for key 11, so for these keys it is reset just before it is refreshed.
            case 7:
            case 8:
            case 9:
            case 11:
                getHandlerEleven().refresh(callback);
                break;
        }
    }

    /**
     * Each getter creates its handler on the first call and returns the same instance afterwards,
     * so a handler's state carries over between dispatches until it is reset.
     */
    private FailureDispatchState getHandlerZero() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 14298, new Class[]{}, FailureDispatchState.class);

        // When PatchProxy reports support, its result is returned in place of the cached handler,
        // and the field is left as it was.
        if (proxyResult.isSupported) {
            return (FailureDispatchState) proxyResult.result;
        }
        if (handlerZero == null) {
            handlerZero = new FailureDispatchState();
        }
        return handlerZero;
    }

    private DispatchWaitState getHandlerOne() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 14299, new Class[]{}, DispatchWaitState.class);

        if (proxyResult.isSupported) {
            return (DispatchWaitState) proxyResult.result;
        }
        if (handlerOne == null) {
            handlerOne = new DispatchWaitState();
        }
        return handlerOne;
    }

    private RollOrderGrabState getHandlerTwo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 14300, new Class[]{}, RollOrderGrabState.class);

        if (proxyResult.isSupported) {
            return (RollOrderGrabState) proxyResult.result;
        }
        if (handlerTwo == null) {
            handlerTwo = new RollOrderGrabState();
        }
        return handlerTwo;
    }

    private RollOrderDriverArrivedState getHandlerThree() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 14301, new Class[]{}, RollOrderDriverArrivedState.class);

        if (proxyResult.isSupported) {
            return (RollOrderDriverArrivedState) proxyResult.result;
        }
        if (handlerThree == null) {
            handlerThree = new RollOrderDriverArrivedState();
        }
        return handlerThree;


    }

    private RollOrderWaitingState getHandlerFour() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 14302, new Class[]{}, RollOrderWaitingState.class);

        if (proxyResult.isSupported) {
            return (RollOrderWaitingState) proxyResult.result;
        }
        if (handlerFour == null) {
            handlerFour = new RollOrderWaitingState();
        }
        return handlerFour;

    }


    private ReserveOrderState getHandlerFive() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 14303, new Class[]{}, ReserveOrderState.class);

        if (proxyResult.isSupported) {
            return (ReserveOrderState) proxyResult.result;
        }
        if (handlerFive == null) {
            handlerFive = new ReserveOrderState();
        }
        return handlerFive;
    }

    private DispatchingState getHandlerTen() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 14304, new Class[]{}, DispatchingState.class);

        if (proxyResult.isSupported) {
            return (DispatchingState) proxyResult.result;
        }

        if (handlerTen == null) {
            handlerTen = new DispatchingState();
        }
        return handlerTen;
    }

    private PayDisplayState getHandlerEleven() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 14305, new Class[]{}, PayDisplayState.class);

        if (proxyResult.isSupported) {
            return (PayDisplayState) proxyResult.result;
        }

        if (handlerEleven == null) {
            handlerEleven = new PayDisplayState();
        }
        return handlerEleven;
    }

    private RollOrderDispatchedState getHandlerMinusOne() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 14306, new Class[]{}, RollOrderDispatchedState.class);

        if (proxyResult.isSupported) {
            return (RollOrderDispatchedState) proxyResult.result;
        }

        if (handlerMinusOne == null) {
            handlerMinusOne = new RollOrderDispatchedState();
        }
        return handlerMinusOne;


    }

    //同一时刻只保持一个状态出现: 原理就是:清零所有不是这次的
    private void clearOthers(int key) {
        if (PatchProxy.proxy(new Object[]{new Integer(key)}, this,
                changeQuickRedirect, false, 14307, new Class[]{Integer.TYPE},
                Void.TYPE).isSupported) return;

        // Only handlers already created by a getter are reset; null fields are skipped, so no
        // handler is created here. An unknown key such as 6 resets every created one.
        if (handlerZero != null && key != 0) handlerZero.reset();
        if (handlerOne != null && key != 1) handlerOne.reset();
        if (handlerTwo != null && key != 2) handlerTwo.reset();
        if (handlerThree != null && key != 3) handlerThree.reset();
        if (handlerFour != null && key != 4) handlerFour.reset();
        if (handlerFive != null && key != 5) handlerFive.reset();
        if (handlerTen != null && key != 10) handlerTen.reset();
        if (handlerEleven != null && key != 11) handlerEleven.reset();
        if (handlerMinusOne != null && key != -1)
            handlerMinusOne.reset();
    }

    /**
     * Resets every created handler whatever the current state, without creating any. The handlers
     * stay cached, so the next dispatch reuses them.
     */
    public void clear() {

        if (PatchProxy.proxy(new Object[]{},
                this, changeQuickRedirect, false, 14308,
                new Class[]{}, Void.TYPE).isSupported) return;

        if (handlerZero != null) handlerZero.reset();
        if (handlerOne != null) handlerOne.reset();
        if (handlerTwo != null) handlerTwo.reset();
        if (handlerThree != null) handlerThree.reset();
        if (handlerFour != null) handlerFour.reset();
        if (handlerFive != null) handlerFive.reset();
        if (handlerTen != null) handlerTen.reset();
        if (handlerEleven != null) handlerEleven.reset();
        if (handlerMinusOne != null) handlerMinusOne.reset();

    }

}
