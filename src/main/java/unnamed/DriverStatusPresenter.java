/*
 * Presenter for the passenger's order card while a ride is being dispatched and paid for. It runs
 * two countdown timers: DispatchCountDown counts the wait for a car and marks dispatch as failed
 * when it ends, and RemainTimer shows the time left to pay and refreshes order status when it
 * ends. Payment goes loadPayTypes, then checkPrePay, then showPayTypeSelect, then startPay;
 * onResume and payResultListener then settle the outcome through shared payParams and
 * payInProgress. It also changes the pickup point and checks the message limit before opening the
 * message screen. Nearly every method reads the order through dispatchFragment, so
 * setDispatchFragment must run first.
 */
package unnamed;

import com.lorvalix.utcar.ucar.rollorder.activity.SelectRouteActivity;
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
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;
import com.lorvalix.businesscomponent.pay.common.mode.UCarPayType;
import com.lorvalix.businesscomponent.pay.common.mode.UcarPayParams;
import com.lorvalix.businesscomponent.pay.recharge.mapi.prepaycheck.PrePayCheckRequest;
import com.lorvalix.businesscomponent.pay.recharge.mapi.prepaycheck.PrePayCheckResponse;
import com.lorvalix.businesscomponent.pay.recharge.ui.PayTypeSelectFragment;
import com.lorvalix.businesscomponent.pay.recharge.ui.RechargeActivity;
import com.lorvalix.businesscomponent.pay.utils.CheckPayResultDialog;
import com.lorvalix.utcar.bizwidget.address.activity.UpAddressActivity;
import com.lorvalix.utcar.ucar.rollorder.activity.SendMessageToDriverActivity;
import com.lorvalix.utcar.ucar.rollorder.fragment.DispatchFragment;
import com.lorvalix.utcar.ucar.rollorder.mapi.position.ModifyBoardPositionRequest;
import com.lorvalix.utcar.ucar.rollorder.mapi.position.ModifyBoardPositionResponse;
import com.lorvalix.utcar.ucar.rollorder.mapi.sendmessage.VerifyFrequencyRequest;
import com.lorvalix.utcar.ucar.rollorder.mapi.sendmessage.VerifyFrequencyResponse;
import com.lorvalix.utcar.ucar.rollorder.model.CreateOrderResponseModel;
import com.lorvalix.utcar.ucar.rollorder.model.RollOrderModel;
import com.lorvalix.utcar.ucar.trip.activity.TripDetailActivity;
import com.lorvalix.utcar.ucar.trip.activity.TripListActivity;
import com.lorvalix.utcar.usercenter.setting.activity.Configs;

import com.orhanobut.logger.Logger;
import java.util.ArrayList;

public class DriverStatusPresenter<V extends DispatchCardHost> extends BasePresenter<V> {

    private DispatchFragment dispatchFragment = null;
    private boolean unusedFlag = false;
    /**
     * Null when no payment countdown is running; startRemainTimer creates it and cancelRemainTimer
     * clears it, so a later start builds a fresh timer.
     */
    private RemainTimer remainTimer;
    /**
     * Type of the running RemainTimer. startRemainTimer compares it to detect a type change, and
     * startPay reads it to choose bizType.
     */
    private int remainSecType;
    /**
     * Non-null exactly while a dispatch countdown exists; startCountDown uses it to ignore
     * repeated starts.
     */
    private DispatchCountDown dispatchCountDown;
    /**
     * One selector instance is reused for every payment, so its arguments and listener are
     * replaced on each showPayTypeSelect call.
     */
    private PayTypeSelectFragment payTypeSelectFragment = new PayTypeSelectFragment();
    /**
     * Filled by startPay and read later by its success callback and by onResume, so it must hold
     * the parameters of the last payment started.
     */
    private UcarPayParams payParams = new UcarPayParams();
    /**
     * Null until loadPayTypes reports success; showPayTypeSelect passes whatever is stored at that
     * moment.
     */
    private ArrayList<UCarPayType> payTypes;
    /**
     * Set by startPay so onResume knows a payment may have finished while the app was in the
     * background.
     */
    private boolean payInProgress = false;
    /**
     * Lets onResume skip its result check for a single resume; onResume sets it back to true at
     * the end of every call.
     */
    private boolean shouldCheckOnResume = true;
    /**
     * Shared result handler for every CheckPayResultDialog this presenter shows, whether from
     * startPay or from onResume.
     */
    private CheckPayResultDialog.PayResultCallback payResultListener = new CheckPayResultDialog.PayResultCallback() {
        @Override
        public void onPaySuccess() {
            // Success shows a tip and forces an order refresh, so the card picks up the paid state
            // at once.
            MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_syt_zfwk_pass");
            ((BaseFragment) getView()).showErrorTip(mContext.getResources().getString(R.string.recharge_success));
            getDispatchFragment().getPresenter().refreshOrderStatusForced();
        }

        @Override
        public void onPayFailed() {
            ((BaseFragment) getView()).showErrorTip(mContext.getResources().getString(R.string.recharge_failed));
            // Failure uses the normal refresh, not the forced one.
            getDispatchFragment().getPresenter().refreshOrderStatus();
        }
    };

