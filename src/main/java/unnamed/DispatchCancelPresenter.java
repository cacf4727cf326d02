/*
 * Drives the cancel entry in the dispatch screen's more menu. Each poll result passed to
 * onRollOrderResult is stored. It decides whether the more button is shown, rebuilds the menu
 * items, and dismisses an open confirm dialog when allotResult changes. A menu tap reaches
 * onCancelClick through CancelMenuCallback. Depending on allotResult and the order id, it opens
 * TCarCanelOrderActivity for a result, shows a confirm dialog whose right button sends
 * TCarCancelOrderRequest, or hands the cancel back to the view. onRollOrderResult must have run
 * before onCancelClick, which reads the stored response.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.view.MoreWidget;
import com.lorvalix.utcar.tcar.rollorder.activity.TCarCanelOrderActivity;
import com.lorvalix.utcar.tcar.rollorder.fragment.TCarDispatchFragement;
import com.lorvalix.utcar.tcar.rollorder.mapi.cancel.TCarCancelOrderRequest;
import com.lorvalix.utcar.tcar.rollorder.mapi.rollorder.TCarRollOrderResponse;
import com.lorvalix.utcar.tcar.rollorder.model.TCarMoreItemEntry;

/**
 * 派单取消操作
 */
public class DispatchCancelPresenter<V extends RollOrderMoreView> extends BasePresenter<V> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Latest poll result, set only by onRollOrderResult and read by showFunctionMenu and
     * onCancelClick; it stays null until the first result arrives.
     */
    private TCarRollOrderResponse rollOrderResponse;
    /**
     * Confirm dialog created by cancelOrder, kept so that a later change of allotResult can
     * dismiss it.
     */
    private AlertDialog cancelDialog = null;
    /**
     * allotResult of the previous result; it starts at -1, so the first result counts as a change
     * unless its own allotResult is -1.
     */
    private int lastAllotResult = -1;

    public DispatchCancelPresenter(Context context) {
        super(context);
    }


    public void onRollOrderResult(TCarRollOrderResponse response) {
        // When PatchProxy.proxy reports the call as supported, the rest of the body is skipped;
        // the same guard opens the methods below.
        if (PatchProxy.proxy(new Object[]{
                response
        }, this, changeQuickRedirect, false, 10856, new Class[]{
                TCarRollOrderResponse.class
        }, Void.TYPE).isSupported) {
            return;
        }

        // With no view attached nothing is stored, so the previous response stays in place.
        if (!isViewAttached()) {
            return;
        }
        rollOrderResponse = response;
        // An open more panel is hidden first, so it never keeps showing items built from the
        // previous response.
        if (((RollOrderMoreView) getView()).getMoreWidget().isShow()) {
            ((RollOrderMoreView) getView()).getMoreWidget().hide();
        }
        // The more button appears only when showFunctionList is set and at least one function is
        // present; a null or empty list hides it.
        if (response.showFunctionList && response.getFunctionList() != null && response.getFunctionList().size() > 0) {
            ((RollOrderMoreView) getView()).setMoreVisible(true);
            showFunctionMenu();
        } else {
            ((RollOrderMoreView) getView()).setMoreVisible(false);
        }

        // A dialog opened under an earlier allotResult is closed once the value moves on, e.g. 2
        // then 4 dismisses it, while 2 then 2 leaves it open.
        if (lastAllotResult != response.allotResult) {
            if (cancelDialog != null && cancelDialog.isShowing()) {
                cancelDialog.dismiss();
            }
        }
        lastAllotResult = response.allotResult;

    }

    /**
     * Rebuilds the menu from rollOrderResponse after clearing it; only entries whose type is 1
     * become items, each with the cancel icon, the entry's description and a new
     * CancelMenuCallback, and all other types are dropped.
     */
    private void showFunctionMenu() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10857, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (((RollOrderMoreView) getView()).getMoreWidget() != null) {
            ((RollOrderMoreView) getView()).getMoreWidget().clearItems();
            for (TCarMoreItemEntry item : rollOrderResponse.getFunctionList()) {
                if (item.getType().intValue() == 1) {
                    ((RollOrderMoreView) getView()).getMoreWidget().addItem(R.drawable.dispatch_cancel, item.getDescription(),
                            new CancelMenuCallback());
                }
            }
        }
    }

    /**
     * Chooses the cancel route from allotResult: 1, 4, or 15 with a non-empty order id open the
     * cancel screen; 2 with an order id asks in a dialog; any other case, including 15 or 2
     * without an id, lets the view run its own onCancel.
     */
    public void onCancelClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10858, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean eco = false;
        if (rollOrderResponse.allotResult == 1) {
            eco = true;
        } else if (rollOrderResponse.allotResult == 4) {
            eco = true;
        } else if (rollOrderResponse.allotResult == 15) {
            String orderId = ((RollOrderMoreView) getView()).getOrderController().getOrderId();
            if (!TextUtils.isEmpty(orderId)) {
                eco = true;
            }
        }

        if (eco) {
            cancelOrder(true);
        } else if (rollOrderResponse.allotResult == 2
                && !TextUtils.isEmpty(((RollOrderMoreView) getView()).getOrderController().getOrderId())) {
            cancelOrder(false);
        } else {
            if (isViewAttached()) {
                ((RollOrderMoreView) getView()).onCancel();
            }
        }

    }

    /**
     * 取消订单
     */
    private void cancelOrder(final boolean isEcontomy) {
        // The boolean reaches the guard boxed as a Byte of 1 or 0.
        if (PatchProxy.proxy(new Object[]{
                new Byte(isEcontomy ? (byte) 1 : (byte) 0)
        }, this, changeQuickRedirect, false, 10859, new Class[]{
                Boolean.TYPE
        }, Void.TYPE).isSupported) {
            return;
        }

        if (mContext == null) {
            return;
        }

        // The screen route passes the order id and starts the activity with request code 10131
        // through the view cast to TCarDispatchFragement, so the view must be that fragment.
        if (isEcontomy && isViewAttached()) {
            Intent intent = new Intent(mContext, TCarCanelOrderActivity.class);
            intent.putExtra("orderId", ((RollOrderMoreView) getView()).getOrderController().getOrderId());
            ((TCarDispatchFragement) getView()).startActivityForResult(intent, 10131);
            return;
        }
        // Otherwise a one-title, two-button confirm dialog is shown; the left button's handler
        // does nothing.
        DialogParams params = DialogParams.oneTitleTwoBtn(mContext.getString(R.string.send_title_quxiao),
                mContext.getString(R.string.bu_quxiao), mContext.getString(R.string.queding_quxiao_btn));
        cancelDialog = new CommonAlertDialog().show(mContext, params, new DialogCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLeftButtonClick(int which) {
                // Place holder
            }

            @Override
            public void onRightButtonClick(int which) {
                if (PatchProxy.proxy(new Object[]{
                        which
                }, this, changeQuickRedirect, false, 10861, new Class[]{
                        Integer.TYPE
                }, Void.TYPE).isSupported) {
                    return;
                }
                // An empty reason text and an empty reason id are sent, as this path collects no
                // reason.
                requestCancel("", "");
            }
        });
    }


    /**
     * 取消操作
     */
    private void requestCancel(String cancelReason, String cancelReasonId) {
        // Sends the cancel for the order id held by the view's order controller; without a view or
        // a context it returns, so a tap after the view detaches sends nothing.
        if (PatchProxy.proxy(new Object[]{
                cancelReason, cancelReasonId
        }, this, changeQuickRedirect, false, 10860, new Class[]{
                String.class, String.class
        }, Void.TYPE).isSupported) {
            return;
        }


        if (!isViewAttached() || mContext == null) {
            return;
        }

        final TCarCancelOrderRequest request = new TCarCancelOrderRequest();
        String orderId = ((RollOrderMoreView) getView()).getOrderController().getOrderId();
        request.setOrderId(orderId);
        request.setDesc(cancelReason);
        request.setDescId(cancelReasonId);

        // On a non-null success it shows the waiting-for-cancel tip, records the custom event,
        // logs and hides the more menu; each view call checks attachment again because the reply
        // comes later. onError does nothing.
        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<Object>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<Object> response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10862, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                if (response != null) {
                    if (isViewAttached()) {
                        ((BaseFragment) getView()).showErrorTip(mContext.getString(R.string.wait_cancel_success));
                    }
                    //取消订单数据统计
                    TalkingDataAppCpa.onCustEvent9();
                    Logger.i("closeDispatch");
                    if (isViewAttached()) {
                        ((RollOrderMoreView) getView()).hideMore();
                    }
                }
                return false;
            }

            @Override
            public boolean onError(boolean readCache, Object request) {
                return false;
            }
        });
    }


    /**
     * Menu item handler whose constructor is private, so only this presenter creates it; a tap
     * goes straight to onCancelClick.
     */
    public class CancelMenuCallback implements MoreWidget.Callback {
        public static ChangeQuickRedirect changeQuickRedirect;

        private CancelMenuCallback() {
        }

        @Override
        public void callback() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10863, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            onCancelClick();
        }

    }
}
