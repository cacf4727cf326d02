/*
 * Submits a car order and routes the server's answer to the caller's UCarOrderCallback or to a
 * follow-up dialog or page. doSubmitOrder stores the context, order and callback in fields, signs
 * the order into the "carAsyncToken" header when needNewToken is set, and adjusts the
 * favorite-driver flags. It then asks for the current location; createOrder runs from that
 * location callback, with the stored location used when none is returned. The response status
 * chooses one branch: 0 calls onOrderResult, every other listed status calls onFailure, and some
 * also open a dialog or activity. needNewToken is shared state: each listed failure status sets
 * it, a 408 error clears it, and success leaves it unchanged. The continue, favorite-driver and
 * duplicate dialogs and the registered resubmit callback send the order again, some through
 * createOrder directly and some through submitOrder.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.view.dialog.widget.OneTitleTwoBtnDlg;
import com.lorvalix.businesscomponent.pay.creditcard.activity.ucar.CreditcardInputActivity;
import com.lorvalix.businesscomponent.pay.recharge.ui.RechargeActivity;
import com.lorvalix.utcar.ucar.book.companyoptions.dialog.ChooseFavoriteDriverDialog;
import com.lorvalix.utcar.ucar.book.mode.DriverCollectDTO;
import com.lorvalix.utcar.ucar.book.mode.UCarOrderInfo;
import com.lorvalix.utcar.ucar.rollorder.model.CreateOrderResponseModel;
import com.lorvalix.utcar.ucar.trip.activity.TripListActivity;
import com.lorvalix.utcar.usercenter.company.activity.CompanyCreditCardInputActivity;
import com.lorvalix.utcar.usercenter.company.activity.CompanyRechargeActivity;
import com.lorvalix.utcar.usercenter.setting.activity.MonitoringWebActivity;

import java.util.List;

/**
 * 创建订单并处理下单结果
 */
public class OrderSubmitter {

    /**
     * Passed to every PatchProxy.proxy call in this class. Whenever that call's result reports
     * isSupported, the method returns at once, or returns the proxy's result, and its own body
     * never runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts true, so the first doSubmitOrder on an instance always signs. doSubmitOrder clears it
     * after signing. The response handlers set it true after a failure so the next submitOrder
     * signs again, and set it false on a 408 error so a retry sends the same token.
     */
    Boolean needNewToken = true;        // 第一次需要重新签名
    /**
     * Last signature built by UCarOrderSigner. It is sent again unchanged on every submission
     * until needNewToken is set, except that the continue and favorite-driver dialogs re-sign and
     * overwrite it directly.
     */
    String asyncToken = "";

    /**
     * Replaced on every doSubmitOrder that gets a non-null context. Dialogs, intents and the
     * BaseActivity casts in createOrder and the resubmit paths all use this field.
     */
    private Context context;
    /**
     * Latest order passed to doSubmitOrder. The resubmit callback reads this field when it runs,
     * not when it is registered.
     */
    private UCarOrderInfo orderInfo;
    /**
     * Only replaced when a non-null callback is passed, so a later call with null keeps reporting
     * to the earlier callback.
     */
    private UCarOrderCallback callback = null;
    /**
     * Set only by submitOrderWithText and never reset here, so once true it also applies to later
     * submitOrder calls on the same instance.
     */
    private boolean enlargeDialogText = false;
    /**
     * Kept in fields so the anonymous button handlers can dismiss the dialog they belong to.
     */
    private AlertDialog continueDialog;
    private AlertDialog errorDialog;
    protected AlertDialog duplicateDialog;

    /**
     * 默认方式提交订单
     */
    public void submitOrder(BaseActivity context, UCarOrderInfo orderInfo, UCarOrderCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, orderInfo, callback}, this, changeQuickRedirect, false, 11958, new Class[]{BaseActivity.class, UCarOrderInfo.class, UCarOrderCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes restoreFavoriteDrivers as false, so any chosen favorite drivers are cleared and
        // the favorite-driver check is turned back on (subject to isCheckExclusive).
        doSubmitOrder(context, orderInfo, false, callback);
    }