    public DriverStatusPresenter(Context context) {
        super(context);
    }

    /**
     * Fetches available pay types. The first callback stores them and goes on to the pre-pay check
     * only while a payment countdown exists. The second callback only stores them.
     */
    public void loadPayTypes() {
        PayTypeHelper.loadPayTypes(
                (DispatchFragment) getView(),
                3,
                getOrderModel().payMode,
                getOrderModel().companyId,
                new PayTypeHelper.PayTypeListener() {
                    @Override
                    public void onSuccess(ArrayList<UCarPayType> payTypes) {
                        DriverStatusPresenter.this.payTypes = payTypes;
                        // A pre-pay check makes sense only while the fragment's driver presenter
                        // has a remain timer running, meaning the order is waiting for payment.
                        if (dispatchFragment != null && dispatchFragment.getDriverPresenter() != null && dispatchFragment.getDriverPresenter().getRemainTimer() != null) {
                            checkPrePay();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                },
                new PayTypeHelper.PayTypeCallback() {
                    @Override
                    public void onSuccess(ArrayList<UCarPayType> payTypes) {
                        DriverStatusPresenter.this.payTypes = payTypes;
                    }

                    @Override
                    public void onCancel() {}
                },
                true,
                1
        );
    }


    public DispatchFragment getDispatchFragment() {
        return dispatchFragment;
    }

    public void setDispatchFragment(DispatchFragment dispatchFragment) {
        this.dispatchFragment = dispatchFragment;
    }

    /**
     * Reads the live order model through the dispatch presenter. It throws NullPointerException if
     * setDispatchFragment has not been called.
     */
    public RollOrderModel getOrderModel() {
        return getDispatchFragment().getPresenter().getRollOrderModel();
    }

    public RemainTimer getRemainTimer() {
        return remainTimer;
    }

    /**
     * Only one payment timer runs at a time. The first call creates it from remainSec. Later calls
     * restart it only when remainSecType changed, and otherwise leave the running countdown alone,
     * so calling this on every status refresh is harmless.
     */
    public void startRemainTimer() {

        RollOrderModel rollOrderModel = getDispatchFragment().getPresenter().getRollOrderModel();
        if(remainTimer == null) {
            remainSecType = rollOrderModel.remainSecType;
            // remainSec is a decimal string of seconds, so "300" gives a 300000 ms countdown
            // ticking every 1000 ms. A non-numeric value makes Long.parseLong throw
            // NumberFormatException.
            remainTimer = new RemainTimer(Long.parseLong(rollOrderModel.remainSec) * 1000, 1000);
            remainTimer.start();
        } else if(rollOrderModel != null && remainSecType != rollOrderModel.remainSecType){
            // the remaining time type changed, restart the timer with the new remaining time
            remainTimer.cancel();
            remainSecType = rollOrderModel.remainSecType;
            remainTimer = new RemainTimer(Long.parseLong(rollOrderModel.remainSec) * 1000, 1000);
            remainTimer.start();
        }

    }

    public void cancelRemainTimer() {

        // Clearing the reference lets the next startRemainTimer build a new timer and not treat
        // this one as still running.
        if (remainTimer != null) {
            remainTimer.cancel();
            remainTimer = null;
        }
    }

    /**
     * Formats the remaining payment time as minutes and zero-padded seconds on the dispatch card
     * each second. When it ends, the order status is refreshed.
     */
    public class RemainTimer extends CountDownTimer {

        private RemainTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        private String remainSecText = "0";

        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks that arrive after the view is detached are dropped, so the card is never
            // touched once the view is gone.
            if (!isViewAttached()) {
                return;
            }
            long sec = millisUntilFinished/1000;
            long minute = sec/60;
            remainSecText = String.valueOf(sec);
            long second = sec%60;
            // For millisUntilFinished 125400, sec is 125, minute 2 and second 5, so the card shows
            // "2:05". Minutes are not padded, so 600 seconds shows "10:00".
            String time = String.format("%s:%s", minute, second < 10 ? "0" + second : second);
            if (!TextUtils.isEmpty(time)) {
                getView().getDispatchCard().setPayInfo(time);
            }

        }

        @Override
        public void onFinish() {
            // When the time runs out, the server status decides what the card shows next. Unlike
            // onTick, this does not check the view.
            getDispatchFragment().getPresenter().refreshOrderStatus();
        }
    }

    /**
     * One retainage order opens its trip detail directly; more than one opens the trip list. A
     * null or empty list opens nothing.
     */
    public void openRetainageOrder() {
        RollOrderModel rollOrderModel = getOrderModel();
        if (rollOrderModel != null && rollOrderModel.retainageOrderIdList != null) {

            if (rollOrderModel.retainageOrderIdList.size() == 1) {
                Intent intent = new Intent(mContext, TripDetailActivity.class);
                intent.putExtra("orderId", rollOrderModel.retainageOrderIdList.get(0));
                mContext.startActivity(intent);
            } else if (rollOrderModel.retainageOrderIdList.size() > 1) {
                Intent intent = new Intent(mContext, TripListActivity.class);
                mContext.startActivity(intent);
            }
        }
    }

    public void reloadPayTypes() {
        loadPayTypes();
    }

    /**
     * Asks the server whether the remaining fee can be paid now. payStatus 0 opens the pay type
     * selector, 1 shows the server's message as a toast, and any other status or a missing body
     * does nothing.
     */
    private void checkPrePay() {
        final PrePayCheckRequest request = new PrePayCheckRequest((AndroidContextProvider) mContext);
        request.orderId = getDispatchFragment().getPresenter().getOrderId();
        request.needPayMoney = getOrderModel().remainFee;
        HttpRequester.send(request,
                new MapiCallback<HttpMapiResponse<PrePayCheckResponse>>() {
                    @Override
                    public boolean onResponse(HttpMapiResponse<PrePayCheckResponse> response) {
                        PrePayCheckResponse response1 = response.getContent();
                        if (response1 != null) {
                            if (response1.payStatus == 0) {
                                showPayTypeSelect(response1);
                            } else if (response1.payStatus == 1) {
                                ((BaseActivity) mContext).showToast(response1.payMessage);
                            }
                        }
                        // Both callbacks return false in every branch.
                        return false;
                    }

                    @Override
                    public boolean onFailure(boolean b, Object o) {
                        return false;
                    }
                });

    }

    /**
     * Fills the reused selector with the stored pay types and order payment data, then shows it.
     * The chosen type is handed to startPay together with this pre-pay response.
     */
    public void showPayTypeSelect(final PrePayCheckResponse prePayCheckResponse) {

        MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_syt_zfwk_show");

        // Captured as a final string so the listener prices the payment at the fee current when
        // the selector opened. Double.parseDouble throws if it isn't numeric.
        final String payAmountText = getDispatchFragment().getPresenter().getRollOrderModel().remainFee;
        Bundle bundle = new Bundle();
        bundle.putSerializable("methodList", payTypes);
        // hasAdv is false only for payMode 3.
        bundle.putBoolean("hasAdv", getOrderModel().payMode != 3);
        bundle.putInt("payMode", getOrderModel().payMode);
        bundle.putString("companyId", getOrderModel().companyId);
        bundle.putString("payAmount", String.valueOf(payAmountText));
        bundle.putInt("fromWhere", 3);
        bundle.putInt("fromWhichService", 4);
        bundle.putInt("subScene", 1);
        payTypeSelectFragment.setArguments(bundle);
        payTypeSelectFragment.setPayTypeListener(new PayTypeSelectFragment.PayTypeChosenListener() {
            @Override
            public void onPayTypeChosen(UCarPayType chosenPayType) {
                startPay(chosenPayType, Double.parseDouble(payAmountText), prePayCheckResponse);
            }

        });
        ((BaseActivity) dispatchFragment.getActivity()).showFragment(0, payTypeSelectFragment);
    }

    /**
     * Builds payParams from the order, the chosen type and the pre-pay response, then hands them
     * to PayFlow. The callback settles fee-free-style types at once and shows a result dialog for
     * types 3 and 16. Other outcomes are left to onResume through payInProgress.
     */
    public void startPay(UCarPayType chosenPayType, double payAmount, PrePayCheckResponse response) {

        // Set before PayFlow starts so that onResume, when the user returns from an external
        // payment app, checks the result.
        payInProgress = true;

        if (getOrderModel().payMode == 3) {
            payParams.payMode = 3;
            payParams.companyId = getOrderModel().companyId;
        } else {
            payParams.payMode = 1;
            payParams.checkDiscount = true;
        }
        payParams.payMode = getOrderModel().payMode;
        payParams.payName = chosenPayType.name;
        payParams.discountRate = chosenPayType.discountRate;
        payParams.payType = chosenPayType.type;
        // A payment counts against the related order (bizType 1005) only when orderType is 15,
        // relatedOrderId is non-empty and the running timer's type is 1. Every other case pays
        // against this order with bizType 1004.
        if (StringUtils2.isEqual(String.valueOf(getOrderModel().orderType), "15")
                && !StringUtils2.isEmpty(getOrderModel().relatedOrderId)
                && remainSecType == 1) {
            payParams.bizType = "1005";
            payParams.bizId = getOrderModel().relatedOrderId;
        } else {
            payParams.bizType = "1004";
            payParams.bizId = getDispatchFragment().getPresenter().getOrderId();
        }
        payParams.subPayType = chosenPayType.subType;
        payParams.mobile = getOrderModel().passengerMobile;
        payParams.payAmount = payAmount;
        // Withholding and the card free-pay option are each on only when both the chosen type and
        // the server's pre-pay response allow them.
        payParams.alipayWithholding = chosenPayType.alipayWithholding && response.aliFreePay;
        payParams.alipayWithholdingCreditLine = chosenPayType.alipayWithholdingCreditLine;
        payParams.cmbFreePay = chosenPayType.cmbFreePay && response.cmbFreePay;
        payParams.cmbFreePayCreditLine = chosenPayType.cmbFreePayCreditLine;
        payParams.rechargeType = 103;
        // Identifier later used by CheckPayResultDialog to look up the result. Account id 42 at
        // 5000 ms gives "android425000", so it changes with every payment.
        payParams.businessId = "android" + PilotApp.getInstance().getAccount().id + System.currentTimeMillis();
        PayFlow.getInstance(payParams).startPay((BaseActivity) getDispatchFragment().getActivity(), new ProgressCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess() {
                // free payType
                if (payParams.payType == 5
                        || (payParams.payType == 3 || payParams.payType == 16)
                        && payParams.alipayWithholding
                        || (payParams.payType == 13)
                        && payParams.cmbFreePay) {
                    MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_syt_zfwk_pass");
                    ((BaseFragment) getView()).showErrorTip(mContext.getResources().getString(R.string.recharge_success));

                    // update orderModel
                    final RollOrderModel orderModel = getDispatchFragment().getPresenter().getRollOrderModel();
                    if (orderModel != null) {
                        // Changes the local model and rebinds the card before the forced refresh,
                        // so the card updates without waiting for the network.
                        orderModel.notificationDisplayFlag = 6;
                        getView().getDispatchCard().bindOrder(orderModel, null);
                        getDispatchFragment().getPresenter().refreshOrderStatusForced();
                    }
                    // checkPayResult Dialog
                } else if (payParams.payType == 3 || payParams.payType == 16) {
                    CheckPayResultDialog dialog = CheckPayResultDialog.newInstance(payParams.businessId, "订单详情", payResultListener);
                    dialog.show(getDispatchFragment().getActivity().getSupportFragmentManager().beginTransaction(), "CheckPayResultDialog");
                }
            }

            @Override
            public void onProgress(int progress) {
                // Every progress report triggers a status refresh, so a payment in progress keeps
                // the card in step with the server.
                getDispatchFragment().getPresenter().refreshOrderStatus();
            }
        });
    }

