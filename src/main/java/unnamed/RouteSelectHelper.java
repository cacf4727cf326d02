/*
 * Static helpers for choosing an order's route. They post driver and cancel-state events on the
 * default EventBus and send query-route and select-route requests through MapiClient, turning the
 * replies into RouteSelectCallback calls. They also show the dialogs and snackbar text around
 * choosing or abandoning a route. A comma-separated list of account ids in PrefsStore records
 * which accounts have passed the abandon-route check, so its confirmation appears at most once per
 * account. Every method first asks PatchProxy and returns at once when the hook handles the call.
 */
package unnamed;

import android.text.TextUtils;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.ucar.rollorder.mapi.route.QueryRouteRequest;
import com.lorvalix.utcar.ucar.rollorder.mapi.route.QueryRouteResponse;
import com.lorvalix.utcar.ucar.rollorder.mapi.route.SelectRouteRequest;
import com.lorvalix.utcar.ucar.rollorder.mapi.route.SelectRouteResponse;
import com.lorvalix.utcar.ucar.rollorder.model.RollOrderModel;
import de.greenrobot.event.EventBus;

/**
 * Helper class for route select request handling.
 */
public class RouteSelectHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * onRouteReplaced comes from queryRoute, onFailed from select-route code 100, and
     * onNoticeDismissed after the notice for codes 101 and 102 is closed.
     */
    public interface RouteSelectCallback {
        void onNoticeDismissed();
        void onRouteReplaced(String routeId, String msg);
        void onFailed(String msg);
    }

    /**
     * Post driver info to subscribers.
     */
    public static void postDriverInfo(CharSequence driverName, RollOrderModel rollOrderModel) {
        if (PatchProxy.proxy(new Object[]{driverName, rollOrderModel}, null, changeQuickRedirect, true, 14263, new Class[]{CharSequence.class, RollOrderModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null model, or one without driverInfo, posts nothing.
        if (rollOrderModel == null || rollOrderModel.driverInfo == null) {
            return;
        }
        // The caller's driverName goes into the remark and driverIcon is posted as the service
        // level. The other fields are copied across by name.
        OrderCarInfo orderCarInfo = new OrderCarInfo();
        orderCarInfo.setRemark(driverName);
        orderCarInfo.setCarColor(rollOrderModel.driverInfo.carColor);
        orderCarInfo.setPlateNumber(rollOrderModel.driverInfo.vehicleNo);
        orderCarInfo.setCarType(rollOrderModel.driverInfo.carbrand);
        orderCarInfo.setServiceLevel(rollOrderModel.driverInfo.driverIcon);
        EventBus.getDefault().post(orderCarInfo);
    }

    /**
     * Post cancel status to subscribers.
     */
    public static void postCancelStatus(boolean isCanceled) {
        if (PatchProxy.proxy(new Object[]{new Byte(isCanceled ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 14264, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Carries only the canceled flag; subscribers to CancelStatusEvent on the default bus
        // decide what it means.
        CancelStatusEvent cancelStatusEvent = new CancelStatusEvent();
        cancelStatusEvent.setCanceled(isCanceled);
        EventBus.getDefault().post(cancelStatusEvent);
    }

    /**
     * Query route from server.
     */
    public static void queryRoute(final BaseActivity activity, final String orderId, final RouteSelectCallback routeSelectCallback) {
        if (PatchProxy.proxy(new Object[]{activity, orderId, routeSelectCallback}, null, changeQuickRedirect, true, 14265, new Class[]{BaseActivity.class, String.class, RouteSelectCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        QueryRouteRequest request = new QueryRouteRequest();
        request.setOrderId(orderId);
        // No progress indicator and no retry. The reply is passed on only when it has content.
        MapiClient.sendRequest(activity, request, new MapiCallback<HttpMapiResponse<QueryRouteResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean showProgress() {
                return false;
            }

            @Override
            public boolean onError(boolean isAbort, Object error) {
                return false;
            }

            @Override
            public boolean shouldRetry() {
                return false;
            }

            @Override
            public boolean onResponse(HttpMapiResponse<QueryRouteResponse> httpMapiResponse) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{httpMapiResponse}, this, changeQuickRedirect, false, 14272, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // A null response or missing content ends quietly, so the callback never hears of
                // the failure.
                if (httpMapiResponse == null || httpMapiResponse.getContent() == null) {
                    return false;
                }
                // A null callback is accepted here, unlike in selectRoute's response handling.
                if (routeSelectCallback != null) {
                    routeSelectCallback.onRouteReplaced(httpMapiResponse.getContent().getRouteId(), httpMapiResponse.getContent().getPromptMsg());
                }
                return false;
            }
        });
    }

    /**
     * Select route from server.
     */
    public static void selectRoute(final BaseActivity activity, String orderId, final NaviRouteOption naviRouteOption, final RouteSelectCallback routeSelectCallback) {
        if (PatchProxy.proxy(new Object[]{activity, orderId, naviRouteOption, routeSelectCallback}, null, changeQuickRedirect, true, 14266, new Class[]{BaseActivity.class, String.class, NaviRouteOption.class, RouteSelectCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // naviRouteOption is dereferenced without a check, so it must be non-null. Its distance,
        // id, label and duration become the request's distance, id, tag and term.
        SelectRouteRequest selectRouteRequest = new SelectRouteRequest();
        selectRouteRequest.setOrderId(orderId);
        selectRouteRequest.setRouteDistance(naviRouteOption.getDistanceMeters());
        selectRouteRequest.setRouteId(naviRouteOption.getRouteId());
        selectRouteRequest.setRouteTag(naviRouteOption.getLabel());
        selectRouteRequest.setRouteTerm(naviRouteOption.getDurationSeconds());
        MapiClient.sendRequest(activity, selectRouteRequest, new MapiCallback<HttpMapiResponse<SelectRouteResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onError(boolean isAbort, Object error) {
                return false;
            }

            @Override
            public boolean onResponse(HttpMapiResponse<SelectRouteResponse> httpMapiResponse) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{httpMapiResponse}, this, changeQuickRedirect, false, 14273, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // A null response or missing content skips handleSelectResponse, so no callback
                // fires.
                if (httpMapiResponse == null || httpMapiResponse.getContent() == null) {
                    return false;
                }
                SelectRouteResponse selectRouteResponse = httpMapiResponse.getContent();
                handleSelectResponse(activity, selectRouteResponse, routeSelectCallback);
                return false;
            }

            // Unlike queryRoute, this request shows the progress indicator while it runs.
            @Override
            public boolean showProgress() {
                return true;
            }
        });
    }

    /**
     * Codes 100 to 102 call routeSelectCallback without a null check, so selectRoute needs a real
     * callback whenever the server may return those codes.
     */
    private static void handleSelectResponse(BaseActivity activity, SelectRouteResponse selectRouteResponse, final RouteSelectCallback routeSelectCallback) {
        if (PatchProxy.proxy(new Object[]{activity, selectRouteResponse, routeSelectCallback}, null, changeQuickRedirect, true, 14267, new Class[]{BaseActivity.class, SelectRouteResponse.class, RouteSelectCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Example: code 100 calls onFailed with the server message. Code 101 or 102 shows a
        // one-button notice and logs a monitoring event. Any other code only logs that event.
        switch (selectRouteResponse.getCode()) {
            case 100:
                routeSelectCallback.onFailed(selectRouteResponse.getMsg());
                break;
            case 101:
            case 102:
                DialogParams params = DialogParams.oneTitleOneBtn(selectRouteResponse.getMsg(), "我知道了");
                // Not cancelable, so back and outside taps leave the notice open. It closes
                // through its button, which then calls onNoticeDismissed.
                params.cancelable = false;
                CommonAlertDialog commonAlertDialog = new CommonAlertDialog();
                commonAlertDialog.show(activity, params, new DialogCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onButtonClick(int i) {
                        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 14274, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The default button handling runs before the callback is told.
                        super.onButtonClick(i);
                        routeSelectCallback.onNoticeDismissed();
                    }
                });
                // 101, 102 and every code that reaches the default branch record the response code
                // under the same event name. Code 100 records nothing.
                MonitorManager.getInstance().recordEventValue(Sdk.getApplication(), "XQ_xzlx_failed_qrclick", "Server response code:" + selectRouteResponse.getCode());
                break;
            default:
                MonitorManager.getInstance().recordEventValue(Sdk.getApplication(), "XQ_xzlx_failed_qrclick", "Server response code:" + selectRouteResponse.getCode());
                break;
        }
    }

    /**
     * Show abandon route confirmation dialog or finish activity.
     */
    public static void confirmAbandonRoute(final BaseActivity activity, String orderId) {
        if (PatchProxy.proxy(new Object[]{activity, orderId}, null, changeQuickRedirect, true, 14268, new Class[]{BaseActivity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // isFirstShowForAccount also records the account, so only the first call per account asks.
        // Later calls, or any call after markRouteDialogShown, finish the activity immediately.
        if (!isFirstShowForAccount()) {
            activity.finish();
            return;
        }
        DialogParams dialogParams = DialogParams.oneTitleOneDescTwoBtn(
                "确定放弃选择路线?",
                "放弃选择路线，将按照系统推荐路线或司机选择路线送您到目的地",
                activity.getString(R.string.dialog_btn_ok),
                activity.getString(R.string.multi_detail_activity_back_dialog_cancel));
        CommonAlertDialog commonAlertDialog = new CommonAlertDialog();
        // Only the left (OK) button is overridden, and it finishes the activity. The other button
        // keeps DialogCallback's default handling.
        commonAlertDialog.show(activity, dialogParams, new DialogCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLeftButtonClick(int i) {
                if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 14275, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                activity.finish();
            }
        });
    }

    /**
     * Check if dialog should be shown for current account (first time) and remember the account.
     */
    private static boolean isFirstShowForAccount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14269, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Example: stored "" with account A stores "A" and returns true. Stored "A,B" with account
        // B returns false and writes nothing. Stored "A,B" with account C stores "A,B,C" and
        // returns true.
        boolean isFirstForAccount = false;
        String accountId = PrefsStore.getString("account_Id", "");
        String key = "key_route_select_page_by_account";
        String storedValue = PrefsStore.getString(key, "");
        if (TextUtils.isEmpty(storedValue)) {
            PrefsStore.putString(key, accountId);
            isFirstForAccount = true;
        } else {
            String[] values = storedValue.split(",");
            boolean accountExists = false;
            if (values != null && values.length > 0) {
                for (String value : values) {
                    // Exact string match with no break, so the whole list is scanned every time.
                    if (value.equals(accountId)) {
                        accountExists = true;
                    }
                }
            }
            if (!accountExists) {
                // The current account is appended, so the next call for it returns false.
                PrefsStore.putString(key, storedValue + "," + accountId);
            }
            isFirstForAccount = !accountExists;
        }
        return isFirstForAccount;
    }

    /**
     * Calls isFirstShowForAccount only for its side effect of recording the current account. The
     * result is discarded, and a following confirmAbandonRoute then finishes without asking.
     */
    public static void markRouteDialogShown() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14270, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        isFirstShowForAccount();
    }

    /**
     * true shows the order-cancelled text. false says the driver has started service and the route
     * can no longer be chosen. Either is shown through SnackBarHelper on the application context.
     */
    public static void showCancelToast(boolean isCanceled) {
        if (PatchProxy.proxy(new Object[]{new Byte(isCanceled ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 14271, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String msgText;
        if (isCanceled) {
            msgText = "订单已取消";
        } else {
            msgText = "司机已开始服务，无法选择路线，建议可与司机直接沟通您倾向的路线。";
        }
        SnackBarHelper.showText(PilotApp.getContext(), msgText, false, new boolean[0]);
    }
}