    /**
     * 需要把对话框字体变大时, 通过这里提交
     */
    public void submitOrderWithText(BaseActivity context, UCarOrderInfo orderInfo, UCarOrderCallback callback, boolean enlargeText) {
        // The boolean is boxed as a Byte of 1 or 0 to fit the Object[] argument list the proxy
        // expects.
        if (PatchProxy.proxy(new Object[]{context, orderInfo, callback, Byte.valueOf(enlargeText ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11959, new Class[]{BaseActivity.class, UCarOrderInfo.class, UCarOrderCallback.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stored before submitting because the flag is only read later, when the duplicate,
        // recharge and trip dialogs call enlargeDialogText.
        this.enlargeDialogText = enlargeText;
        doSubmitOrder(context, orderInfo, false, callback);
    }

    /**
     * restoreFavoriteDrivers 为 false 时重新检索偏好司机并清空 orderInfo 中的 favoriteDrivers；为 true 时保留已选司机
     */
    public void doSubmitOrder(BaseActivity context, final UCarOrderInfo orderInfo, boolean restoreFavoriteDrivers, UCarOrderCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, orderInfo, Byte.valueOf(restoreFavoriteDrivers ? (byte) 1 : (byte) 0), callback}, this, changeQuickRedirect, false, 11960, new Class[]{BaseActivity.class, UCarOrderInfo.class, Boolean.TYPE, UCarOrderCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null context returns before prepare() is called, so the caller gets neither a result
        // nor a failure.
        if (context == null) {
            return;
        }
        this.context = context;
        this.orderInfo = orderInfo;
        // prepare() runs before signing and the location request, so the caller is told first on
        // every accepted submission.
        if (callback != null) {
            this.callback = callback;
            this.callback.prepare();
        }
        /**
         * 需要时重新生成异步签名
         */
        if (needNewToken) {
            // The timestamp and the current orderInfo feed the signature. Clearing the flag
            // afterwards means later submissions reuse this token until a response branch sets it
            // again.
            long asyncTokenTime = System.currentTimeMillis();
            asyncToken = new UCarOrderSigner().buildUCarOrderSign(asyncTokenTime, orderInfo);
            needNewToken = false;
        }

        // Example: restoreFavoriteDrivers false turns the check on and drops the stored drivers,
        // and true only turns the check off and keeps them. The next step can still force it off.
        if (!restoreFavoriteDrivers) {
            orderInfo.setCheckFavoriteDriver(true);
            orderInfo.setFavoriteDrivers(null);
        } else {
            orderInfo.setCheckFavoriteDriver(false);
        }

        // Whatever the branch above chose, an order without the exclusive check never asks for the
        // favorite-driver check. Example: restore false with isCheckExclusive false leaves
        // checkFavoriteDriver false and favoriteDrivers null.
        if (!orderInfo.isCheckExclusive()) {
            orderInfo.setCheckFavoriteDriver(false);
        }
        orderInfo.monitorCreateOrderParams(context);
        // Set on every submission, so a reused token is sent again when needNewToken was false.
        orderInfo.setHeader("carAsyncToken", asyncToken);
        /**
         * 在创建订单的时候，取一下当前位置
         */
        LocationRequester.requestLocation(new LocationCallback() {

            public static ChangeQuickRedirect changeQuickRedirect;

            // The order request starts only from one of these three callbacks, not from
            // doSubmitOrder itself.
            @Override
            public void onLocationResult(LocationResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 11972, new Class[]{LocationResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null result still creates the order, with whatever gpsLatitude and
                // gpsLongitude the order already held.
                if (result != null) {
                    orderInfo.gpsLatitude = result.getLatitude();
                    orderInfo.gpsLongitude = result.getLongitude();
                }
                createOrder(orderInfo);
            }

            @Override
            public void onLocationFailed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11973, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Failure and unavailability take the same fallback to the stored location.
                fillLocationAndCreate(orderInfo);
            }

            @Override
            public void onLocationUnavailable() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11974, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                fillLocationAndCreate(orderInfo);
            }
        });
    }

    /**
     * 如果定位失败， 那么订单里填充的是上一次保存的定位
     */
    private void fillLocationAndCreate(UCarOrderInfo orderInfo) {
        if (PatchProxy.proxy(new Object[]{orderInfo}, this, changeQuickRedirect, false, 11961, new Class[]{UCarOrderInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // When configHolder is null the order keeps its previous coordinates and is still created.
        if (PilotApp.getInstance().configHolder != null) {
            orderInfo.gpsLatitude = PilotApp.getInstance().configHolder.getLatitude();
            orderInfo.gpsLongitude = PilotApp.getInstance().configHolder.getLongitude();
        }
        createOrder(orderInfo);
    }

    private void createOrder(final UCarOrderInfo orderInfo) {
        if (PatchProxy.proxy(new Object[]{orderInfo}, this, changeQuickRedirect, false, 11962, new Class[]{UCarOrderInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Refreshed on every createOrder call, including the direct retries from the continue and
        // favorite-driver dialogs.
        orderInfo.deviceId = DeviceIdProvider.getDeviceId();
        // The cast holds because context is only ever assigned from BaseActivity parameters.
        MapiClient.createOrder((BaseActivity) context,
                orderInfo,
                new MapiCallback<HttpMapiResponse<CreateOrderResponseModel>>() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean onSuccess(HttpMapiResponse<CreateOrderResponseModel> httpResponse) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{httpResponse}, this, changeQuickRedirect, false, 11975, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                        if (proxy.isSupported) {
                            return ((Boolean) proxy.result).booleanValue();
                        }
                        // A missing response or content returns without calling the callback, so a
                        // caller that got prepare() sees no failure for this attempt.
                        if (httpResponse == null || httpResponse.getContent() == null) {
                            return false;
                        }
                        CreateOrderResponseModel responseModel = httpResponse.getContent();
                        if (responseModel != null) {
                            // Copied before any status check, so every retry of this order carries
                            // the returned schemeId.
                            orderInfo.schemeId = responseModel.getSchemeId();
                            // The duplicate flag is checked before createStatus, so a duplicate
                            // response always shows the dialog whatever its status. The callback
                            // hears nothing until the user picks a button.
                            if (responseModel.isDuplicate) {
                                needNewToken = true;
                                showDuplicateDialog(responseModel.duplicateDesc);
                            } else if (responseModel.createStatus == -1) {
                                needNewToken = true;
                                if (callback != null) {
                                    callback.onFailure(responseModel.createStatus, responseModel.getMessage());
                                }
                                MonitorManager.getInstance().recordSimpleEvent(context, "createOrderCheckPay");
                            } else if (responseModel.createStatus == -10 || responseModel.createStatus == -15) {
                                needNewToken = true;
                                if (callback != null) {
                                    callback.onFailure(responseModel.createStatus, responseModel.getMessage());
                                }
                            } else if (responseModel.createStatus == -8) {
                                needNewToken = true;
                                if (callback != null) {
                                    callback.onFailure(responseModel.createStatus, responseModel.getMessage());
                                }
                                // 弹出支付和充值的提示
                                handleArrears(orderInfo, responseModel.arrearsType, responseModel.message);
                            } else if (responseModel.createStatus == -2
                                    || responseModel.createStatus == -3
                                    || responseModel.createStatus == -4
                                    || responseModel.createStatus == -5
                                    || responseModel.createStatus == -6
                                    || responseModel.createStatus == -7
                                    || responseModel.createStatus == -9) {
                                needNewToken = true;
                                if (callback != null) {
                                    callback.onFailure(responseModel.createStatus, responseModel.getMessage());
                                }
                                showMessageDialog(responseModel.message, context.getString(R.string.flight_notsuport_i_know));
                            } else if (responseModel.createStatus == 0) {
                                // 成功
                                if (callback != null) {
                                    callback.onOrderResult(orderInfo, responseModel);
                                }
                            } else if (responseModel.createStatus == -11) {
                                needNewToken = true;
                                if (callback != null) {
                                    callback.onFailure(responseModel.createStatus, responseModel.getMessage());
                                }
                                CompanyRulesDialog companyRulesDialog = new CompanyRulesDialog();
                                companyRulesDialog.showRuleMessage(context, responseModel.getMessage());
                            } else if (responseModel.createStatus == -17) {
                                needNewToken = true;
                                if (callback != null) {
                                    callback.onFailure(responseModel.createStatus, responseModel.getMessage());
                                }
                                // The resubmit callback is registered before the web page opens.
                                // The forward URL is the app's web domain followed by
                                // RouteUrls.monitorAuthorizePath.
                                resubmitOrder();
                                Intent needIntent = new Intent(context, MonitoringWebActivity.class);
                                needIntent.putExtra("forwardurl", PilotApp.getInstance().getHttpWebDomain() + RouteUrls.monitorAuthorizePath);
                                needIntent.putExtra("openShowloading", false);
                                context.startActivity(needIntent);
                            } else if (responseModel.createStatus == -22) {
                                needNewToken = true;
                                if (callback != null) {
                                    callback.onFailure(responseModel.createStatus, responseModel.getMessage());
                                }
                                // The page opens only when the response carries a non-empty URL.
                                // Otherwise only the failure is reported.
                                String monitorAuthorizationUrl = responseModel.monitorAuthorizationUrl;
                                if (!TextUtils.isEmpty(monitorAuthorizationUrl)) {
                                    MonitorManager.getInstance().recordSimpleEvent(context, "open_authorization");
                                    Intent intent = new Intent(context, MonitoringWebActivity.class);
                                    intent.putExtra("forwardurl", monitorAuthorizationUrl);
                                    intent.putExtra("openShowloading", false);
                                    context.startActivity(intent);
                                }
                            } else if (responseModel.createStatus == -12) {
                                needNewToken = true;
                                if (callback != null) {
                                    callback.onFailure(responseModel.createStatus, responseModel.getMessage());
                                }
                            } else if (responseModel.createStatus == -14
                                    || responseModel.createStatus == -18
                                    || responseModel.createStatus == -19
                                    || responseModel.createStatus == -20
                                    || responseModel.createStatus == -21) {
                                needNewToken = true;
                                if (callback != null) {
                                    callback.onFailure(responseModel.createStatus, responseModel.getMessage());
                                }
                            } else if (responseModel.createStatus == -23) {
                                needNewToken = true;
                                // status = -23, 偏好司机推荐
                                showFavoriteDriverDialog(responseModel.getFavoriteDriverRecommendList());
                                if (callback != null) {
                                    callback.onFailure(responseModel.createStatus, responseModel.getMessage());
                                }
                            } else if (responseModel.createStatus == -24) {
                                // 返回码 -24 弹出是否继续下单对话框
                                needNewToken = true;
                                if (callback != null) {
                                    callback.onFailure(responseModel.createStatus, responseModel.getMessage());
                                }
                                // Continuing from this dialog resubmits through createOrder
                                // without a new prepare() call.
                                showContinueDialog(responseModel.getMessage());
                            } else {
                                // Unlisted statuses record a monitor event and report failure but
                                // leave needNewToken as it was, so the next submission may reuse
                                // the token.
                                MonitorManager.getInstance().recordSimpleEvent(context, "createOrderOthers");
                                // 失败处理
                                if (callback != null) {
                                    callback.onFailure(responseModel.createStatus, responseModel.getMessage());
                                }
                            }
                        }
                        // Every handled response returns false.
                        return false;
                    }

                    @Override
                    public boolean onError(boolean isLocalException, Object originObj) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Byte.valueOf(isLocalException ? (byte) 1 : (byte) 0), originObj}, this, changeQuickRedirect, false, 11976, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                        if (proxy.isSupported) {
                            return ((Boolean) proxy.result).booleanValue();
                        }
                        if (callback != null) {
                            // Errors report -1 with an empty message, the same status a -1
                            // response reports.
                            callback.onFailure(-1, "");
                        }
                        // A local exception leaves needNewToken unchanged, which after a first
                        // signing is false. Otherwise originObj is cast to HttpMapiResponse.
                        // Example: code 408 keeps the token, while 500 forces a new signature on
                        // the next submitOrder.
                        if (!isLocalException) {
                            if (((HttpMapiResponse) originObj).getCode() == 408) {
                                //超时
                                needNewToken = false;
                            } else {
                                needNewToken = true;
                            }
                        }
                        MonitorManager.getInstance().recordSimpleEvent(context, "createOrderFailure");
                        return false;
                    }

                    @Override
                    public boolean showLoading() {
                        // Always asks MapiClient to show its loading state during the request.
                        return true;
                    }
                });
    }

    /**
     * 注册回调, 回调时重新提交一次下单
     */
    private void resubmitOrder() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11963, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The callback registered here reads context, orderInfo and callback from the fields when
        // execute runs. It goes through submitOrder, so prepare() runs again, the favorite drivers
        // are cleared, and the order is re-signed because the -17 branch set needNewToken.
        CallbackRegistry.register(new CallbackRegistry.NoOpCallback() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void execute() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11977, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                super.execute();
                //需要再次请求createOrder
                submitOrder((BaseActivity) context, orderInfo, callback);
            }
        });
    }

    private void showMessageDialog(String message, String positiveBtnName) {
        if (PatchProxy.proxy(new Object[]{message, positiveBtnName}, this, changeQuickRedirect, false, 11964, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty message shows nothing, and the user only sees the earlier onFailure.
        // Both buttons just dismiss the dialog.
        if (!TextUtils.isEmpty(message)) {
            DialogParams param = DialogParams.oneTitleOneBtn(message, positiveBtnName);
            errorDialog = new CommonAlertDialog().show(context, param, new DialogCallback() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLeftButtonClick(int leftBtnType) {
                    if (PatchProxy.proxy(new Object[]{Integer.valueOf(leftBtnType)}, this, changeQuickRedirect, false, 11978, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    errorDialog.dismiss();
                }

                @Override
                public void onRightButtonClick(int rightBtnType) {
                    if (PatchProxy.proxy(new Object[]{Integer.valueOf(rightBtnType)}, this, changeQuickRedirect, false, 11979, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    errorDialog.dismiss();
                }
            });
        }
    }

    /**
     * 是否继续下单对话框
     */
    private void showContinueDialog(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 11965, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty message shows no dialog, so the order cannot be continued from here.
        if (!TextUtils.isEmpty(message)) {
            DialogParams param = DialogParams.oneTitleTwoBtnColored(message, "取消", "继续下单");
            continueDialog = new CommonAlertDialog().show(context, param, new DialogCallback() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLeftButtonClick(int leftBtnType) {
                    if (PatchProxy.proxy(new Object[]{Integer.valueOf(leftBtnType)}, this, changeQuickRedirect, false, 11980, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    continueDialog.dismiss();
                }

                @Override
                public void onRightButtonClick(int rightBtnType) {
                    if (PatchProxy.proxy(new Object[]{Integer.valueOf(rightBtnType)}, this, changeQuickRedirect, false, 11981, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The order is signed before checkDispatchingOrder is switched off, and it
                    // goes to createOrder directly. That skips prepare(), the location request and
                    // the favorite-driver reset, and leaves needNewToken true from the -24 branch.
                    continueDialog.dismiss();
                    /**
                     * 重新签名, 把 checkDispatchingOrder 设置为false后再次创建订单
                     */
                    long asyncTokenTime = System.currentTimeMillis();
                    asyncToken = new UCarOrderSigner().buildUCarOrderSign(asyncTokenTime, orderInfo);
                    orderInfo.setHeader("carAsyncToken", asyncToken);
                    orderInfo.setCheckDispatchingOrder(false);
                    createOrder(orderInfo);
                }
            });
        }
    }

    /**
     * 重复下单的提示对话框
     */
    private void showDuplicateDialog(String duplicateMessage) {
        if (PatchProxy.proxy(new Object[]{duplicateMessage}, this, changeQuickRedirect, false, 11966, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike the message and continue dialogs, this one is shown even when the message is
        // empty or null.
        DialogParams param = DialogParams.oneTitleTwoBtn(duplicateMessage, context.getString(R.string.cancel_commit_order), context.getString(R.string.still_commit_order));
        CommonAlertDialog dialog = new CommonAlertDialog();
        duplicateDialog = dialog.show(context, param, new DialogCallback() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLeftButtonClick(int leftBtnType) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(leftBtnType)}, this, changeQuickRedirect, false, 11982, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Declining dismisses the dialog and reports failure with -1 and an empty message,
                // which the duplicate branch has not yet reported.
                duplicateDialog.dismiss();
                if (callback != null) {
                    callback.onFailure(-1, "");
                }
            }

            @Override
            public void setOnCancleClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11983, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Cancelling reports the same failure as the left button but does not dismiss the
                // dialog itself.
                if (callback != null) {
                    callback.onFailure(-1, "");
                }
            }

            @Override
            public void onRightButtonClick(int rightBtnType) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(rightBtnType)}, this, changeQuickRedirect, false, 11984, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                duplicateDialog.dismiss();
                // With checkDuplicate off the order goes back through submitOrder. It is re-signed
                // because the duplicate branch set needNewToken, and the location is fetched
                // again.
                orderInfo.checkDuplicate = false;
                submitOrder((BaseActivity) context, orderInfo, callback);
            }
        });
        // Runs after show(), because it reads the views the dialog has already added to its
        // container.
        enlargeDialogText(dialog);
    }

    /**
     * 按欠费类型弹出对应的提示
     */
    private void handleArrears(UCarOrderInfo orderInfo, int arrearsType, String message) {
        if (PatchProxy.proxy(new Object[]{orderInfo, Integer.valueOf(arrearsType), message}, this, changeQuickRedirect, false, 11967, new Class[]{UCarOrderInfo.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Types 1 and 4 open the bind-card or recharge dialog, type 2 opens the trip dialog, and
        // any other type shows the plain message. Example: arrearsType 4 reaches
        // showRechargeDialog with payType 4, so its buttons open the company screens.
        if (1 != arrearsType && 4 != arrearsType) {
            if (2 == arrearsType) {
                showGoToTripDialog(message);
            } else {
                showMessageDialog(message, context.getString(R.string.action_know));
            }
        } else {
            showRechargeDialog(orderInfo, message, arrearsType);
        }
    }

    /**
     * 充值或绑卡弹出框
     *
     * @see CommonAlertDialog
     */
    private void showRechargeDialog(final UCarOrderInfo orderInfo, final String message, final int payType) {
        if (PatchProxy.proxy(new Object[]{orderInfo, message, Integer.valueOf(payType)}, this, changeQuickRedirect, false, 11968, new Class[]{UCarOrderInfo.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Both switches are read once and captured, so the button label and the right-button
        // behavior always agree for this dialog.
        boolean isUcarRechargeOpened = RechargeSwitchManager.getInstance().isRechargeEnabled();
        boolean isEmployeeRechargeOpened = RechargeSwitchManager.getInstance().isEmployeeRechargeEnabled();
        String rightString = context.getString(R.string.dispatch_dialog_recharge);
        // The right button reads as recharge unless the order's pay mode has its recharge switch
        // off. Example: payMode 1 with personal recharge disabled shows the acknowledge label.
        if (orderInfo.getPayMode() == 1 && !isUcarRechargeOpened) {
            rightString = context.getString(R.string.action_know);
        }
        if (orderInfo.getPayMode() == 3 && !isEmployeeRechargeOpened) {
            rightString = context.getString(R.string.action_know);
        }
        DialogParams param = DialogParams.oneTitleTwoBtn(message, context.getString(R.string.dispatch_dialog_bindcard), rightString);

        CommonAlertDialog dialog = new CommonAlertDialog();
        dialog.show(context, param, new DialogCallback() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLeftButtonClick(int leftBtnType) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(leftBtnType)}, this, changeQuickRedirect, false, 11985, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Only payType 1 opens the personal card input screen. Type 4, the only other
                // value handleArrears passes, opens the company card input.
                if (payType == 1) {
                    Intent intent = new Intent(context, CreditcardInputActivity.class);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, CompanyCreditCardInputActivity.class);
                    context.startActivity(intent);
                }
            }

            @Override
            public void onRightButtonClick(int rightBtnType) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(rightBtnType)}, this, changeQuickRedirect, false, 11986, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // When the recharge option was replaced by the acknowledge label, clicking it
                // starts no activity.
                if (orderInfo.getPayMode() == 1 && !isUcarRechargeOpened) {
                    return;
                }
                if (orderInfo.getPayMode() == 3 && !isEmployeeRechargeOpened) {
                    return;
                }
                // payType 1 opens personal recharge, and any other type opens company recharge.
                if (payType == 1) {
                    Intent intent = new Intent(context, RechargeActivity.class);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, CompanyRechargeActivity.class);
                    context.startActivity(intent);
                }
            }

            @Override
            public void onButtonClick(int positionId) {
                //此对话框没有第三种情况，故该方法不做操作
            }
        });
        enlargeDialogText(dialog);
    }

    private void showGoToTripDialog(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 11969, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The left acknowledge button does nothing in its handler. Only the right button acts,
        // opening the trip list.
        DialogParams param = DialogParams.oneTitleTwoBtnColored(message, context.getString(R.string.action_know), context.getString(R.string.dispatch_dialog_gotopay));
        CommonAlertDialog dialog = new CommonAlertDialog();
        dialog.show(context, param, new DialogCallback() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLeftButtonClick(int leftBtnType) {
            }

            @Override
            public void onRightButtonClick(int rightBtnType) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(rightBtnType)}, this, changeQuickRedirect, false, 11987, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                Intent intent = new Intent(context, TripListActivity.class);
                context.startActivity(intent);
            }
        });
        enlargeDialogText(dialog);
    }

    private void enlargeDialogText(CommonAlertDialog dlg) {
        if (PatchProxy.proxy(new Object[]{dlg}, this, changeQuickRedirect, false, 11970, new Class[]{CommonAlertDialog.class}, Void.TYPE).isSupported) {
            return;
        }
        /** 把字体变大
         * */
        if (enlargeDialogText) {
            try {
                // Only a OneTitleTwoBtnDlg in the first child slot is changed. Any other layout is
                // left at its default size.
                View childAt = dlg.getContainer().getChildAt(0);
                if (childAt instanceof OneTitleTwoBtnDlg) {
                    ((OneTitleTwoBtnDlg) childAt).getChildAt(0);
                    TextView textTitle = (TextView) childAt.findViewById(R.id.onetitle_twobutton_title);
                    Button left = (Button) childAt.findViewById(R.id.onetitle_twobutton_leftbutton);
                    Button right = (Button) childAt.findViewById(R.id.onetitle_twobutton_rightbutton);
                    // setTextSize with one argument uses scaled-pixel units, so 22.5 scales with
                    // the user's font setting.
                    textTitle.setTextSize(22.5f);
                    left.setTextSize(22.5f);
                    right.setTextSize(22.5f);
                }
            } catch (Exception ex) {

            }
        }
    }

    /**
     * 展示推荐司机选择对话框
     */
    private void showFavoriteDriverDialog(List<DriverCollectDTO> driverCollectDTOs) {
        if (PatchProxy.proxy(new Object[]{driverCollectDTOs}, this, changeQuickRedirect, false, 11971, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The recommended drivers from the response are passed to the dialog as they are.
        ChooseFavoriteDriverDialog dialog = new ChooseFavoriteDriverDialog(context, driverCollectDTOs);
        dialog.setListener(new ChooseFavoriteDriverDialog.OnDriversSelectedListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDriversSelected(List<Long> ids) {
                if (PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 11988, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                /**
                 * 重新签名, orderInfo 中 checkFavoriteDriver 设置为false，不再检索偏好司机
                 * 把选中ids加入orderInfo中
                 */
                long asyncTokenTime = System.currentTimeMillis();
                asyncToken = new UCarOrderSigner().buildUCarOrderSign(asyncTokenTime, orderInfo);
                orderInfo.setHeader("carAsyncToken", asyncToken);
                // With the check off, the chosen ids are sent as the favorite drivers instead of
                // asking for a new recommendation.
                orderInfo.setCheckFavoriteDriver(false);
                orderInfo.setFavoriteDrivers(ids);
                orderInfo.monitorCreateOrderParams2(context);
                createOrder(orderInfo);
            }
        });
        // The listener is attached before show(), so a selection can always reach it.
        dialog.show();
    }

}