    /**
     * Opens recharge only while the fragment and its driver presenter exist; otherwise nothing
     * happens.
     */
    public void openRecharge() {
        if (dispatchFragment != null && dispatchFragment.getDriverPresenter() != null) {
            Intent intent = new Intent(dispatchFragment.getActivity(), RechargeActivity.class);
            intent.putExtra("fromWhere", 2);
            intent.putExtra("subScene", 2);
            dispatchFragment.startActivity(intent);
        }
    }

    /**
     * Starts the dispatch wait countdown once; further calls return early until cancelCountDown
     * clears it. Nothing starts if the dispatch presenter or its order model is missing.
     */
    public void startCountDown() {
        if (dispatchCountDown != null) {
            return;
        }
        if (getDispatchFragment().getPresenter() != null && getDispatchFragment().getPresenter().getRollOrderModel() != null) {
            RollOrderModel orderModel = getDispatchFragment().getPresenter().getRollOrderModel();
            if (orderModel.countDownSec <= 0) {
                // A non-positive countDownSec is replaced by the configured value if it is
                // positive, or else by 90. For example 0 with config 0 becomes 90, a 90000 ms
                // countdown. The value is written back into the order model.
                orderModel.countDownSec = RuleConfig.getInstance().getCountDownSec() > 0 ? RuleConfig.getInstance().getCountDownSec() : 90;
            }
            dispatchCountDown = new DispatchCountDown(orderModel.countDownSec * 1000, 1000);
            dispatchCountDown.start();
        }
    }

