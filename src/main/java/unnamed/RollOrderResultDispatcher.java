/*
 * Routes a roll-order allotResult code to one of nine state handler objects, each created lazily
 * on first use and then reused for the life of this dispatcher. dispatchAllotResult passes the
 * full response to the handler's apply, while dispatchByCode only calls onPrepare with the view.
 * Codes without a handler, such as 3, 6 to 9, 11, 12 or anything above 15, do nothing in either
 * method.
 */
package unnamed;

import com.lorvalix.utcar.tcar.rollorder.mapi.rollorder.TCarRollOrderResponse;

public class RollOrderResultDispatcher {
    /**
     * Each handlerN field serves allotResult code N; code 1 uses RollOrderStateHandlerAlt and code
     * 5 uses RollOrderStateHandler. All stay null until their getter first runs.
     */
    private DispatchedOrderState handler4;
    private PendingOrderState handler10;
    private ServingOrderState handler13;
    private FinishedOrderState handler14;
    private RollOrderStateHandler handler5;
    private ReassignedOrderState handler0;
    private RollOrderStateHandlerAlt handler1;
    private DispatchingOrderState handler15;
    private CancelledOrderState handler2;

    public void dispatchAllotResult(TCarRollOrderResponse response, RollOrderView rollOrderView) {
        // response must not be null, since its allotResult is read before any check. Example:
        // allotResult 13 makes getHandler13 build a ServingOrderState the first time, then calls
        // its apply with the view and the response.
        switch (response.allotResult) {
            case 0:
                getHandler0().apply(rollOrderView, response);
                return;
            case 1:
                getHandler1().apply(rollOrderView, response);
                return;
            case 2:
                getHandler2().apply(rollOrderView, response);
                return;
            case 4:
                getHandler4().apply(rollOrderView, response);
                return;
            case 5:
                getHandler5().apply(rollOrderView, response);
                return;
            case 10:
                getHandler10().apply(rollOrderView, response);
                return;
            case 13:
                getHandler13().apply(rollOrderView, response);
                return;
            case 14:
                getHandler14().apply(rollOrderView, response);
                return;
            case 15:
                getHandler15().apply(rollOrderView, response);
                return;
            // Unlisted codes fall through silently, with no handler called and no error.
            default:
                break;
        }
    }

    /**
     * @param allotResult 以此为参数跳转至对应的状态
     */
    public void dispatchByCode(RollOrderView rollOrderView, int allotResult) {
        // Uses the same code-to-handler table as dispatchAllotResult, so a handler reached by both
        // paths is the same instance and shares any state it holds.
        switch (allotResult) {
            case 0:
                getHandler0().onPrepare(rollOrderView);
                return;
            case 1:
                getHandler1().onPrepare(rollOrderView);
                return;
            case 2:
                getHandler2().onPrepare(rollOrderView);
                return;
            case 4:
                getHandler4().onPrepare(rollOrderView);
                return;
            case 5:
                getHandler5().onPrepare(rollOrderView);
                return;
            case 10:
                getHandler10().onPrepare(rollOrderView);
                return;
            case 13:
                getHandler13().onPrepare(rollOrderView);
                return;
            case 14:
                getHandler14().onPrepare(rollOrderView);
                return;
            case 15:
                getHandler15().onPrepare(rollOrderView);
                return;
            // Unlisted codes leave the view untouched.
            default:
                break;
        }
    }

    /**
     * Each getter builds its handler once and returns that instance on later calls, so handlers
     * for codes never seen are never built.
     */
    private ReassignedOrderState getHandler0() {
        if (this.handler0 == null) {
            this.handler0 = new ReassignedOrderState();
        }
        return this.handler0;
    }

    private RollOrderStateHandlerAlt getHandler1() {
        if (this.handler1 == null) {
            this.handler1 = new RollOrderStateHandlerAlt();
        }
        return this.handler1;
    }

    private DispatchingOrderState getHandler15() {
        if (this.handler15 == null) {
            this.handler15 = new DispatchingOrderState();
        }
        return this.handler15;
    }

    private CancelledOrderState getHandler2() {
        if (this.handler2 == null) {
            this.handler2 = new CancelledOrderState();
        }
        return this.handler2;
    }

    private DispatchedOrderState getHandler4() {
        if (this.handler4 == null) {
            this.handler4 = new DispatchedOrderState();
        }
        return this.handler4;
    }

    private RollOrderStateHandler getHandler5() {
        if (this.handler5 == null) {
            this.handler5 = new RollOrderStateHandler();
        }
        return this.handler5;
    }

    private PendingOrderState getHandler10() {
        if (this.handler10 == null) {
            this.handler10 = new PendingOrderState();
        }
        return this.handler10;
    }

    private ServingOrderState getHandler13() {
        if (this.handler13 == null) {
            this.handler13 = new ServingOrderState();
        }
        return this.handler13;
    }

    private FinishedOrderState getHandler14() {
        if (this.handler14 == null) {
            this.handler14 = new FinishedOrderState();
        }
        return this.handler14;
    }
}
