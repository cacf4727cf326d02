/*
 * Places a multi-trip car order for an activity and turns the server's answer into listener calls,
 * dialogs or new screens. createOrder stores the activity and order, signs the order when a new
 * token is due, then asks LocationRequester for a position. Every location outcome ends in
 * submitOrder, which sends the request through MapiClient and branches on the response. The fields
 * context, multiOrderInfo, listener, tokenNeeded and asyncToken are shared by all these steps and
 * by the dialog callbacks, several of which call createOrder or submitOrder again to resend the
 * same order.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.pay.creditcard.activity.ucar.CreditcardInputActivity;
import com.lorvalix.businesscomponent.pay.recharge.ui.RechargeActivity;
import com.lorvalix.utcar.ucar.book.companyoptions.dialog.ChooseFavoriteDriverDialog;
import com.lorvalix.utcar.ucar.book.fragment.MultiFaileFragment;
import com.lorvalix.utcar.ucar.book.mode.CreateMultiOrderResponse;
import com.lorvalix.utcar.ucar.book.mode.DriverCollectDTO;
import com.lorvalix.utcar.ucar.book.mode.MultiOrderInfo;
import com.lorvalix.utcar.ucar.trip.activity.TripListActivity;
import com.lorvalix.utcar.usercenter.company.activity.CompanyCreditCardInputActivity;
import com.lorvalix.utcar.usercenter.company.activity.CompanyRechargeActivity;
import com.lorvalix.utcar.usercenter.setting.activity.MonitoringWebActivity;

import java.util.List;

public class MultiOrderCreator {
    /**
     * Static hook checked at the start of every method of this class and of its anonymous
     * callbacks that have one. When it is set and PatchProxy.proxy reports the call as supported,
     * the method returns at once, or returns the proxy's boolean result, and does not run its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Caller's callback. It is replaced only when createOrder gets a non-null listener, so a later
     * createOrder with null keeps the previous one. Failure paths call onFailure and status 0
     * calls onOrderResult, each behind a null check.
     */
    private MultiOrderCallback listener = null;
    /**
     * Kept in a field so the dialog's own button callbacks can dismiss it.
     */
    protected AlertDialog duplicateDialog;
    /**
     * Set by showMessageDialog so either of that dialog's buttons can dismiss it; it keeps its old
     * value when no dialog is shown.
     */
    private AlertDialog orderDialog;
    /**
     * The activity from the most recent createOrder. Later steps cast it back to BaseActivity,
     * which holds because createOrder only stores a BaseActivity.
     */
    private Context context;
    private MultiOrderInfo multiOrderInfo;
    /**
     * When true, the next createOrder builds a new signature into asyncToken and clears the flag.
     * Starting true makes the first call sign. Response handling sets it back to true on most
     * outcomes, so a resend after them is signed afresh; while it stays false the current token is
     * reused.
     */
    Boolean tokenNeeded = true;
    /**
     * Sent as the carAsyncToken header. It is rebuilt in createOrder when tokenNeeded is true and
     * in the favorite-driver selection callback.
     */
    String asyncToken = "";

    /**
     * Entry point. A null activity ends the call before anything happens, so the listener is not
     * even prepared. The outcome reaches the caller later through the listener, after the location
     * lookup and the network call, not through a return value.
     */
    public void createOrder(BaseActivity activity, MultiOrderInfo multiOrderInfo, MultiOrderCallback multiOrderListener) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, multiOrderInfo, multiOrderListener}, this, changeQuickRedirect, false, 11930, new Class[]{BaseActivity.class, MultiOrderInfo.class, MultiOrderCallback.class}, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        if (activity == null) {
            return;
        }
        this.context = activity;
        this.multiOrderInfo = multiOrderInfo;
        // prepare() is called once per createOrder that has a listener, before signing and before
        // any asynchronous work starts.
        if (multiOrderListener != null) {
            this.listener = multiOrderListener;
            this.listener.prepare();
        }

        // The signature uses the current time and the order contents. Example: the first call
        // signs and sets tokenNeeded to false. If the request then fails with a non-HTTP error
        // whose code is 408, the flag stays false, so the next createOrder sends the same
        // asyncToken.
        if (tokenNeeded) {
            long checkTime = System.currentTimeMillis();
            MultiOrderSigner signer = new MultiOrderSigner();

            asyncToken = signer.buildMultiOrderSign(checkTime, multiOrderInfo);
            tokenNeeded = false;
        }
        // The header is set before the location request, so every path that reaches submitOrder
        // from here carries the token, the fallback paths included.
        multiOrderInfo.monitorCreateOrderParams(activity);
        multiOrderInfo.setHeader("carAsyncToken", asyncToken);

        // All three outcomes end in submitOrder. Success uses the fix it receives. Failure and
        // unavailability go through applyLocation, which falls back to cached coordinates.
        LocationRequester.requestLocation(new LocationCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLocationFailed() {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11942, new Class[0], Void.TYPE);
                    if (proxy.isSupported) {
                        return;
                    }
                }
                applyLocation(multiOrderInfo);
            }

            @Override
            public void onLocationSuccess(LocationResult locationResult) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{locationResult}, this, changeQuickRedirect, false, 11941, new Class[]{LocationResult.class}, Void.TYPE);
                    if (proxy.isSupported) {
                        return;
                    }
                }
                // A null result leaves the order's existing gps fields as they are, and the order
                // is still submitted.
                if (locationResult != null) {
                    multiOrderInfo.gpsLatitude = locationResult.getLatitude();
                    multiOrderInfo.gpsLongitude = locationResult.getLongitude();
                }
                submitOrder(multiOrderInfo);
            }

            @Override
            public void onLocationUnavailable() {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11943, new Class[0], Void.TYPE);
                    if (proxy.isSupported) {
                        return;
                    }
                }
                applyLocation(multiOrderInfo);
            }
        });
    }

    /**
     * Fallback position source. It copies the app-wide configHolder coordinates into the order.
     * When configHolder is null, the order goes out with its gps fields unchanged.
     */
    private void applyLocation(MultiOrderInfo multiOrderInfo) {

        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{multiOrderInfo}, this, changeQuickRedirect, false, 11931, new Class[]{MultiOrderInfo.class}, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        if (PilotApp.getInstance().configHolder != null) {
            multiOrderInfo.gpsLatitude = PilotApp.getInstance().configHolder.getLatitude();
            multiOrderInfo.gpsLongitude = PilotApp.getInstance().configHolder.getLongitude();
        }
        submitOrder(multiOrderInfo);
    }

    /**
     * Sends the order and routes the server's answer. The favorite-driver selection callback also
     * calls it directly. That path skips the location lookup and the tokenNeeded check, so it
     * relies on the callback having already put a fresh token in the header.
     */
    private void submitOrder(final MultiOrderInfo multiOrderInfo) {

        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{multiOrderInfo}, this, changeQuickRedirect, false, 11932, new Class[]{MultiOrderInfo.class}, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        // The device id is stamped on every send, resends included.
        String deviceId = DeviceIdProvider.getDeviceId();
        multiOrderInfo.deviceId = deviceId;

        // The cast is valid because context is only ever assigned a BaseActivity in createOrder.
        MapiClient.createMultiOrder((BaseActivity) context, multiOrderInfo, new MapiCallback<HttpMapiResponse<CreateMultiOrderResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean isShowLoading() {
                return true;
            }

            @Override
            public boolean onError(boolean isHttpError, Object data) {

                // On any error the listener first hears a generic failure (-1, empty message);
                // then the code decides whether the token survives.
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(isHttpError ? (byte) 1 : (byte) 0), data}, this, changeQuickRedirect, false, 11945, new Class[]{boolean.class, Object.class}, boolean.class);
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                }
                if (listener != null) {
                    listener.onFailure(-1, "");
                }
                // For an HTTP-level error tokenNeeded is left as it was. Only a non-HTTP error
                // carries a response whose code is read.
                if (!isHttpError) {
                    // the current token is kept only when the request timed out
                    HttpMapiResponse<CreateMultiOrderResponse> mapiResponse = (HttpMapiResponse<CreateMultiOrderResponse>) data;
                    if ((mapiResponse.getCode() == 408)) {
                        tokenNeeded = false;
                    } else {
                        tokenNeeded = true;
                    }
                }
                // Every error path records the createOrderFailure event, whatever happened to the
                // token.
                MonitorManager.getInstance().recordSimpleEvent(context, "createOrderFailure");
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<CreateMultiOrderResponse> data) {

                // The order of checks matters. isDuplicate is tested first, then orderFlag 3, and
                // only then createStatus. A duplicate is therefore handled as a duplicate whatever
                // its createStatus. Null data, null content or a null response each end as
                // onFailure(-1, "").
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 11944, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                }
                if (data != null && data.getContent() != null) {
                    CreateMultiOrderResponse orderResponse = data.getContent();
                    if (orderResponse != null) {
                        // Copies server scheme ids back into the order params by position:
                        // schemeIdList[i] goes to multiOrderParamList[i]. This runs before any
                        // branch, so resends and the success callback see the updated ids. It
                        // needs the lists in the same order, with the server list no longer than
                        // the params.
                        if (orderResponse.schemeIdList != null) {
                            for (int i = 0; i < orderResponse.schemeIdList.size(); i++) {
                                multiOrderInfo.multiOrderParamList.get(i).schemeId = orderResponse.schemeIdList.get(i);
                            }
                        }

                        // The listener is not told anything here; the duplicate dialog's buttons
                        // decide between reporting failure and resending.
                        if (orderResponse.isDuplicate) {//重单
                            tokenNeeded = true;
                            showDuplicateDialog(orderResponse.duplicateDesc);

                        } else if (orderResponse.orderFlag == 3) {//多行程，有失败的单子
                            tokenNeeded = true;
                            if (listener != null) {
                                listener.onFailure(orderResponse.orderFlag, orderResponse.getMessage());
                            }
                            // No result callback is passed because the listener has just been
                            // notified.
                            showFailedOrders(orderResponse, null);

                        } else if (orderResponse.createStatus == -1) {
                            tokenNeeded = true;
                            if (listener != null) {
                                listener.onFailure(orderResponse.createStatus, orderResponse.getMessage());
                            }
                            // Status -1 only notifies the listener and records
                            // createOrderCheckPay; no dialog is shown.
                            MonitorManager.getInstance().recordSimpleEvent(context, "createOrderCheckPay");
                        } else if (orderResponse.createStatus == -10) {
                            tokenNeeded = true;
                            // For -10 the listener is told only when the failure fragment reports
                            // a result through this callback, not right away.
                            showFailedOrders(orderResponse, new ResultCallback() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onResult(Object result) {

                                    if (changeQuickRedirect != null) {
                                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 11946, new Class[]{Object.class}, Void.TYPE);
                                        if (proxy.isSupported) {
                                            return;
                                        }
                                    }
                                    if (listener != null) {
                                        listener.onFailure(orderResponse.createStatus, orderResponse.getMessage());
                                    }
                                }
                            });
                        } else if (orderResponse.createStatus == -15) {
                            // Status -15 only resets the token and notifies the listener.
                            tokenNeeded = true;
                            if (listener != null) {
                                listener.onFailure(orderResponse.createStatus, orderResponse.getMessage());
                            }

                        } else if (orderResponse.createStatus == -8) {
                            tokenNeeded = true;
                            if (listener != null) {
                                listener.onFailure(orderResponse.createStatus, orderResponse.getMessage());
                            }
                            // arrearsType, not createStatus, picks the dialog shown by
                            // handleCreateError; the server's message is its text.
                            handleCreateError(multiOrderInfo, orderResponse.arrearsType, orderResponse.message);

                        } else if (orderResponse.createStatus == -2 ||
                                orderResponse.createStatus == -3 ||
                                orderResponse.createStatus == -4 ||
                                orderResponse.createStatus == -5 ||
                                orderResponse.createStatus == -6 ||
                                orderResponse.createStatus == -7
                                ) {
                            // For -2 through -7 the server message appears in a one-button dialog.
                            // showMessageDialog shows nothing when that message is empty, but the
                            // listener has already been told.
                            tokenNeeded = true;
                            if (listener != null) {
                                listener.onFailure(orderResponse.createStatus, orderResponse.getMessage());
                            }
                            showMessageDialog(orderResponse.message, context.getString(R.string.flight_notsuport_i_know));

                        } else if (orderResponse.createStatus == -9) {
                            // The listener is notified before tokenNeeded is reset here. Both run
                            // synchronously before the fragment is shown, so the order makes no
                            // difference to the caller.
                            if (listener != null) {
                                listener.onFailure(orderResponse.createStatus, orderResponse.getMessage());
                            }
                            tokenNeeded = true;
                            showFailedOrders(orderResponse, null);
                        } else if (orderResponse.createStatus == 0) {//创建成功
                            // On success tokenNeeded is not touched, so it keeps the value set in
                            // createOrder.
                            if (listener != null) {
                                listener.onOrderResult(multiOrderInfo, orderResponse);
                            }
                        } else if (orderResponse.createStatus == -11) {
                            // Same handling as -9: listener, then token reset, then the failure
                            // list with no result callback.
                            if (listener != null) {
                                listener.onFailure(orderResponse.createStatus, orderResponse.getMessage());
                            }
                            tokenNeeded = true;
                            showFailedOrders(orderResponse, null);

                        } else if (orderResponse.createStatus == -17) {
                            tokenNeeded = true;
                            if (listener != null) {
                                listener.onFailure(orderResponse.createStatus, orderResponse.getMessage());
                            }
                            // Queues a resend of this same order, then opens the monitoring page.
                            // Its address is the app's web domain followed by
                            // RouteUrls.monitorAuthorizePath.
                            retryAfterLogin();
                            Intent intentWeb = new Intent(context, MonitoringWebActivity.class);
                            intentWeb.putExtra("forwardurl", (PilotApp.getInstance().getHttpWebDomain() + RouteUrls.monitorAuthorizePath));
                            intentWeb.putExtra("openShowloading", false);
                            context.startActivity(intentWeb);
                        } else if (orderResponse.createStatus == -22) {//监控未授权
                            tokenNeeded = true;
                            if (listener != null) {
                                listener.onFailure(orderResponse.createStatus, orderResponse.getMessage());
                            }
                            // The server-supplied address is opened only when it is non-empty;
                            // otherwise only the listener learns of the failure.
                            String url = orderResponse.monitorAuthorizationUrl;
                            if (!TextUtils.isEmpty(url)) {
                                MonitorManager.getInstance().recordSimpleEvent(context, "open_authorization");
                                Intent intent = new Intent(context, MonitoringWebActivity.class);
                                intent.putExtra("forwardurl", url);
                                intent.putExtra("openShowloading", false);
                                context.startActivity(intent);
                            }
                        } else if (orderResponse.createStatus == -12) {

                            // Status -12 only resets the token and notifies the listener.
                            tokenNeeded = true;
                            if (listener != null) {
                                listener.onFailure(orderResponse.createStatus, orderResponse.getMessage());
                            }
                        } else if (orderResponse.createStatus == -14
                                || orderResponse.createStatus == -18
                                ) {
                            // As with -10, the listener waits for the failure fragment's result.
                            // This branch does not set tokenNeeded, so it keeps its current value.
                            showFailedOrders(orderResponse, new ResultCallback() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onResult(Object result) {
                                    if (changeQuickRedirect != null) {
                                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 11947, new Class[]{Object.class}, Void.TYPE);
                                        if (proxy.isSupported) {
                                            return;
                                        }
                                    }
                                    if (listener != null) {
                                        listener.onFailure(orderResponse.createStatus, orderResponse.getMessage());
                                    }
                                }
                            });
                        } else if (orderResponse.createStatus == -19
                                || orderResponse.createStatus == -20
                                || orderResponse.createStatus == -21
                                ) {
                            // Statuses -19, -20 and -21 only reset the token and notify the
                            // listener.
                            tokenNeeded = true;
                            if (listener != null) {
                                listener.onFailure(orderResponse.createStatus, orderResponse.getMessage());
                            }

                        } else if (orderResponse.createStatus == -23) {
                            tokenNeeded = true;
                            // The driver dialog is shown before the listener is told. Choosing
                            // drivers in it resends through submitOrder with a new token.
                            showFavoriteDrivers(orderResponse.getFavoriteDriverRecommendList());
                            if (listener != null) {
                                listener.onFailure(orderResponse.createStatus, orderResponse.getMessage());
                            }
                        } else {
                            // Any other status, including positive values not listed above, is
                            // recorded as createOrderOthers and reported with the server's own
                            // status and message.
                            MonitorManager.getInstance().recordSimpleEvent(context, "createOrderOthers");
                            if (listener != null) {
                                listener.onFailure(orderResponse.createStatus, orderResponse.getMessage());
                            }
                        }
                    } else {
                        if (listener != null) {
                            listener.onFailure(-1, "");
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onFailure(-1, "");
                    }
                }
                // False is returned on every path, whatever the response.
                return false;
            }
        });
    }


    /**
     * Registers a callback with CallbackRegistry. When it runs, it first runs NoOpCallback's own
     * execute and then calls createOrder with the stored context, order and listener. The -17
     * branch set tokenNeeded before this, so that createOrder signs a new token.
     */
    private void retryAfterLogin() {

        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11933, new Class[0], Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        CallbackRegistry.register(new CallbackRegistry.NoOpCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void execute() {

                if (changeQuickRedirect != null) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11948, new Class[0], Void.TYPE);
                    if (proxy.isSupported) {
                        return;
                    }
                }
                super.execute();
                createOrder((BaseActivity) context, multiOrderInfo, listener);
            }
        });
    }


    /**
     * Shows the server's tip and the failed orders in a MultiFaileFragment.
     */
    private void showFailedOrders(CreateMultiOrderResponse response, final ResultCallback params) {

        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{response, params}, this, changeQuickRedirect, false, 11934, new Class[]{CreateMultiOrderResponse.class, ResultCallback.class}, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        // An activity is needed to host the fragment. Without one, or with a null response,
        // nothing is shown and params is never called.
        if (!(context instanceof BaseActivity) || response == null) {
            return;
        }
        BaseActivity activity = (BaseActivity) context;
        Bundle bundle = new Bundle();
        bundle.putString("FAILE_TIPS", response.message);
        bundle.putStringArrayList("FAILE_ORDEERS", response.failedOrderList);

        // params goes to the fragment host as the result callback. Callers pass null only after
        // they have already notified the listener.
        activity.showFragment(-1, MultiFaileFragment.class, bundle, params, 4);
    }


    /**
     * Shows message with one button labelled text, and either button click dismisses it. Nothing
     * is shown when message is null or empty.
     */
    private void showMessageDialog(String message, String text) {

        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{message, text}, this, changeQuickRedirect, false, 11935, new Class[]{String.class, String.class}, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        if (!TextUtils.isEmpty(message)) {
            DialogParams params = DialogParams.oneTitleOneBtn(message, text);
            orderDialog = new CommonAlertDialog().show(context, params, new DialogCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLeftButtonClick(int id) {

                    if (changeQuickRedirect != null) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 11949, new Class[]{int.class}, Void.TYPE);
                        if (proxy.isSupported) {
                            return;
                        }
                    }
                    orderDialog.dismiss();
                }

                @Override
                public void onRightButtonClick(int id) {

                    if (changeQuickRedirect != null) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 11950, new Class[]{int.class}, Void.TYPE);
                        if (proxy.isSupported) {
                            return;
                        }
                    }
                    orderDialog.dismiss();
                }
            });
        }
    }

    /**
     * Asks whether to place a duplicate order. The left button and cancelling both report
     * onFailure(-1, ""). The right button turns off the duplicate check and runs createOrder again
     * with the same order and listener.
     */
    private void showDuplicateDialog(String message) {

        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 11936, new Class[]{String.class}, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        DialogParams params = DialogParams.oneTitleTwoBtn(message, context.getString(R.string.cancel_commit_order), context.getString(R.string.still_commit_order));
        duplicateDialog = new CommonAlertDialog().show(context, params, new DialogCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLeftButtonClick(int id) {

                if (changeQuickRedirect != null) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 11951, new Class[]{int.class}, Void.TYPE);
                    if (proxy.isSupported) {
                        return;
                    }
                }
                duplicateDialog.dismiss();
                if (listener != null) {
                    listener.onFailure(-1, "");
                }
            }

            @Override
            public void setOnCancleClick() {

                if (changeQuickRedirect != null) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11952, new Class[0], Void.TYPE);
                    if (proxy.isSupported) {
                        return;
                    }
                }
                if (listener != null) {
                    listener.onFailure(-1, "");
                }
            }

            @Override
            public void onRightButtonClick(int id) {

                if (changeQuickRedirect != null) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 11953, new Class[]{int.class}, Void.TYPE);
                    if (proxy.isSupported) {
                        return;
                    }
                }
                duplicateDialog.dismiss();
                // This flag is cleared on the shared order before resending. The duplicate branch
                // already set tokenNeeded, so the new createOrder also signs a fresh token and
                // fetches a new location.
                multiOrderInfo.checkDuplicate = false;
                createOrder((BaseActivity) context, multiOrderInfo, listener);
            }
        });
    }

    /**
     * createStatus here receives the response's arrearsType. 1 and 4 open the bind-card and
     * recharge dialog, 2 opens the go-to-pay dialog, and any other value, 0 included, gets a
     * one-button dialog with the message.
     */
    private void handleCreateError(MultiOrderInfo multiOrderInfo, int createStatus, String message) {

        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{multiOrderInfo, new Integer(createStatus), message}, this, changeQuickRedirect, false, 11937, new Class[]{MultiOrderInfo.class, int.class, String.class}, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        if (1 == createStatus || 4 == createStatus) {
            showPayDialog(multiOrderInfo, message, createStatus);
        } else if (2 == createStatus) {
            showGoToPayDialog(message);
        } else {
            showMessageDialog(message, context.getString(R.string.action_know));
        }
    }

    private void showPayDialog(final MultiOrderInfo multiOrderInfo, String message, final int type) {

        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{multiOrderInfo, message, new Integer(type)}, this, changeQuickRedirect, false, 11938, new Class[]{MultiOrderInfo.class, String.class, int.class}, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        // Both recharge switches are read once, when the dialog is built, and the click handler
        // uses those same values, so the label and the click stay consistent.
        boolean personal = RechargeSwitchManager.getInstance().isRechargeEnabled();
        boolean company = RechargeSwitchManager.getInstance().isEmployeeRechargeEnabled();
        String rightText = context.getString(R.string.dispatch_dialog_recharge);
        // Example: payMode 1 with personal recharge off makes the right button read action_know,
        // and its click then returns without opening anything. payMode 3 with company recharge off
        // behaves the same. Any other payMode keeps the recharge label.
        if ((multiOrderInfo.getPayMode() == 1) && !personal) {
            rightText = context.getString(R.string.action_know);
        }
        if (multiOrderInfo.getPayMode() == 3 && !company) {
            rightText = context.getString(R.string.action_know);
        }
        DialogParams params = DialogParams.oneTitleTwoBtnCloseIcon(message, context.getString(R.string.dispatch_dialog_bindcard), rightText);
        new CommonAlertDialog().show(context, params, new DialogCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLeftButtonClick(int id) {

                if (changeQuickRedirect != null) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 11954, new Class[]{int.class}, Void.TYPE);
                    if (proxy.isSupported) {
                        return;
                    }
                }
                // type 1 opens the personal card input screen. Any other type, which from
                // handleCreateError can only be 4, opens the company one.
                if (type == 1) {
                    Intent intent = new Intent(context, CreditcardInputActivity.class);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, CompanyCreditCardInputActivity.class);
                    context.startActivity(intent);
                }
            }

            @Override
            public void onRightButtonClick(int id) {

                if (changeQuickRedirect != null) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 11955, new Class[]{int.class}, Void.TYPE);
                    if (proxy.isSupported) {
                        return;
                    }
                }
                // These checks match the label rules above, so a button showing action_know does
                // nothing when clicked.
                if ((multiOrderInfo.getPayMode() == 1) && !personal) {
                    return;
                }
                if (multiOrderInfo.getPayMode() == 3 && !company) {
                    return;
                }
                // Same personal or company split as the left button, keyed on type rather than
                // payMode.
                if (type == 1) {
                    Intent intent = new Intent(context, RechargeActivity.class);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, CompanyRechargeActivity.class);
                    context.startActivity(intent);
                }
            }

            @Override
            public void onButtonClick(int id) {
            }
        });
    }

    /**
     * The left button (action_know) runs no code in its callback. The right button opens
     * TripListActivity.
     */
    private void showGoToPayDialog(String message) {

        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 11939, new Class[]{String.class}, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        DialogParams params = DialogParams.oneTitleTwoBtnColored(message, context.getString(R.string.action_know), context.getString(R.string.dispatch_dialog_gotopay));
        new CommonAlertDialog().show(context, params, new DialogCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLeftButtonClick(int id) {

            }

            @Override
            public void onRightButtonClick(int id) {

                if (changeQuickRedirect != null) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 11956, new Class[]{int.class}, Void.TYPE);
                    if (proxy.isSupported) {
                        return;
                    }
                }
                Intent intent = new Intent(context, TripListActivity.class);
                context.startActivity(intent);
            }
        });
    }


    /**
     * Shows the server's recommended drivers. A selection resends the order straight through
     * submitOrder, without a location lookup and without going through createOrder.
     */
    private void showFavoriteDrivers(List<DriverCollectDTO> driverList) {

        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{driverList}, this, changeQuickRedirect, false, 11940, new Class[]{List.class}, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        ChooseFavoriteDriverDialog dialog = new ChooseFavoriteDriverDialog(context, driverList);
        dialog.setListener(new ChooseFavoriteDriverDialog.OnDriversSelectedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDriversSelected(List<Long> driverIds) {
                //下次单需要重新生成签名
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{driverIds}, this, changeQuickRedirect, false, 11957, new Class[]{List.class}, Void.TYPE);
                    if (proxy.isSupported) {
                        return;
                    }
                }
                // The token is rebuilt here because submitOrder does not read tokenNeeded or sign.
                // The header is replaced directly so this resend carries the new value.
                MultiOrderSigner signer = new MultiOrderSigner();
                asyncToken = signer.buildMultiOrderSign(System.currentTimeMillis(), multiOrderInfo);
                multiOrderInfo.setHeader("carAsyncToken", asyncToken);
                // The favorite-driver check is turned off and the chosen driver ids are attached
                // to the shared order before it is resent.
                multiOrderInfo.setCheckFavoriteDriver(false);
                multiOrderInfo.setFavoriteDrivers(driverIds);
                submitOrder(multiOrderInfo);
            }
        });
        dialog.show();
    }


}