    public void cancelCountDown() {
        if (dispatchCountDown != null) {
            dispatchCountDown.cancel();
            dispatchCountDown = null;
        }
    }

    /**
     * Returns the current countdown text, or an empty string when no countdown exists.
     */
    public String getCountDownSec() {
        return (dispatchCountDown != null) ? dispatchCountDown.countDownText : "";
    }

    /**
     * Counts the dispatch wait down on the card and order controller each second. When it
     * finishes, it rewrites the order model as a failed dispatch and restarts the roll order
     * timers.
     */
    public class DispatchCountDown extends CountDownTimer {
        private String countDownText;

        private DispatchCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // The text is always seeded, and shown only when the card is attached. onTick decrements this seeded
            // number once per tick instead of reading millisUntilFinished, so it counts 90, 89, 88
            // and so on.
            countDownText = String.valueOf(millisInFuture / 1000);
            if (isViewAttached() && getView().getDispatchCard() != null) {
                getView().getDispatchCard().setEstimateType(countDownText);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The number drops only on ticks where the card exists, so ticks missed while detached
            // are not taken off the shown count.
            if (isViewAttached() && getView().getDispatchCard() != null) {
                int count = Integer.parseInt(countDownText) - 1;
                countDownText = String.valueOf(count);
                getView().getDispatchCard().setEstimateType(countDownText);
                getView().getOrderController().setWaitTime(countDownText);
                // Rebinds the whole order and recomputes the blank height on every tick, so layout
                // follows the changing text.
                getView().getDispatchCard().bindOrder(getDispatchFragment().getPresenter().getRollOrderModel(), null);
                dispatchFragment.adjustBlankHeight();
            }
        }

