/*
 * Loads a grouped order (one multiOrderId covering several orders) and pushes its fields to a
 * DetailView, then keeps it current by polling with RollOrderTimer while a PayCountDownTimer shows
 * the time left to pay. Payment runs as a chain: pay types are loaded, a pre-pay check is sent,
 * the type selector opens, and PayFlow starts; the outcome is confirmed in the flow callback or
 * later in onResume. orderDetail holds the latest response and is read by payment, cancel and back
 * handling. parseIntent must run before any load, since every request uses the ids it reads.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.pay.common.mode.UCarPayType;
import com.lorvalix.businesscomponent.pay.common.mode.UcarPayParams;
import com.lorvalix.businesscomponent.pay.recharge.mapi.prepaycheck.PrePayCheckRequest;
import com.lorvalix.businesscomponent.pay.recharge.mapi.prepaycheck.PrePayCheckResponse;
import com.lorvalix.businesscomponent.pay.recharge.ui.PayTypeSelectFragment;
import com.lorvalix.businesscomponent.pay.utils.CheckPayResultDialog;
import com.lorvalix.utcar.ucar.rollorder.activity.DispatchActivity;
import com.lorvalix.utcar.ucar.rollorder.activity.MultiBookDetailActivity;
import com.lorvalix.utcar.ucar.rollorder.activity.MultiCancelOrderActivity;
import com.lorvalix.utcar.ucar.rollorder.mapi.cancel.MultiCancelFeeRequest;
import com.lorvalix.utcar.ucar.rollorder.mapi.cancel.MultiCancelFeeResponse;
import com.lorvalix.utcar.ucar.rollorder.mapi.multibookrollorder.MultiBookRollRequest;
import com.lorvalix.utcar.ucar.rollorder.mapi.multibookrollorder.MultiBookRollResponse;
import com.lorvalix.utcar.ucar.rollorder.model.MultiOrderCancelFeeInfo;
import com.lorvalix.utcar.ucar.trip.activity.TripDetailActivity;
import com.lorvalix.utcar.ucar.trip.mode.MultiOrderItemInfo;

import com.orhanobut.logger.Logger;
import java.util.ArrayList;
import java.util.List;

public class MultiBookDetailPresenter<V extends DetailView> extends BasePresenter<V> {
    private String orderId;
    /**
     * Set from the launching intent; when true, leaving the screen opens the home activity by
     * class name instead of returning a result.
     */
    private boolean fromHomeConfirm;
    /**
     * Key for every server call here (detail, pre-pay check, cancel fee) and the pay bizId,
     * whereas orderId only identifies the single order this screen was opened from.
     */
    private String multiOrderId;
    /**
     * Starts as an empty response so goBack and the pay code can read defaults before the first
     * load; each successful load replaces it whole.
     */
    private MultiBookRollResponse orderDetail = new MultiBookRollResponse();
    /**
     * Snapshot of the per-order statuses from the first response that had any; hasStatusChanged
     * compares later responses against it.
     */
    private List<Integer> multiOrderStatusList = new ArrayList<>();
    /**
     * Non-null only while polling runs; the null check in startRollOrderTimer relies on that to
     * create one timer at a time.
     */
    private MultiBookDetailPresenter<V>.RollOrderTimer rollOrderTimer;
    private PayTypeSelectFragment payTypeFragment = new PayTypeSelectFragment();
    private ArrayList<UCarPayType> payTypes;
    private UcarPayParams payParams = new UcarPayParams();
    /**
     * Set when a payment is started and cleared only when onResume shows the result dialog.
     */
    private boolean awaitingPayResult = false;
    /**
     * Lets onResume skip the result check for one resume; reset to true at the end of every
     * onResume.
     */
    private boolean checkPayOnResume = true;
    private MultiBookDetailPresenter<V>.PayCountDownTimer payCountDownTimer;
    /**
     * Both outcomes reload the detail with checkType 1 after the toast, so the screen reflects the
     * server state whatever the dialog reports.
     */
    private CheckPayResultDialog.PayResultCallback payResultCallback = new CheckPayResultDialog.PayResultCallback() {
        @Override
        public void onPaySuccess() {
            ((BaseActivity) MultiBookDetailPresenter.this.getView()).showToast(MultiBookDetailPresenter.this.mContext.getResources().getString(R.string.recharge_success));
            MultiBookDetailPresenter.this.loadOrderDetail(true, 1);
        }

        @Override
        public void onPayFailed() {
            ((BaseActivity) MultiBookDetailPresenter.this.getView()).showToast(MultiBookDetailPresenter.this.mContext.getResources().getString(R.string.recharge_failed));
            MultiBookDetailPresenter.this.loadOrderDetail(true, 1);
        }
    };

    public MultiBookDetailPresenter(Context context) {
        super(context);
    }

    /**
     * The new intent's extras are not parsed; the screen just reloads with the ids it already
     * holds.
     */
    public void onNewIntent(Intent intent) {
        this.refreshOrderDetail(true);
    }

    /**
     * A null intent leaves all three fields as they were (null/false on first use).
     */
    public void parseIntent(Intent intent) {
        if (intent != null) {
            this.fromHomeConfirm = intent.getBooleanExtra("isFromHomeConfirm", false);
            this.orderId = intent.getStringExtra("orderId");
            this.multiOrderId = intent.getStringExtra("multiOrderId");
        }
    }

    /**
     * Used after a payment outcome; unlike refreshOrderDetail it also sends checkType, for example
     * 1 from the pay callbacks.
     */
    public void loadOrderDetail(boolean cache, int checkType) {
        MultiBookRollRequest request = new MultiBookRollRequest((AndroidContextProvider) this.mContext);
        request.multiOrderId = this.multiOrderId;
        request.checkType = checkType;
        this.executeRollRequest(request, cache);
    }

    /**
     * Used by polling, timers and pay progress; checkType is left at the request's default.
     */
    public void refreshOrderDetail(boolean cache) {
        MultiBookRollRequest request = new MultiBookRollRequest((AndroidContextProvider) this.mContext);
        request.multiOrderId = this.multiOrderId;
        this.executeRollRequest(request, cache);
    }

    /**
     * Shared by both load methods, so every successful response redraws the whole screen and may
     * start polling or the pay countdown.
     */
    private void executeRollRequest(MultiBookRollRequest request, final boolean cache) {
        HttpRequester.send(request, new MapiCallback<HttpMapiResponse<MultiBookRollResponse>>() {
            @Override
            public boolean useCache() {
                // Polling timers pass false, while callers reacting to user or pay events pass
                // true.
                return cache;
            }

            @Override
            public boolean onResponse(HttpMapiResponse<MultiBookRollResponse> response) {
                // A null or empty response changes nothing: no redraw, no timer change.
                if (response != null && response.getContent() != null) {
                    // Called on every successful response but creates a timer only when none
                    // exists, so the first response starts polling and later ones leave it alone.
                    MultiBookDetailPresenter.this.startRollOrderTimer();
                    MultiBookDetailPresenter.this.orderDetail = response.getContent();
                    // Filled only while empty, so it keeps the first non-empty status list; if the
                    // first responses carry an empty list, a later one becomes the snapshot.
                    if (MultiBookDetailPresenter.this.multiOrderStatusList.size() == 0) {
                        MultiBookDetailPresenter.this.multiOrderStatusList.addAll(MultiBookDetailPresenter.this.orderDetail.multiOrderStatusList);
                    }

                    ((DetailView) MultiBookDetailPresenter.this.getView()).showStatusDesc(MultiBookDetailPresenter.this.orderDetail.orderStatusDesc);
                    ((DetailView) MultiBookDetailPresenter.this.getView()).showSubStatusDesc(MultiBookDetailPresenter.this.orderDetail.orderSubStatusDesc);
                    ((DetailView) MultiBookDetailPresenter.this.getView()).showAddressInfo(MultiBookDetailPresenter.this.orderDetail.startPoint, MultiBookDetailPresenter.this.orderDetail.endPoint, MultiBookDetailPresenter.this.orderDetail.dayNum, MultiBookDetailPresenter.this.orderDetail.cancelFeeTips);
                    ((DetailView) MultiBookDetailPresenter.this.getView()).showOrderList(MultiBookDetailPresenter.this.orderDetail.multiOrderParamList);
                    ((DetailView) MultiBookDetailPresenter.this.getView()).setCancelVisible(MultiBookDetailPresenter.this.orderDetail.showCancelButton);
                    // Status 1 is the only case that shows the pay card and runs the countdown;
                    // statuses 2, 3, 4 and 6 stop the countdown, and any other value leaves both
                    // the card and the countdown as they were.
                    if (MultiBookDetailPresenter.this.orderDetail.multiOrderStatus == 1) {
                        ((DetailView) MultiBookDetailPresenter.this.getView()).showToPayCard(MultiBookDetailPresenter.this.orderDetail.cardPayTitle, MultiBookDetailPresenter.this.orderDetail.cardRemainFeeDesc, MultiBookDetailPresenter.this.orderDetail.remainFee, MultiBookDetailPresenter.this.orderDetail.cardRemainSecDesc, MultiBookDetailPresenter.this.orderDetail.showPayButton, MultiBookDetailPresenter.this.orderDetail.frozenMoneyDesc, MultiBookDetailPresenter.this.orderDetail.multiOrderDesc);
                        // Does nothing if a countdown already exists, so remainSec is taken from
                        // the first status-1 response and later polls do not resync it.
                        MultiBookDetailPresenter.this.startCountDown();
                    } else if (MultiBookDetailPresenter.this.orderDetail.multiOrderStatus == 2) {
                        // Statuses 2 and 3 share one card; 2 passes false and colours allotTips
                        // with FD5A49, while 3 passes true and plain text.
                        MultiBookDetailPresenter.this.cancelCountDown();
                        ((DetailView) MultiBookDetailPresenter.this.getView()).showDispatchingCard(false, MultiBookDetailPresenter.this.orderDetail.allotDesc, StringUtils2.colorText(MultiBookDetailPresenter.this.orderDetail.allotTips, "FD5A49"));
                    } else if (MultiBookDetailPresenter.this.orderDetail.multiOrderStatus == 3) {
                        MultiBookDetailPresenter.this.cancelCountDown();
                        ((DetailView) MultiBookDetailPresenter.this.getView()).showDispatchingCard(true, MultiBookDetailPresenter.this.orderDetail.allotDesc, MultiBookDetailPresenter.this.orderDetail.allotTips);
                    } else if (MultiBookDetailPresenter.this.orderDetail.multiOrderStatus == 4) {
                        MultiBookDetailPresenter.this.cancelCountDown();
                        ((DetailView) MultiBookDetailPresenter.this.getView()).hideBottomCard();
                    } else if (MultiBookDetailPresenter.this.orderDetail.multiOrderStatus == 6) {
                        MultiBookDetailPresenter.this.cancelCountDown();
                        ((DetailView) MultiBookDetailPresenter.this.getView()).showPayingCard();
                    }
                }

                // Returning false from both callbacks; failures are ignored, so the screen keeps
                // its last state until the next poll.
                return false;
            }

            @Override
            public boolean onFailure(boolean cached, Object errorMsg) {
                return false;
            }
        });
    }

    /**
     * Null item or context is a no-op.
     */
    public void openOrderDetail(MultiOrderItemInfo itemInfo) {
        if (itemInfo != null && this.mContext != null) {
            // Selecting the same order this screen was opened from just finishes this activity
            // instead of opening a second detail screen for it.
            if (StringUtils2.isEqual(itemInfo.orderId, this.orderId)) {
                ((BaseActivity) this.mContext).finish();
            } else {
                Intent intent;
                // toDispatch picks the target screen; both carry isFromMultiBookDetail so the
                // opened screen can tell where it came from, but they use different order-id keys
                // ("order_id" vs "orderId").
                if (itemInfo.toDispatch) {
                    intent = new Intent(this.mContext, DispatchActivity.class);
                    intent.putExtra("order_id", itemInfo.orderId);
                    intent.putExtra("cityInfo", itemInfo.startCityId);
                    intent.putExtra("upLat", itemInfo.startLat);
                    intent.putExtra("upLng", itemInfo.startLon);
                    intent.putExtra("isFromMultiBookDetail", true);
                    this.mContext.startActivity(intent);
                } else {
                    intent = new Intent(this.mContext, TripDetailActivity.class);
                    intent.putExtra("orderId", itemInfo.orderId);
                    intent.putExtra("isFromMultiBookDetail", true);
                    this.mContext.startActivity(intent);
                }
            }

        }
    }

    /**
     * Back handling in priority order: close an open pay selector, confirm before leaving while
     * status is 1, otherwise leave at once.
     */
    public void goBack() {
        if (this.payTypeFragment.isVisible()) {
            this.payTypeFragment.closeSelf();
        } else {
            // Only status 1 asks for confirmation; the left button then runs the same leave logic
            // as the no-dialog branches below, and the right button just falls back to the default
            // handler.
            if (this.orderDetail.multiOrderStatus == 1) {
                DialogParams dialogParams = DialogParams.noTitleOneDescTwoBtn(this.mContext.getResources().getString(R.string.multi_detail_activity_back_dialog_hint), this.mContext.getResources().getString(R.string.multi_detail_activity_back_dialog_confirm_quit), this.mContext.getResources().getString(R.string.multi_detail_activity_back_dialog_cancel));
                (new CommonAlertDialog()).show(this.mContext, dialogParams, new DialogCallback() {
                    @Override
                    public void onLeftButtonClick(int id) {
                        Intent intent;
                        // From the home confirm flow the home activity is started with goHomeType
                        // 4 and this activity is not finished here.
                        if (MultiBookDetailPresenter.this.fromHomeConfirm) {
                            intent = new Intent();
                            intent.setClassName(MultiBookDetailPresenter.this.mContext, "com.ixratia.home.activity.MainActivity");
                            intent.putExtra("goHomeType", 4);
                            intent.addFlags(67108864);
                            MultiBookDetailPresenter.this.mContext.startActivity(intent);
                        } else {
                            // Tells the caller whether any order's status moved since the
                            // snapshot, so it can reload its list only when needed.
                            boolean isChanged = MultiBookDetailPresenter.this.hasStatusChanged();
                            intent = new Intent();
                            intent.putExtra("refresh_list", isChanged);
                            ((DetailView) MultiBookDetailPresenter.this.getView()).setResult(-1, intent);
                            ((BaseActivity) MultiBookDetailPresenter.this.mContext).finish();
                        }
                    }

                    @Override
                    public void onRightButtonClick(int id) {
                        super.onRightButtonClick(id);
                    }
                });
            } else if (this.fromHomeConfirm) {
                Intent intent = new Intent();
                intent.setClassName(this.mContext, "com.ixratia.home.activity.MainActivity");
                intent.putExtra("goHomeType", 4);
                intent.addFlags(67108864);
                this.mContext.startActivity(intent);
            } else {
                // Same result as the dialog path: refresh_list carries hasStatusChanged and the
                // activity finishes.
                boolean isChanged = this.hasStatusChanged();
                Intent intent = new Intent();
                intent.putExtra("refresh_list", isChanged);
                ((DetailView) this.getView()).setResult(-1, intent);
                ((BaseActivity) this.mContext).finish();
            }
        }

    }

    /**
     * Compares statuses position by position: snapshot [1,2] against current [1,3] returns true at
     * index 1, while current [1] against snapshot [1,2] returns false because index 1 has no
     * partner. With an empty snapshot (before any load) the loop never runs and it returns false.
     */
    private boolean hasStatusChanged() {
        int index = 0;
        for (Integer i : this.multiOrderStatusList) {
            int position = 0;
            for (Integer j : this.orderDetail.multiOrderStatusList) {
                // position counts through the current list so only the element at the same index
                // as i is compared; the inner loop still walks the rest.
                if (position++ == index && !i.equals(j)) {
                    return true;
                }
            }
            index++;
        }

        return false;
    }

    /**
     * Pay starts only with a context; everything after this goes through showPayTypeDialog.
     */
    public void onPayClick() {
        if (this.mContext != null) {
            this.showPayTypeDialog();
        }
    }

    public void showPayTypeDialog() {
        // Two callbacks are passed: only the first continues to the pre-pay check, the second just
        // stores the list.
        PayTypeHelper.loadPayTypes((MultiBookDetailActivity) this.getView(), 3, this.orderDetail.payMode, this.orderDetail.companyId, new PayTypeHelper.PayTypeListener() {
            @Override
            public void onSuccess(ArrayList<UCarPayType> list) {
                MultiBookDetailPresenter.this.payTypes = list;
                MultiBookDetailPresenter.this.checkPrePay();
            }

            @Override
            public void onCancel() {

            }
        }, new PayTypeHelper.PayTypeCallback() {
            @Override
            public void onSuccess(ArrayList<UCarPayType> list) {
                MultiBookDetailPresenter.this.payTypes = list;
            }

            @Override
            public void onCancel() {

            }
        }, true, 1);
    }

    /**
     * Checks the amount still owed on the grouped order before showing the selector.
     */
    private void checkPrePay() {
        PrePayCheckRequest request = new PrePayCheckRequest((AndroidContextProvider) this.mContext);
        // The grouped order id, not orderId, is sent as the check's orderId.
        request.orderId = this.multiOrderId;
        request.needPayMoney = this.orderDetail.remainFee;
        HttpRequester.send(request, new MapiCallback<HttpMapiResponse<PrePayCheckResponse>>() {
            @Override
            public boolean onResponse(HttpMapiResponse<PrePayCheckResponse> response) {
                PrePayCheckResponse preCheckResponse = response.getContent();
                if (preCheckResponse != null) {
                    // payStatus 0 continues to the selector, 1 only shows the server's message,
                    // and any other value stops silently.
                    if (preCheckResponse.payStatus == 0) {
                        MultiBookDetailPresenter.this.showPayTypeSelector(preCheckResponse);
                    } else if (preCheckResponse.payStatus == 1) {
                        ((BaseActivity) MultiBookDetailPresenter.this.mContext).showToast(preCheckResponse.payMessage);
                    }
                }

                return false;
            }

            @Override
            public boolean onFailure(boolean cached, Object errorMsg) {
                return false;
            }
        });
    }

    /**
     * Builds the selector's arguments from the current detail and payTypes, so pay types must have
     * loaded first.
     */
    public void showPayTypeSelector(final PrePayCheckResponse response) {
        MonitorManager.getInstance().recordSimpleEvent(this.mContext, "XQ_syt_zfwk_show");
        // Captured when the selector opens, so the amount paid is the fee shown now even if a poll
        // later changes orderDetail.
        final String remainFee = this.orderDetail.remainFee;
        Bundle args = new Bundle();
        args.putSerializable("methodList", this.payTypes);
        // hasAdv is true for every payMode except 3, the same mode that doPay sends with
        // companyId.
        args.putBoolean("hasAdv", this.orderDetail.payMode != 3);
        args.putInt("payMode", this.orderDetail.payMode);
        args.putString("companyId", this.orderDetail.companyId);
        args.putString("payAmount", String.valueOf(remainFee));
        args.putInt("fromWhere", 3);
        args.putInt("fromWhichService", 4);
        args.putInt("subScene", 1);
        // The selector gets the single orderId, while the pay itself later uses multiOrderId as
        // bizId.
        args.putString("orderId", this.orderId);
        args.putString("manualPayBizType", "1003");
        this.payTypeFragment.setArguments(args);
        this.payTypeFragment.setPayTypeListener(new PayTypeSelectFragment.PayTypeChosenListener() {
            @Override
            public void onPayTypeChosen(UCarPayType payType) {
                // remainFee must be numeric: "12.50" gives 12.5, while null or non-numeric text
                // throws at this point.
                MultiBookDetailPresenter.this.doPay(payType, Double.parseDouble(remainFee), response);
            }
        });
        ((BaseActivity) this.mContext).showFragment(0, this.payTypeFragment);
    }

    /**
     * Fills the shared payParams, which onSuccess and onResume read later to decide how to confirm
     * the result.
     */
    public void doPay(final UCarPayType payType, double payAmount, PrePayCheckResponse response) {
        // Set before the flow starts so that when the user returns from an outside pay app,
        // onResume knows a result is pending.
        this.awaitingPayResult = true;
        // payMode 3 sends companyId and mode 3; anything else is sent as mode 1 with checkDiscount
        // on.
        if (this.orderDetail.payMode == 3) {
            this.payParams.companyId = this.orderDetail.companyId;
            this.payParams.payMode = 3;
        } else {
            this.payParams.payMode = 1;
            this.payParams.checkDiscount = true;
        }

        this.payParams.payName = payType.name;
        this.payParams.discountRate = payType.discountRate;
        this.payParams.payType = payType.type;
        this.payParams.bizType = "1005";
        this.payParams.bizId = this.multiOrderId;
        this.payParams.subPayType = payType.subType;
        this.payParams.payAmount = payAmount;
        // Withholding flags need both the chosen type and the pre-pay response to allow them;
        // either false turns the feature off.
        this.payParams.alipayWithholding = payType.alipayWithholding && response.aliFreePay;
        this.payParams.alipayWithholdingCreditLine = payType.alipayWithholdingCreditLine;
        this.payParams.cmbFreePay = payType.cmbFreePay && response.cmbFreePay;
        this.payParams.cmbFreePayCreditLine = payType.cmbFreePayCreditLine;
        this.payParams.rechargeType = 103;
        // Account id plus current milliseconds gives a fresh id per attempt; the result dialog
        // later looks the payment up by this id.
        this.payParams.businessId = "android" + PilotApp.getInstance().getAccount().id + System.currentTimeMillis();
        // The flow runs against the activity context; its callbacks drive the refresh and result
        // handling below.
        PayFlow.getInstance(this.payParams).startPay((BaseActivity) this.mContext, new ProgressCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int payStatus) {
                // Each progress event reloads the detail so the pay card follows the server state.
                MultiBookDetailPresenter.this.refreshOrderDetail(true);
            }

            @Override
            public void onSuccess() {
                // Payments settled without leaving the app refresh at once; others are confirmed via the result dialog
                if (MultiBookDetailPresenter.this.payParams.payType == 5 || (MultiBookDetailPresenter.this.payParams.payType == 3 || MultiBookDetailPresenter.this.payParams.payType == 16) && MultiBookDetailPresenter.this.payParams.alipayWithholding || MultiBookDetailPresenter.this.payParams.payType == 13 && MultiBookDetailPresenter.this.payParams.cmbFreePay) {
                    MonitorManager.getInstance().recordSimpleEvent(MultiBookDetailPresenter.this.mContext, "XQ_syt_zfwk_pass");
                    ((BaseActivity) MultiBookDetailPresenter.this.getView()).showToast(MultiBookDetailPresenter.this.mContext.getResources().getString(R.string.recharge_success));
                    MultiBookDetailPresenter.this.loadOrderDetail(true, 1);
                } else if (MultiBookDetailPresenter.this.payParams.payType == 3 || MultiBookDetailPresenter.this.payParams.payType == 16) {
                    // Reached only for types 3 or 16 without withholding; these are confirmed
                    // through the dialog here and are excluded from the onResume check. Other
                    // types get nothing here and rely on onResume.
                    CheckPayResultDialog.newInstance(MultiBookDetailPresenter.this.payParams.businessId, "订单详情", MultiBookDetailPresenter.this.payResultCallback).show(((BaseActivity) MultiBookDetailPresenter.this.mContext).getSupportFragmentManager().beginTransaction(), "CheckPayResultDialog");
                }

            }
        });
    }

    /**
     * Decides whether coming back to the screen should open the pay result check.
     */
    public void onResume() {
        // Type 5 is already handled in onSuccess, so this resume skips the check.
        if (this.payParams.payType == 5) {
            this.checkPayOnResume = false;
        }

        // Example: after a type-13 payment without cmbFreePay, the next resume shows the dialog
        // once and clears awaitingPayResult; for types 3 and 16 the flag stays set since their
        // dialog comes from onSuccess.
        if (this.awaitingPayResult && this.checkPayOnResume && this.payParams.payType != 3 && this.payParams.payType != 16) {
            this.awaitingPayResult = false;
            CheckPayResultDialog.newInstance(this.payParams.businessId, "订单详情", this.payResultCallback).show(((BaseActivity) this.mContext).getSupportFragmentManager().beginTransaction(), "CheckPayResultDialog");
        }

        // Reset so the type-5 skip above applies to this resume only.
        this.checkPayOnResume = true;
    }

    /**
     * Only the first call creates a timer; later calls keep the running one.
     */
    public void startCountDown() {
        if (this.payCountDownTimer == null) {
            // remainSec is whole seconds from the server, for example "300" gives 300000 ms with a
            // tick each second; non-numeric text throws.
            this.payCountDownTimer = new PayCountDownTimer(1000L * Long.parseLong(this.orderDetail.remainSec), 1000L);
            this.payCountDownTimer.start();
        }

    }

    /**
     * Clearing the field lets a later status-1 response start a fresh countdown with a new
     * remainSec.
     */
    public void cancelCountDown() {
        if (this.payCountDownTimer != null) {
            Logger.i("cancelRollOrderDownTimer call");
            this.payCountDownTimer.cancel();
            this.payCountDownTimer = null;
        }

    }

    // Polls the order state for up to an hour
    private void startRollOrderTimer() {
        // Only one polling timer exists at a time; it is recreated after it finishes or is
        // cancelled.
        if (this.rollOrderTimer == null) {
            int interval = RuleConfig.getInstance().getDispatchQueryInterval();
            // A zero interval from config falls back to 5 seconds, so polling never ticks
            // continuously.
            if (interval == 0) {
                Logger.d("rollOrderZero ==interval " + interval + "ROLL_ORDER_TIME3600");
                interval = 5;
            }

            // Runs for 3600000 ms with ticks every interval seconds; at 5 seconds that is up to
            // 720 refreshes.
            this.rollOrderTimer = new RollOrderTimer(3600000L, interval * 1000);
            this.rollOrderTimer.start();
        }

    }

    /**
     * Clearing the field lets the next successful response start polling again.
     */
    public void cancelRollOrderTimer() {
        if (this.rollOrderTimer != null) {
            Logger.i("cancelRollOrderDownTimer call");
            this.rollOrderTimer.cancel();
            this.rollOrderTimer = null;
        }
    }

    /**
     * Fetches the cancel fee for the grouped order and opens the matching dialog.
     */
    public void requestCancelFee() {
        MultiCancelFeeRequest request = new MultiCancelFeeRequest((AndroidContextProvider) this.mContext);
        // Without an id no request is sent; the id must also be numeric for the parse below.
        if (StringUtils2.isEmpty(this.multiOrderId)) {
            return;
        }
        request.setMultiOrderId(Long.parseLong(this.multiOrderId));
        HttpRequester.send(request, new MapiCallback<HttpMapiResponse<MultiCancelFeeResponse>>() {
            @Override
            public boolean onResponse(HttpMapiResponse<MultiCancelFeeResponse> response) {
                if (response != null && response.getContent() != null) {
                    MultiCancelFeeResponse content = response.getContent();
                    MultiBookDetailPresenter.this.showCancelFeeDialog(content);
                }

                return false;
            }

            @Override
            public boolean onFailure(boolean cached, Object errorMsg) {
                return false;
            }
        });
    }

    /**
     * The fee branch lists each order's fee plus a total row; the no-fee branch shows only title
     * and text. Either confirm opens the cancel screen.
     */
    private void showCancelFeeDialog(MultiCancelFeeResponse content) {
        final String title = content.getTitle();
        final boolean hasCancelFee = content.getHasCancelFee();
        final String desc = content.getDesc();
        final MultiCancelDialog dialog = new MultiCancelDialog(this.mContext);
        if (hasCancelFee) {
            String estimateCancelFeeDesc = content.getEstimateCancelFeeDesc();
            final String sumName = content.getSumName();
            final String sumCancelFee = content.getSumCancelFee();
            List<MultiOrderCancelFeeInfo> multiOrderCancelFeeInfoList = content.getMultiOrderCancelFeeInfoList();
            // Total row appended after the per-order fees
            MultiOrderCancelFeeInfo sumInfo = new MultiOrderCancelFeeInfo();
            // The total row reuses the order-date column for its label and appends the currency
            // text to the amount.
            sumInfo.orderDate = sumName;
            sumInfo.cancelFee = sumCancelFee + this.mContext.getResources().getString(R.string.text_yuan);
            // Added to the list held by the response, after the per-order rows, so the total shows
            // last.
            multiOrderCancelFeeInfoList.add(sumInfo);
            dialog.showFeeContent(title, desc, multiOrderCancelFeeInfoList, estimateCancelFeeDesc, new MultiCancelDialog.CancelConfirmListener() {
                @Override
                public void onConfirm() {
                    dialog.dismiss();
                    // Passes the bare total without the currency text; the no-fee path passes an
                    // empty string.
                    MultiBookDetailPresenter.this.openCancelOrder(sumCancelFee);
                }
            }).show();
        } else {
            dialog.showNoFeeContent(title, desc, new MultiCancelDialog.CancelConfirmListener() {
                @Override
                public void onConfirm() {
                    dialog.dismiss();
                    MultiBookDetailPresenter.this.openCancelOrder("");
                }
            }).show();
        }
    }

    /**
     * Both ids the cancel screen needs travel as extras; preCancelFee is empty when there was no
     * fee.
     */
    private void openCancelOrder(String preCancelFee) {
        Intent intent = new Intent(this.mContext, MultiCancelOrderActivity.class);
        intent.putExtra("multiOrderId", this.multiOrderId);
        intent.putExtra("preCancelFee", preCancelFee);
        ((MultiBookDetailActivity) this.getView()).startActivity(intent);
    }

    /**
     * Polling timer: each tick reloads the detail from the network, only while the view is
     * attached.
     */
    public class RollOrderTimer extends CountDownTimer {
        public RollOrderTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            Logger.d("RollOrderTimer countDownInterval" + countDownInterval + " " + millisInFuture);
        }

        @Override
        public void onFinish() {
            if (MultiBookDetailPresenter.this.isViewAttached()) {
                Logger.d("RollOrderTimer onFinish");
                // Cleared before the refresh so that refresh's response can start a new one-hour
                // timer, keeping polling going.
                MultiBookDetailPresenter.this.rollOrderTimer = null;
                // Without an attached view the field stays set, so polling does not restart later.
                MultiBookDetailPresenter.this.refreshOrderDetail(false);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks poll with cache off so each refresh fetches fresh data.
            Logger.d("RollOrderTimer onTick" + millisUntilFinished / 1000L);
            if (MultiBookDetailPresenter.this.isViewAttached()) {
                MultiBookDetailPresenter.this.refreshOrderDetail(false);
            }
        }
    }

    /**
     * Shows the time left to pay on the view once a second and reloads when it ends.
     */
    public class PayCountDownTimer extends CountDownTimer {
        private PayCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (MultiBookDetailPresenter.this.isViewAttached()) {
                // Example: 125400 ms left gives 125 seconds, 2 minutes and 5 seconds, shown as
                // 2:05 with the seconds padded to two digits.
                long totalSeconds = millisUntilFinished / 1000L;
                long minutes = totalSeconds / 60L;
                long secondsPart = totalSeconds % 60L;
                // Remaining time as m:ss
                String result = String.format("%s:%s", minutes, secondsPart < 10L ? "0" + secondsPart : secondsPart);
                if (!TextUtils.isEmpty(result) && MultiBookDetailPresenter.this.getView() != null) {
                    ((DetailView) MultiBookDetailPresenter.this.getView()).updateCountDown(result);
                }

            }
        }

        @Override
        public void onFinish() {
            // Reload at the deadline so the screen picks up the server's status change.
            if (MultiBookDetailPresenter.this.isViewAttached()) {
                MultiBookDetailPresenter.this.refreshOrderDetail(true);
            }
        }
    }
}