        @Override
        public void onFinish() {

            Logger.d("DownTimer onFinish");
            if (!isViewAttached()) {
                return;
            }
            // Both guards return before any model change, so a finish while detached leaves the
            // order as it was.
            if (null == mContext) {
                return;
            }
            RollOrderModel rollOrderModel = getDispatchFragment().getPresenter().getRollOrderModel();

            rollOrderModel.orderTypeDesc = mContext.getString(R.string.dispatch_failure_title);
            if (getDispatchFragment().getPresenter().getCreateOrderModel() != null) {

                CreateOrderResponseModel response = getDispatchFragment().getPresenter().getCreateOrderModel();
                // With a create-order response, the server's orderFlagDesc wins when non-empty.
                // Otherwise reservation limit "1", "2" or anything else picks one of three default
                // texts.
                if ("1".equals(response.getReservationLinmit())) {
                    rollOrderModel.orderStatusDesc = !TextUtils.isEmpty(response.orderFlagDesc) ? response.orderFlagDesc : mContext.getString(R.string.roll_no_ucar_tip);
                } else if ("2".equals(response.getReservationLinmit())) {
                    rollOrderModel.orderStatusDesc = !TextUtils.isEmpty(response.orderFlagDesc) ? response.orderFlagDesc : mContext.getString(R.string.roll_still_no_ucar_tip);
                } else {
                    rollOrderModel.orderStatusDesc = !TextUtils.isEmpty(response.orderFlagDesc) ? response.orderFlagDesc : mContext.getString(R.string.roll_no_car);
                }

                // Fragment order type 3 additionally disables re-ordering after a failed dispatch.
                if (getDispatchFragment().getOrderType() == 3) {
                    rollOrderModel.canBeReOrder = false;
                }
            } else {
                // Without a create-order response, the text depends only on whether the user
                // accepted a dispatch fee.
                if (rollOrderModel.acceptDispatchFee) {
                    rollOrderModel.orderStatusDesc = mContext.getString(R.string.roll_no_car_dispatch_fee);
                } else {
                    rollOrderModel.orderStatusDesc = mContext.getString(R.string.roll_no_car);
                }
            }
            // allotResult 0 is what this code sets for a failed dispatch; updateOrderView then
            // redraws from the changed model.
            rollOrderModel.allotResult = 0;
            Logger.i("rollOrderModel.allotResult = OrderStatus.FAILURE_DISPATCH;");
            getDispatchFragment().getPresenter().updateOrderView();
            if (getDispatchFragment().getPresenter() != null) {
                getDispatchFragment().getPresenter().startRollOrderTimers();
            }
        }
    }

    /**
     * When the order forbids changing the start point, shows a one-button notice and stops.
     * Otherwise asks for confirmation and then opens the address picker at the current start
     * point. onLocationSelected handles the chosen location.
     */
    public void modifyUpLocation() {

        Logger.i("modifyUpLocation ");
        if (!isViewAttached()) {
            return;
        }

        final RollOrderModel orderModel = getDispatchFragment().getPresenter().getRollOrderModel();
        // getDispatchFragment() is already dereferenced on the line above, so its null test here
        // never stops a missing fragment.
        if (getDispatchFragment() != null && orderModel != null && !orderModel.canModifyStartPoint) {
            DialogParams params = DialogParams.oneTitleOneBtn(
                    getDispatchFragment().getString(R.string.roll_cannot_modifydownlocation),
                    getDispatchFragment().getString(R.string.action_iknow)
            );
            // The callback is an empty anonymous subclass, so the single button only closes the
            // dialog.
            new CommonAlertDialog().show(((BaseFragment) getView()).getContext(), params, new DialogCallback() {
            });
            return;
        }
        MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_scdd_cxqrxgtc_show");
        DialogParams params = DialogParams.oneTitleOneDescTwoBtn(
                getDispatchFragment().getString(R.string.modify_up_location_title),
                getDispatchFragment().getString(R.string.modify_up_location_info),
                getDispatchFragment().getString(R.string.modify_up_location_cancel),
                getDispatchFragment().getString(R.string.modify_up_location_confirm)
        );
        new CommonAlertDialog().show(((BaseFragment) getView()).getContext(), params, new DialogCallback() {
            @Override
            public void onLeftButtonClick(int clickId) {
            }

            @Override
            public void onRightButtonClick(int clickId) {
                MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_scdd_djqrxg_click");
                Configs config = new Configs();
                config.showStar = true;
                config.starClickable = true;
                config.starAtLeft = false;
                config.cityClickable = true;
                BaseDataManager manager = BaseDataManager.getInstance();
                // startCityId must be an integer string; a city missing from the config shows a
                // toast, and the picker doesn't open.
                CityInfo scity = manager.getConfigItem(Integer.parseInt(orderModel.startCityId));
                if (scity == null) {
                    ((BaseActivity) getMContext()).showToast("获得城市信息失败");
                    return;
                }
                Intent intent = new Intent(getMContext(), UpAddressActivity.class);
                BaseCityInfo cityInfo = new BaseCityInfo();
                cityInfo.cityName = scity.cityName;
                cityInfo.cityId = orderModel.startCityId;
                // The picker needs the current start coordinates to center on; without both of
                // them only a toast is shown.
                if (!TextUtils.isEmpty(orderModel.startLat) && !TextUtils.isEmpty(orderModel.startLon)) {
                    cityInfo.cityLat = NumberUtils.parseDouble(orderModel.startLat);
                    cityInfo.cityLng = NumberUtils.parseDouble(orderModel.startLon);
                    cityInfo.showCityName = scity.cityName;
                    intent.putExtra("cityInfo", cityInfo);
                    intent.putExtra("title", getMContext().getString(R.string.select_start_title_cn));
                    intent.putExtra("up_address", true);
                    intent.putExtra("lat", cityInfo.cityLat);
                    intent.putExtra("lng", cityInfo.cityLng);
                    intent.putExtra("address", cityInfo.poiName);
                    intent.putExtra("cityListType", 14);
                    intent.putExtra("serviceType", "" + orderModel.orderType);
                    intent.putExtra("custom_address", false);
                    intent.putExtra("config", config);
                    // The result comes back under request code 10111. The view is checked again
                    // because the dialog may outlive the fragment.
                    if (isViewAttached()) {
                        ((DispatchFragment) getView()).startActivityForResult(intent, 10111);
                    }
                } else {
                    ((BaseActivity) getMContext()).showToast("获得上车地点经纬度失败");
                }
            }
        });
    }

    /**
     * Takes the picked location from the "location_select" extra and sends it as the new pickup
     * point, together with its distance from the old start point. It returns early when detached,
     * without an order id, or without a location.
     */
    public void onLocationSelected(Intent data) {

        if (!isViewAttached()) {
            return;
        }
        if (getDispatchFragment() == null || getDispatchFragment().getPresenter() == null ||
                TextUtils.isEmpty(getDispatchFragment().getPresenter().getOrderId())) {
            return;
        }

        final NormalLocation location = (NormalLocation) data.getSerializableExtra("location_select");
        if (location == null) {
            return;
        }
        final RollOrderModel orderModel = getDispatchFragment().getPresenter().getRollOrderModel();
        final String lat = location.lat;
        final String lng = location.lng;
        final String locationName = location.name;
        final String locationDetail = location.address;
        final String cityId = location.cityId;

        // Distance from the new point to the previous start, measured by map provider 0 and sent
        // as a float string.
        float distance = (float) MapFactoryFacade.getInstance().getProvider(0).getDistance(
                new GeoPoint(NumberUtils.parseDouble(lat), NumberUtils.parseDouble(lng)),
                new GeoPoint(NumberUtils.parseDouble(orderModel.startLat), NumberUtils.parseDouble(orderModel.startLon)));

        Logger.i("modifyBoardPosition ");
        ModifyBoardPositionRequest request = new ModifyBoardPositionRequest();
        request.setOrderId(getDispatchFragment().getPresenter().getOrderId());
        request.setEstimateBoardLat(lat);
        request.setEstimateBoardLon(lng);
        request.setEstimateBoardPosition(locationName);
        request.setEstimateBoardPositionDetail(locationDetail);
        request.setEstimateDistance(String.valueOf(distance));
        request.setStartCityId(cityId);
        MapiClient.send(this, request,
                new MapiCallback<HttpMapiResponse<ModifyBoardPositionResponse>>() {
                    @Override
                    public boolean onResponse(HttpMapiResponse<ModifyBoardPositionResponse> hpr) {
                        if (hpr == null || hpr.getContent() == null) {
                            return false;
                        }
                        ModifyBoardPositionResponse resp = hpr.getContent();
                        // The success dialog with route selection appears only when the server
                        // reports both success and selectRoute. Any other response, including
                        // success without selectRoute, shows the server message in a call dialog.
                        if (resp.isSelectRoute() && resp.isSuccess()) {
                            showModifyLocationSuccess();
                        } else {
                            getDispatchFragment().showCallDialog(resp.getMsg(), "确定");
                        }

                        // Later steps run only after a successful change and while the dispatch
                        // presenter still exists.
                        boolean isAvaliable = getDispatchFragment() != null && getDispatchFragment().getPresenter() != null;
                        if (resp.isSuccess() && isAvaliable) {
                            MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_scdd_xgcg_show");
                            Logger.i("onRoll modifyBoardPosition");
                            getDispatchFragment().getPresenter().refreshOrderStatus();

                            // While allotResult isn't -1 the controller's start marker moves to
                            // the new point. Latitude and longitude go through GeoPoint and back
                            // to strings.
                            if (getDispatchFragment().getPresenter().getRollOrderModel().allotResult != -1) {
                                GeoPoint lastLatLng = new GeoPoint(NumberUtils.parseDouble(lat), NumberUtils.parseDouble(lng));
                                getDispatchFragment().getOrderController().setStartLocation(String.valueOf(lastLatLng.latitude),
                                        String.valueOf(lastLatLng.longitude));
                            }

                            // Only with the feature switch on and allotResult 4 is the controller
                            // also told that the start address changed.
                            if (GatekeeperManager.isEnabled(FeatureKeys.UPDATE_START_POINT)
                                    && getDispatchFragment().getPresenter().getRollOrderModel().allotResult == 4) {
                                getDispatchFragment().getOrderController()
                                        .onStartAddressChanged(new GeoPoint(NumberUtils.parseDouble(location.lat), NumberUtils.parseDouble(location.lng)));
                            }
                        }
                        return false;
                    }

                    @Override
                    public boolean onFailure(boolean isFallback, Object resp) {
                        return false;
                    }
                });
    }


    /**
     * Confirms the pickup change and offers route selection. The right button opens the route
     * picker with request code 10113, unless allotResult is 5, in which case an information dialog
     * is shown.
     */
    private void showModifyLocationSuccess() {
        DialogParams params = DialogParams.oneTitleOneDescTwoBtn(
                "上车地点修改成功",
                "路线已重新规划，如需指定行程路线需重新选择路线",
                "我知道了",
                "选择路线"
        );
        new CommonAlertDialog().show(mContext, params, new DialogCallback() {

            @Override
            public void onRightButtonClick(int clickId) {
                if (getDispatchFragment().getPresenter().getRollOrderModel().allotResult
                        == 5) {
                    DialogParams params = DialogParams.oneTitleOneDescOneBtn(
                            "",
                            "司机已开始服务，无法选择路线，建议可与司机直接沟通您倾向的路线。",
                            "我知道了"
                    );

                    // A null callback here means the dialog's single button does nothing beyond
                    // closing it.
                    new CommonAlertDialog().show(mContext, params, null);
                } else {
                    SelectRouteActivity.launchForResult(getDispatchFragment().getActivity(), 10113,
                            getDispatchFragment().getPresenter().getOrderId(), getDispatchFragment().getOrderController().getRouteTrack());
                }
            }
        });
    }

    /**
     * 校验发消息的频率,决定是否可以发消息
     */
    public void checkSendMessageFrequency() {

        // Returns before any request when the view is detached, since the callbacks read the
        // fragment's presenter.
        if (!isViewAttached()) {
            return;
        }

        final RollOrderModel orderModel = getDispatchFragment().getPresenter().getRollOrderModel();
        // Sends 2 when the order already has a message and 1 otherwise, including when the order
        // model is null.
        final int isNewOrModify = orderModel != null && orderModel.isHaveMessage ? 2 : 1;

        VerifyFrequencyRequest request = new VerifyFrequencyRequest();
        request.setOrderId(getDispatchFragment().getPresenter().getOrderId());
        request.setIsNewOrModify(isNewOrModify);
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<VerifyFrequencyResponse>>() {
            @Override
            public boolean onResponse(HttpMapiResponse<VerifyFrequencyResponse> hpr) {

                if (hpr == null || hpr.getContent() == null) {
                    return false;
                }
                VerifyFrequencyResponse response = hpr.getContent();
                // Status 0 means sending isn't allowed now and only the server tip is shown. Any
                // other status opens the message screen.
                if (response.getStatus() == 0) {
                    if (isViewAttached()) {
                        ((BaseFragment) getView()).showErrorTip(response.getTips());
                    }
                } else {
                    // The fragment must still be attached and added when the response arrives, or
                    // startActivity would fail on a detached fragment.
                    if (isViewAttached() && mContext != null && ((BaseFragment) getView()).isAdded()) {
                        Intent intent = new Intent(mContext,SendMessageToDriverActivity.class);
                        intent.putExtra("orderId", getDispatchFragment().getPresenter().getOrderId());
                        intent.putExtra("isHaveMessage",orderModel.isHaveMessage);
                        ((DispatchFragment) getView()).startActivity(intent);
                    }
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean isFallback, Object resp) {
                return false;
            }
        });
    }

    /**
     * Shows the result check dialog once after a background payment finishes. Type 5 skips this
     * resume, and types 3 and 16 are left to startPay's own dialog; payInProgress is not cleared
     * for these. Any other type with payInProgress set shows the dialog and clears the flag, so
     * later resumes do nothing.
     */
    public void onResume() {

        if (payParams.payType == 5) {
            shouldCheckOnResume = false;
        }
        if (payInProgress && shouldCheckOnResume && (payParams.payType != 3 && payParams.payType != 16)) {
            payInProgress = false;
            CheckPayResultDialog dialog = CheckPayResultDialog.newInstance(payParams.businessId, "订单详情", payResultListener);
            dialog.show(getDispatchFragment().getActivity().getSupportFragmentManager().beginTransaction(), "CheckPayResultDialog");
        }
        // Resetting here makes the type 5 skip last for this one resume only.
        shouldCheckOnResume = true;
    }

    /**
     * Closes the selector only while it is visible and tells the user the order status changed;
     * otherwise it does nothing.
     */
    public void dismissPayTypeSelect() {
        if (payTypeSelectFragment.isVisible()) {
            ((BaseActivity)mContext).showToast("订单状态已变更");
            payTypeSelectFragment.closeSelf();
        }
    }

    /**
     * Returns true when back was used to close a visible selector, so the caller must not handle
     * it again. Otherwise it returns false.
     */
    public boolean onBackPressed() {
        if (payTypeSelectFragment.isVisible()) {
            payTypeSelectFragment.closeSelf();
            return true;
        }
        return false;
    }


}
