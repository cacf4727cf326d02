/*
 * Drives the order-tracking screen once an order exists: it polls the order status, lets the rider
 * cancel, change the drop-off, share the trip and open fee, price-rule and emergency pages, and it
 * resubmits an order on request. The state lives in the RollOrderModel that RollOrderService holds
 * and in presenter fields such as orderId, createOrderModel and the dialog handles, and many
 * decisions branch on that model's allotResult code. RollOrderTimer polls by calling
 * refreshOrderStatus on each tick, and each update flows into updateOrderView, which hands the
 * code to UpdateDispatcher and then posts the cancel status. A cancel goes through a fee lookup,
 * then a confirm dialog or a reason screen, then a location lookup, then the cancel request, and
 * finally the page is finished. Server calls go through MapiClient, and their anonymous callbacks
 * check that the view is still attached before they touch it.
 */
package unnamed;

import app.crypto.NativeCipher;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.view.timerdialog.TimerListDialogDto;
import com.lorvalix.businesscomponent.biz.mode.RouteInfo;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.utcar.bizwidget.address.activity.DownAddressActivity;
import com.lorvalix.utcar.ucar.book.fragment.FeeDetailFragment;
import com.lorvalix.utcar.ucar.book.fragment.SelectTrainStationFragment;
import com.lorvalix.utcar.ucar.book.fragment.StopServiceDialogFragment;
import com.lorvalix.utcar.ucar.book.mode.AirportInfo;
import com.lorvalix.utcar.ucar.book.mode.TrainStationInfo;
import com.lorvalix.utcar.ucar.book.mode.UCarOrderInfo;
import com.lorvalix.utcar.ucar.drivergroup.fragment.DriverGroupFragment;
import com.lorvalix.utcar.ucar.drivergroup.mapi.DriverGroupRequest;
import com.lorvalix.utcar.ucar.drivergroup.mapi.DriverGroupResponse;
import com.lorvalix.utcar.ucar.drivergroup.mode.DriverGroup;
import com.lorvalix.utcar.ucar.rollorder.activity.CancelOrderActivity;
import com.lorvalix.utcar.ucar.rollorder.activity.CancelPickupServiceOrderActivity;
import com.lorvalix.utcar.ucar.rollorder.activity.EmergencyHelpActivity;
import com.lorvalix.utcar.ucar.rollorder.activity.SelectAirportActivity;
import com.lorvalix.utcar.ucar.rollorder.fragment.DispatchFragment;
import com.lorvalix.utcar.ucar.rollorder.fragment.StarDriverShareFragment;
import com.lorvalix.utcar.ucar.rollorder.mapi.cancel.CancelFeeRequest;
import com.lorvalix.utcar.ucar.rollorder.mapi.cancel.CancelFeeResponse;
import com.lorvalix.utcar.ucar.rollorder.mapi.cancel.CancelOperaterRequest;
import com.lorvalix.utcar.ucar.rollorder.mapi.cancelpickupservice.PickupServiceCancelFeeRequest;
import com.lorvalix.utcar.ucar.rollorder.mapi.cancelpickupservice.PickupServiceCancelFeeResponse;
import com.lorvalix.utcar.ucar.rollorder.mapi.dispatchfee.DispatchGuideRequest;
import com.lorvalix.utcar.ucar.rollorder.mapi.dispatchfee.DispatchGuideResponse;
import com.lorvalix.utcar.ucar.rollorder.mapi.position.ModifyDestinationRequest;
import com.lorvalix.utcar.ucar.rollorder.mapi.position.ModifyDestinationResponse;
import com.lorvalix.utcar.ucar.rollorder.mapi.realtimefee.RealTimeFeeDetailRequest;
import com.lorvalix.utcar.ucar.rollorder.mapi.realtimefee.RealTimeFeeDetailResponse;
import com.lorvalix.utcar.ucar.rollorder.mapi.sharetravel.ShareTravelRequest;
import com.lorvalix.utcar.ucar.rollorder.mapi.sharetravel.ShareTravelResponse;
import com.lorvalix.utcar.ucar.rollorder.mapi.stardriver.CommitShareRequest;
import com.lorvalix.utcar.ucar.rollorder.mapi.stardriver.ShareStarDriverRequest;
import com.lorvalix.utcar.ucar.rollorder.mapi.stardriver.ShareStarDriverResponse;
import com.lorvalix.utcar.ucar.rollorder.model.CreateOrderResponseModel;
import com.lorvalix.utcar.ucar.rollorder.model.RollOrderModel;
import com.lorvalix.utcar.usercenter.setting.activity.Configs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generic over the view callback type, so getView() returns the V supplied by the host screen.
 * Several methods still cast that view to DispatchFragment or BaseFragment, so those paths need
 * the view to be one of them.
 */
public class OrderCancelPresenter<V extends OrderPresenterCallback> extends BasePresenter<V> {

    /**
     * Passed to every PatchProxy.proxy call made by this class's own methods. The anonymous
     * callbacks and RollOrderTimer each declare a field of the same name, and their own proxy
     * calls read that field instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Boolean createOrderSuccess = true;

    /**
     * Gates refreshOnStart. When it is false, the first refreshOnStart call only marks
     * hasRefreshed and fetches nothing.
     */
    private boolean needRefresh;
    private String addressText = "";
    /**
     * Empty until it is set. Status polling, the cancel-fee branch and the real-time fee page all
     * skip or bail out while it is empty, so nothing is polled before an id arrives.
     */
    private String orderId = "";
    /**
     * Created in the constructor with this presenter. It owns the RollOrderModel that
     * getRollOrderModel returns, so this class reads the status model through it and does not
     * store one itself.
     */
    private RollOrderService orderModel;
    /**
     * Lets refreshOnStart run its body only once. After a successful resubmit, submitCancelOrder
     * clears it so that the new order id gets its own first refresh.
     */
    private boolean hasRefreshed = false;
    /**
     * Holds the most recent airport pickup dialog so the host can reach it through
     * getNoticeDialog. Each showPickUpMessage call replaces it.
     */
    private AirportPickupDialog noticeDialog = null;
    /**
     * When this is non-null and the view's order type is 3, refreshes go to applyFastUseCar
     * instead of to server polling.
     */
    private CreateOrderResponseModel createOrderModel; // send create order request will get the data
    /**
     * Filled by a successful showShareDialog response and read later by showStarDriverShare and
     * commitShare, so those two depend on that response having arrived first.
     */
    private ShareStarDriverResponse shareStarDriverResponse;
    /**
     * -1 means no share is pending. setDriverDescType never stores -1, and showShareDialog sets
     * the value back to -1 after it shows a dialog, so each share type is shown once per setting.
     */
    private int driverDescType = -1; // 0: personal highlight 1: car highlight 2:upgrade a few models
    /**
     * Holds whichever cancel confirmation dialog was shown last, so dismissCancelDialog can close
     * it from outside.
     */
    private AlertDialog cancelDialog;
    /**
     * Only setCanDegradeDispatch(true) raises it. The degrade flow in checkDegradeDispatch lowers
     * it once the rider answers or once the route turns out short enough.
     */
    private boolean canDegradeDispatch = false;
    /**
     * Never set back to null after it is created, so checkDegradeDispatch offers the degrade
     * dialog at most once per presenter.
     */
    private TimerAlertDialog degradeDialog;
    /**
     * Starts true and is only ever set to false, either by the degrade dialog path or by a pending
     * share type. Once it is false, showNotificationGuide shows nothing.
     */
    private boolean showDegradeTip = true;
    /**
     * Set when the rider opens system settings from the notification guide.
     * trackNotificationResult records the outcome once and then clears it.
     */
    private boolean hasPendingSettingsReturn;
    /**
     * Never set back to null after it is created, so the notification guide appears at most once
     * per presenter.
     */
    private LaunchMessageNotifyDialog notificationDialog;
    /**
     * Routes each allotResult to the view in updateOrderView. It is cleared on construction and
     * again before a resubmit, which drops whatever it held for the previous order.
     */
    private UpdateDispatcher orderStatusHandler;
    /**
     * Stored only through setDispatchFragment and returned by getDispatchFragment. The methods
     * below reach the fragment through getView() instead.
     */
    private DispatchFragment dispatchFragment;
    /**
     * Polling timer used while allotResult is 2 or -1. It is null when not running, and
     * startRollOrderDownTimer uses that to avoid starting a second one.
     */
    private OrderCancelPresenter<V>.RollOrderTimer rollOrderDownTimer;
    /**
     * Polling timer for every other allotResult. Starting it cancels the down timer first;
     * starting the down timer does not cancel this one.
     */
    private OrderCancelPresenter<V>.RollOrderTimer rollOrderUpTimer;

    /**
     * The order as submitted. submitCancelOrder and the retry dialogs change its check flags and
     * driverId in place before resubmitting it, and requestDispatchGuide reads its coordinates.
     */
    private UCarOrderInfo orderInfo;

    /**
     * Both fields are still null when this body runs, so it always creates a fresh dispatcher and
     * a fresh service, and it gives the service this presenter.
     */
    public OrderCancelPresenter(Context context) {
        super(context);
        if (orderStatusHandler == null) {
            orderStatusHandler = new UpdateDispatcher();
        }
        orderStatusHandler.clear();

        if (orderModel == null) {
            orderModel = new RollOrderService(this);
        }
    }

    /**
     * allotResult 10: the order was cancelled.
     */
    public boolean isOrderCanceled() {
        // A null roll order model counts as not cancelled.
        return getRollOrderModel() != null && getRollOrderModel().allotResult == 10;
    }

    /**
     * allotResult 6 to 9 and 11: the ride is over and is being settled or paid.
     */
    public boolean isOrderFinished() {
        // A missing model yields -2, which matches no finished code, so the result is false.
        int result = getRollOrderModel() == null ? -2 : getRollOrderModel().allotResult;
        return result == 6 || result == 7 || result == 8 || result == 9 || result == 11;
    }

    /**
     * Asks the server to stop pushing the driver's position for this order.
     */
    public void stopDriverLocation() {
        // The view must be a DispatchFragment here; the cast fails for any other view type.
        if (isViewAttached()) {
            ((DispatchFragment) getView()).getCardPresenter().pausePositionPush();
        }
    }

    public void clearRoute() {
        if (isViewAttached()) {
            getView().getOrderController().clearRouteOverlay();
        }
    }

    /**
     * Stops the nearby-car search that feeds the pick-up estimate.
     */
    public void stopEstimate() {
        if (isViewAttached()) {
            // Does nothing while no view is attached, so it is harmless to call during teardown.
            getView().getOrderController().releaseRouteSearch();
        }
    }

    public void dismissCancelDialog() {
        // PatchProxy.proxy is asked first, with this method's fixed id. When its result reports
        // isSupported, the method returns at once without running the body below. The same guard
        // opens many methods and callbacks in this class.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14531, new Class[0], void.class).isSupported) {
            return;
        }
        // Only a dialog that is still on screen is dismissed; a null or already closed dialog is
        // left alone.
        if (cancelDialog != null && cancelDialog.isShowing()) {
            cancelDialog.dismiss();
        }
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    /**
     * get order request id
     * @return order id
     */
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public RollOrderService getOrderModel() {
        return orderModel;
    }

    public String getAddressText() {
        return addressText;
    }

    public void setAddressText(String addressText) {
        this.addressText = addressText;
    }

    public CreateOrderResponseModel getCreateOrderModel() {
        return createOrderModel;
    }

    public void setCreateOrderModel(CreateOrderResponseModel model) {
        createOrderModel = model;
    }

    public UCarOrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(UCarOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public RollOrderModel getRollOrderModel() {
        // Same guard as above, but here a supported result also supplies the model that is
        // returned.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14532, new Class[0], RollOrderModel.class);
        if (result.isSupported) {
            return (RollOrderModel) result.result;
        }
        // Delegates to the service. Many callers read allotResult from this without a null check,
        // so they need a status to have been loaded first.
        return getOrderModel().getRollOrderModel();
    }

    /**
     * cancel order business
     */
    public void onCancelOrderClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14534, new Class[0], void.class).isSupported) {
            return;
        }
        Logger.i("....call onCancelOrder  .....");
        // allotResult -1, 1, 3 or 4 with an order id leads to the fee lookup that ends on the
        // reason screen. allotResult 2 with an order id leads to the fee lookup that ends on a
        // plain confirm dialog. Any other code, or an empty order id, just closes the page. For
        // example, allotResult 3 with orderId "A1" calls requestCancelFee(true), while allotResult
        // 3 with orderId "" calls onCancel().
        boolean needRequestCancelFee = (getRollOrderModel().allotResult == -1
                || getRollOrderModel().allotResult == 1
                || getRollOrderModel().allotResult == 3
                || getRollOrderModel().allotResult == 4)
                && !TextUtils.isEmpty(getOrderId());

        if (needRequestCancelFee) {
            requestCancelFee(true);
        } else if (getRollOrderModel().allotResult == 2 && !TextUtils.isEmpty(getOrderId())) {
            requestCancelFee(false);
        } else {
            onCancel();
        }
    }

    private void onCancel(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14535, new Class[0], void.class).isSupported) {
            return;
        }
        // Skips everything when the view is gone or its activity is already finishing. Otherwise
        // both branches send the same tracking event and finish the page; no server cancel request
        // is sent here.
        if (isViewAttached() && !((BaseFragment) getView()).getActivity().isFinishing()) {
            if (getRollOrderModel().allotResult == 0) {
                TalkingDataAppCpa.onCustEvent9();
                getView().finishPage();
            } else {
                Logger.i("onCustEvent9");
                TalkingDataAppCpa.onCustEvent9();
                getView().finishPage();
            }
        }
    }

    /**
     * Fetches the status once through requestRollOrder, using the same guards as
     * refreshOrderStatusInternal. When a non-null model comes back and the fragment is still
     * added, it repaints through updateOrderView.
     */
    public void refreshOrderStatusWithCallback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14536, new Class[0], void.class).isSupported) {
            return;
        }
        // No order id, no view or no context means there is nothing to poll yet.
        if (TextUtils.isEmpty(getOrderId()) || !isViewAttached() || (mContext == null)) {
            return;
        }
        // A freshly created order whose view order type is 3 is shown from local data by
        // applyFastUseCar, so server polling is skipped for it.
        if (getCreateOrderModel() != null && getView().getOrderType() == 3) {
            return;
        }
        getOrderModel().requestRollOrder(1, getOrderId(), this, new RollOrderHandler.DefaultRollOrderHandler() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRollOrderUpdate(RollOrderModel rollOrderModel) {
                if (PatchProxy.proxy(new Object[]{rollOrderModel}, this, changeQuickRedirect, false, 14585, new Class[]{RollOrderModel.class}, void.class).isSupported) {
                    return;
                }
                // The reply can arrive after the fragment is detached. Repainting at that point
                // would touch a view that is no longer shown.
                if (!isViewAttached() || !((BaseFragment) getView()).isAdded()) {
                    return;
                }
                if (rollOrderModel == null) {
                    return;
                }
                updateOrderView();
            }
        });
    }

    /**
     * Non-forced poll, and the entry point used by the timers and by most callers. It is
     * synchronized together with the forced variant and the shared body.
     */
    public synchronized void refreshOrderStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14537, new Class[0], void.class).isSupported) {
            return;
        }
        refreshOrderStatusInternal(false);
    }

    /**
     * Same as refreshOrderStatus except that it hands force = true to doRollOrder.
     */
    public synchronized void refreshOrderStatusForced() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14538, new Class[0], void.class).isSupported) {
            return;
        }
        refreshOrderStatusInternal(true);
    }

    /**
     * Shared body of both refresh entry points. After the same guards as
     * refreshOrderStatusWithCallback, it calls doRollOrder with the force flag, 0 and the order
     * id, and it repaints on each non-null update.
     */
    private synchronized void refreshOrderStatusInternal(boolean force) {
        // The boolean is boxed as a Byte of 1 or 0 for the proxy call.
        if (PatchProxy.proxy(new Object[]{new Byte(force ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14539, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(getOrderId()) || !isViewAttached() || (mContext == null)) {
            return;
        }
        if (getCreateOrderModel() != null && getView().getOrderType() == 3) {
            return;
        }

        getOrderModel().doRollOrder(force, 0, getOrderId(), this, new RollOrderHandler.DefaultRollOrderHandler() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRollOrderUpdate(RollOrderModel rollOrderModel) {
                if (PatchProxy.proxy(new Object[]{rollOrderModel}, this, changeQuickRedirect, false, 14608, new Class[]{RollOrderModel.class}, void.class).isSupported) {
                    return;
                }
                if (!isViewAttached() || !((BaseFragment) getView()).isAdded()) {
                    return;
                }
                if (rollOrderModel == null) {
                    return;
                }
                updateOrderView();
            }
        });
    }

    /**
     * assign order result
     */
    public void handleAllotResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14540, new Class[0], void.class).isSupported) {
            return;
        }
        // Without a loaded model nothing is posted.
        if (getRollOrderModel() == null) {
            return;
        }
        // Codes 3 and 4 post nothing. Every other code posts true only for 10 (cancelled) and
        // false otherwise. For example, allotResult 7 posts false, 10 posts true and 4 posts
        // nothing.
        if (getRollOrderModel().allotResult != 3 && getRollOrderModel().allotResult != 4) {
            RouteSelectHelper.postCancelStatus(getRollOrderModel().allotResult == 10);
        }
    }

    /**
     * handle result of every status
     */
    public void updateOrderView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14541, new Class[0], void.class).isSupported) {
            return;
        }
        Logger.i("refreshOrderStatus");
        if (getRollOrderModel() == null) {
            return;
        }
        // The dispatcher handles the current code first; the notification card check and the
        // cancel status post follow in that order.
        orderStatusHandler.dispatch(getRollOrderModel().allotResult, getView());

        // The notification card stays only when notificationDisplayFlag is 1 and the order is not
        // cancelled. For example, flag 1 with allotResult 10 still clears it, and flag 0 with any
        // code clears it.
        if (getRollOrderModel().notificationDisplayFlag != 1 || getRollOrderModel().allotResult == 10) {
            getView().getDispatchCard().clearNotificationCard();
        }
        handleAllotResult();
    }

    /**
     * Modify the end point
     */
    public void modifyDownLocation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14542, new Class[0], void.class).isSupported) {
            return;
        }
        Logger.i("modifyDownLocation ");
        if (!isViewAttached()) {
            return;
        }
        // Reads endCityId, endLat, endLon and driverInfo from the model, so it needs a loaded
        // model that carries driver info. Integer.parseInt throws if endCityId is not a whole
        // number.
        RollOrderModel model = getRollOrderModel();
        // The star and city settings in this config reach only the default DownAddressActivity
        // path; the train and airport paths do not pass it on.
        Configs config = new Configs();
        config.showStar = true;
        config.starClickable = true;
        config.starAtLeft = false;
        config.cityClickable = true;
        CityInfo city = BaseDataManager.getInstance().getConfigItem(Integer.parseInt(model.endCityId));
        // Without a city entry no picker can be opened, so an error tip is shown and the method
        // returns.
        if (city == null) {
            if (getView() instanceof BaseFragment) {
                ((BaseFragment) getView()).showErrorTip("获得城市信息失败");
            }
            return;
        }

        BaseCityInfo cityInfo = new BaseCityInfo();
        cityInfo.cityName = city.cityName;
        cityInfo.cityId = model.endCityId;
        // Missing end coordinates also stop the flow with an error tip, and the partly filled
        // cityInfo is discarded.
        if (TextUtils.isEmpty(model.endLat) || TextUtils.isEmpty(model.endLon)) {
            if (getView() instanceof BaseFragment) {
                ((BaseFragment) getView()).showErrorTip("获得下车地点经纬度失败");
            }
            return;
        }
        // The current drop-off point is passed to the picker as the city's centre.
        cityInfo.cityLat = NumberUtils.parseDouble(model.endLat);
        cityInfo.cityLng = NumberUtils.parseDouble(model.endLon);
        cityInfo.showCityName = city.cityName;
        // Copy of the order id used on the default path. The other paths call getOrderId() again,
        // which returns the same field.
        final String orderId1 = getOrderId();
        // orderType 6 opens a train station picker fragment, 8 opens an airport picker activity,
        // and any other type opens the general drop-off address picker.
        if (model.orderType == 6) {
            //trainInfo
            TrainStationInfo trainInfo = new TrainStationInfo();
            trainInfo.cityName = city.cityName;
            trainInfo.lat = model.endLat;
            trainInfo.lng = model.endLon;
            trainInfo.cityId = model.endCityId;
            trainInfo.name = model.endPoint;
            Bundle args = new Bundle();
            args.putInt("cityListType", 254);
            args.putBoolean("fromDispath", true);
            args.putInt("payMode", model.payMode);
            args.putSerializable("cityInfo", cityInfo);
            args.putString("orderId", getOrderId());
            args.putString("startCityId", model.startCityId);
            // The driver's current position goes in as the begin point for the picker.
            args.putString("beginlat", model.driverInfo.lat);
            args.putString("beginlon", model.driverInfo.lon);
            args.putString("title", getMContext().getString(R.string.select_train_station));
            args.putBoolean("isSendTrain", true);
            args.putSerializable("trainstationInfo", trainInfo);
            ((BaseActivity) mContext).showFragment(0, SelectTrainStationFragment.class, args, new ResultCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(Object args) {
                    if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 14616, new Class[]{Object.class}, void.class).isSupported) {
                        return;
                    }
                    Bundle data = (Bundle) args;
                    // Both flags default to true, so a bundle without them counts as paid and
                    // updated. Paid and updated passes the new point on to the map. Paid but not
                    // updated retries the change through requestModifyDestination. Unpaid just
                    // polls the status again.
                    boolean isSuccess = data.getBoolean("isPaySuccess", true);
                    boolean isModifyDownAddressSuccess = data.getBoolean("isModifyDownAddressSuccess", true);
                    if (isSuccess) {
                        if (isModifyDownAddressSuccess) {
                            String lng = data.getString("downlng");
                            String lat = data.getString("downlat");
                            notifyDownLocationChanged(lng, lat);
                        } else {
                            requestModifyDestination(data);

                        }
                    } else {
                        refreshOrderStatus();
                    }
                }
            }, 4);
        } else if (model.orderType == 8) {
            // The airport picker's result comes back to the fragment under request code 10112, the
            // same code that the default picker uses.
            AirportInfo airportInfo = new AirportInfo();
            airportInfo.cityName = city.cityName;
            airportInfo.lat = model.endLat;
            airportInfo.lng = model.endLon;
            airportInfo.cityId = model.endCityId;
            Intent intent = new Intent(((BaseFragment) getView()).getContext(), SelectAirportActivity.class);
            intent.putExtra("orderId", getOrderId());
            intent.putExtra("payMode", model.payMode);
            intent.putExtra("title", ((BaseFragment) getView()).getContext().getString(R.string.select_end_title_cn));
            intent.putExtra("startCityId", model.startCityId);
            intent.putExtra("cityInfo", cityInfo);
            intent.putExtra("fromDispath", true);
            intent.putExtra("beginlat", model.driverInfo.lat);
            intent.putExtra("beginlon", model.driverInfo.lon);
            intent.putExtra("AirportInfo", airportInfo);
            intent.putExtra("cityListType", 251);
            // The picker starts only when the view is a DispatchFragment; otherwise the intent is
            // built and then dropped.
            if (isViewAttached() && (getView() instanceof DispatchFragment)) {
                ((DispatchFragment) getView()).startActivityForResult(intent, 10112);
            }
        } else {
            // The default picker gets the current end coordinates as lat and lng, with up_address
            // false and the star and city config.
            Intent intent = new Intent(getMContext(), DownAddressActivity.class);
            intent.putExtra("orderId", orderId1);
            intent.putExtra("payMode", model.payMode);
            intent.putExtra("startCityId", model.startCityId);
            intent.putExtra("title", ((BaseFragment) getView()).getContext().getString(R.string.select_end_title_cn));
            intent.putExtra("up_address", false);
            intent.putExtra("beginlat", model.driverInfo.lat);
            intent.putExtra("beginlon", model.driverInfo.lon);
            intent.putExtra("lat", model.endLat);
            intent.putExtra("lng", model.endLon);
            intent.putExtra("fromDispath", true);
            intent.putExtra("cityInfo", cityInfo);
            intent.putExtra("cityListType", 250);
            intent.putExtra("config", config);
            // Same guard as the airport path: no DispatchFragment means no picker.
            if (isViewAttached() && (getView() instanceof DispatchFragment)) {
                ((DispatchFragment) getView()).startActivityForResult(intent, 10112);

            }
        }

    }

    private void requestModifyDestination(final Bundle data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14543, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        // The train picker supplies a ready ModifyDestinationRequest in the bundle; without one,
        // this method does nothing.
        final ModifyDestinationRequest request = (ModifyDestinationRequest) data.getSerializable("modifyDestinationRequest");
        if (request != null) {
            // The money check is turned off on the request. This method is entered only after the
            // picker reported isPaySuccess, either directly or through the retry dialog, which
            // resends the same bundle.
            request.setNeedCheckMoney(false);
            MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<ModifyDestinationResponse>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean needShowLoading() {
                    // Shows the loading indicator for the whole request.
                    return true;
                }

                @Override
                public boolean onError(boolean b, Object o) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(b ? (byte) 1 : (byte) 0), o}, this, changeQuickRedirect, false, 14618, new Class[]{boolean.class, Object.class}, boolean.class);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    // A transport error offers the retry dialog, which resends this same bundle.
                    showModifyFailDialog(data);
                    return false;
                }

                @Override
                public boolean onResponse(HttpMapiResponse<ModifyDestinationResponse> modifyDestinationResponseHttpMapiResponse) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{modifyDestinationResponseHttpMapiResponse}, this, changeQuickRedirect, false, 14617, new Class[]{HttpMapiResponse.class}, boolean.class);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    if (isViewAttached() && modifyDestinationResponseHttpMapiResponse != null && modifyDestinationResponseHttpMapiResponse.getContent() != null) {
                        // On success the map is told the actual drop-off point. errorType "1"
                        // offers a retry, "4" shows the server message as a toast, and any other
                        // error type shows nothing.
                        if (modifyDestinationResponseHttpMapiResponse.getContent().isSuccess()) {
                            // The arguments go longitude first, matching
                            // notifyDownLocationChanged(lng, lat).
                            notifyDownLocationChanged(request.getActualOffLon(), request.getActualOffLat());
                        } else {
                            if (StringUtils2.isEqual(modifyDestinationResponseHttpMapiResponse.getContent().getErrorType(), "1")) {
                                showModifyFailDialog(data);
                            } else if (StringUtils2.isEqual(modifyDestinationResponseHttpMapiResponse.getContent().getErrorType(), "4")) {
                                getView().showToast(modifyDestinationResponseHttpMapiResponse.getContent().getMsg());
                            }

                        }
                    }
                    return false;
                }

            });
        }
    }

    private void showModifyFailDialog(final Bundle data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14544, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        // The left button does nothing and the right button resends the same request, so the rider
        // can retry until it succeeds or until they close the dialog.
        DialogParams dialogParams = DialogParams.noTitleOneDescTwoBtn(mContext.getResources().getString(R.string.modify_down_address_fail),
                mContext.getResources().getString(R.string.dialog_close),
                mContext.getResources().getString(R.string.dialog_refresh)
        );

        CommonAlertDialog diolog = new CommonAlertDialog();
        diolog.show(mContext, dialogParams, new DialogCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLeftButtonClick(int id) {
            }

            @Override
            public void onRightButtonClick(int id) {
                if (PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 14619, new Class[]{int.class}, void.class).isSupported) {
                    return;
                }
                requestModifyDestination(data);
            }
        });
    }

    /**
     * Notify down point switch
     */
    public void notifyDownLocationChanged(String lng, String lat) {
        if (PatchProxy.proxy(new Object[]{lng, lat}, this, changeQuickRedirect, false, 14545, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        // The keys downlng and downlat are the same keys that onDownLocationResult reads back.
        Intent intent = new Intent();
        intent.putExtra("downlng", lng);
        intent.putExtra("downlat", lat);
        getView().getOrderController().onDestinationModified(intent);
    }

    /**
     * Modify address back
     */
    public void onModifyLocationSuccess(Intent result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 14546, new Class[]{Intent.class}, void.class).isSupported) {
            return;
        }
        if (!isViewAttached()) {
            return;
        }
        ((OrderPresenterCallback) getView()).showToast(mContext.getString(R.string.action_modify_location_success), true);
        Logger.i("onRoll+action_modify_location_success");
        // After the success toast, the status is polled once so the view shows the server's copy
        // of the order.
        refreshOrderStatus();
    }

    /**
     * DropOff returns
     */
    public void onDownLocationResult(Intent result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 14547, new Class[]{Intent.class}, void.class).isSupported) {
            return;
        }
        // The intent must carry extras. Both strings go through NumberUtils.parseDouble, and
        // GeoPoint takes latitude first, so lat is passed before lng.
        String lng = result.getExtras().getString("downlng");
        String lat = result.getExtras().getString("downlat");
        final GeoPoint endPoint = new GeoPoint(NumberUtils.parseDouble(lat), NumberUtils.parseDouble(lng));
        GeoPoint startPoint = getView().getOrderController().getStartPoint();
        // The new drop-off is framed now; the route to it is drawn when the refreshed order comes
        // back with the new end point.
        getView().getOrderController().zoomToPoints(startPoint, endPoint);
    }

    /**
     * Prompt box for if the current airport order is taken over
     */
    public void showPickUpMessage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14548, new Class[0], void.class).isSupported) {
            return;
        }
        // Only a DispatchFragment view with a loaded model gets the dialog.
        if (isViewAttached() && (getView() instanceof DispatchFragment)) {
            if (getRollOrderModel() == null) {
                return;
            }
            RollOrderModel model = getRollOrderModel();
            noticeDialog = new AirportPickupDialog((DispatchFragment) getView());
            // pickUpMsg can hold the two characters backslash and n. replace turns each such pair
            // into a real line break, so a message of that form shows on two lines.
            noticeDialog.showPickupDialog(mContext, model.pickUpMsg.replace("\\n", "\n"));
        }
    }

    public void shareTravel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14549, new Class[0], void.class).isSupported) {
            return;
        }
        if (!isViewAttached()) {
            return;
        }
        if (getRollOrderModel() == null) {
            return;
        }
        // The model is captured now, so the share dialog uses isShowEndPoint as it was when the
        // request was sent.
        final RollOrderModel model = getRollOrderModel();
        final ShareTravelRequest request = new ShareTravelRequest();
        // Uses the orderId field directly; getOrderId() would return the same value.
        request.setOrderId(orderId);
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<ShareTravelResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onResponse(HttpMapiResponse<ShareTravelResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 14620, new Class[]{HttpMapiResponse.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // The share dialog appears only while the fragment is added, and the view must be
                // a DispatchFragment for the cast that follows.
                if (response != null && response.getContent() != null && isViewAttached() && ((BaseFragment) getView()).isAdded()) {
                    ((DispatchFragment) getView()).showShareDialog(response.getContent().getDialogdto(), model.isShowEndPoint);
                }
                return false;
            }

            @Override
            public boolean onError(boolean b, Object o) {
                return false;
            }
        });
    }

    public AirportPickupDialog getNoticeDialog() {
        return noticeDialog;
    }

    public void requestCancelFee(final boolean needReason) {
        if (PatchProxy.proxy(new Object[]{new Byte(needReason ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14551, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // Without a context no request is sent. The line after it needs a loaded model.
        if (mContext == null) {
            return;
        }
        // allotResult is remembered now, so that a reply arriving after the status has moved on is
        // dropped instead of showing an outdated fee.
        final int allotResult = getRollOrderModel().allotResult;

        CancelFeeRequest request = new CancelFeeRequest();
        request.setOrderId(getOrderId());
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<CancelFeeResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onResponse(HttpMapiResponse<CancelFeeResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 14621, new Class[]{HttpMapiResponse.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Returns true, the only true return in this callback, when the view is gone or
                // the status has changed since the request was sent.
                if (!isViewAttached() || allotResult != getRollOrderModel().allotResult) {
                    return true;
                }

                if (response != null && response.getContent() != null && isViewAttached() && ((BaseFragment) getView()).isAdded()) {
                    Logger.i("viewModelCancelFee.sendRequestCancelFee sucess");
                    // needReason picks the follow-up: true leads to handleCancelFeeWithReason,
                    // false leads to showCancelConfirmDialog.
                    if (needReason) {
                        handleCancelFeeWithReason(response.getContent());
                    } else {
                        showCancelConfirmDialog(response.getContent());
                    }
                }

                return false;
            }

            @Override
            public boolean onError(boolean b, Object o) {
                return false;
            }
        });
    }

    private void showCancelConfirmDialog(CancelFeeResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 14552, new Class[]{CancelFeeResponse.class}, void.class).isSupported) {
            return;
        }
        if (mContext == null) {
            return;
        }
        // A fee case needs a non-empty description list. With no descriptions, no dialog is shown
        // and the cancel stops here.
        if (response.isPayment()) {
            Logger.i("需扣费");
            List<String> descs = response.getDescList();
            if (descs == null || descs.size() <= 0) {
                return;
            }
            // The descriptions are joined into one rich text body under the confirm title.
            DialogParams cancelDialogParams = DialogParams.oneTitleOneDescTwoBtn(mContext.getString(R.string.queding_quxiao),
                    RichTextHelper.joinHtmlParts(descs),
                    mContext.getString(R.string.bu_quxiao),
                    mContext.getString(R.string.queding_quxiao_btn)
            );

            CommonAlertDialog diolog = new CommonAlertDialog();
            cancelDialog = diolog.show(mContext, cancelDialogParams, new DialogCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLeftButtonClick(int id) {
                    if (PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 14622, new Class[]{int.class}, void.class).isSupported) {
                        return;
                    }
                    MonitorManager.getInstance().recordSimpleEvent(mContext, "PCQX_bqx");

                }

                @Override
                public void onRightButtonClick(int id) {
                    if (PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 14623, new Class[]{int.class}, void.class).isSupported) {
                        return;
                    }
                    MonitorManager.getInstance().recordSimpleEvent(mContext, "PCQX_qx");
                    // Confirming cancels with empty reason text and an empty reason id.
                    cancelOrder("", "");
                }
            });
            // The show event is recorded right after the dialog is built, with the same name in
            // both branches.
            MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_cxqdqxtc_show");

        } else {
            Logger.i("其他");
            // No fee: a title-only dialog. Confirming cancels only while the view is attached.
            DialogParams dhParam = DialogParams.oneTitleTwoBtn(mContext.getString(R.string.send_title_quxiao), mContext.getString(R.string.bu_quxiao), mContext.getString(R.string.queding_quxiao_btn));

            CommonAlertDialog diolog = new CommonAlertDialog();
            cancelDialog = diolog.show(mContext, dhParam, new DialogCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLeftButtonClick(int id) {

                }

                @Override
                public void onRightButtonClick(int id) {
                    if (PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 14624, new Class[]{int.class}, void.class).isSupported) {
                        return;
                    }
                    if (!isViewAttached()) {
                        return;
                    }
                    MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_qdqxtc_qdclick");
                    cancelOrder("", "");
                }
            });
            MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_cxqdqxtc_show");

        }

    }

    private void handleCancelFeeWithReason(CancelFeeResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 14553, new Class[]{CancelFeeResponse.class}, void.class).isSupported) {
            return;
        }
        // Fee case: a confirm dialog comes first, then the reason screen. No-fee case: straight to
        // the reason screen. Both open CancelOrderActivity with request code 10202 and pass the
        // two fee values from the response.
        if (!isViewAttached() || mContext == null || !((BaseFragment) getView()).isAdded()) {
            return;
        }

        // fee, fill fee reason
        if (response.isPayment()) {
            Logger.i("需要到取消原因页面");
            List<String> descs = response.getDescList();
            // As in the confirm dialog, a fee without descriptions ends the flow silently.
            if (descs == null || descs.isEmpty()) {
                return;
            }
            DialogParams cancelDialogParams = DialogParams.oneTitleOneDescTwoBtn(mContext.getString(R.string.queding_quxiao),
                    RichTextHelper.joinHtmlParts(descs),
                    mContext.getString(R.string.bu_quxiao),
                    mContext.getString(R.string.queding_quxiao_btn)
            );

            CommonAlertDialog diolog = new CommonAlertDialog();
            cancelDialog = diolog.show(mContext, cancelDialogParams, new DialogCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLeftButtonClick(int id) {
                    if (PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 14586, new Class[]{int.class}, void.class).isSupported) {
                        return;
                    }
                    MonitorManager.getInstance().recordSimpleEvent(mContext, "PCQX_bqx");

                }

                @Override
                public void onRightButtonClick(int id) {
                    if (PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 14587, new Class[]{int.class}, void.class).isSupported) {
                        return;
                    }
                    if (!isViewAttached()) {
                        return;
                    }
                    MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_qdqxtc_qdclick");

                    // This path sends no cancel request from here; it only opens
                    // CancelOrderActivity with the order id and the fees.
                    Intent intent = new Intent(mContext, CancelOrderActivity.class);
                    intent.putExtra("orderId", getOrderId());
                    intent.putExtra("precancelfee", response.getPreCancelFee());
                    intent.putExtra("pickupvipcancelfee", response.getPickupVipCancelFee());
                    ((DispatchFragment) getView()).startActivityForResult(intent, 10202);
                }
            });

        } else {
            if (!isViewAttached()) {
                return;
            }
            Logger.i("不需扣费,填写原因");
            Intent intent = new Intent(mContext, CancelOrderActivity.class);
            intent.putExtra("orderId", getOrderId());
            intent.putExtra("precancelfee", response.getPreCancelFee());
            intent.putExtra("pickupvipcancelfee", response.getPickupVipCancelFee());
            ((DispatchFragment) getView()).startActivityForResult(intent, 10202);
        }
    }

    private void cancelOrder(String text, String cancelId) {
        if (PatchProxy.proxy(new Object[]{text, cancelId}, this, changeQuickRedirect, false, 14554, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        if (mContext == null) {
            return;
        }
        // Ordinary cancels always send isDegradeOrder false; only the degrade dialog's left button
        // passes true.
        requestCancelWithLocation(text, cancelId, false);
    }

    private void requestCancelWithLocation(String text, String id, boolean isDegradeOrder) {
        if (PatchProxy.proxy(new Object[]{text, id, new Byte(isDegradeOrder ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14555, new Class[]{String.class, String.class, boolean.class}, void.class).isSupported) {
            return;
        }
        if (mContext == null) {
            return;
        }
        // The request is built before the location lookup. The GPS fields and the device id are
        // filled in afterwards, just before sending.
        final CancelOperaterRequest request = new CancelOperaterRequest();
        request.setOrderId(getOrderId());
        request.setDesc(text);
        request.setDescId(id);
        request.setIsDegradeOrder(isDegradeOrder);
        LocationRequester.requestLocation(new LocationCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLocationResult(LocationResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 14588, new Class[]{LocationResult.class}, void.class).isSupported) {
                    return;
                }
                // A null result still sends the request, with the GPS fields left unset.
                if (result != null) {
                    request.gpsLatitude = result.getLatitude();
                    request.gpsLongitude = result.getLongitude();
                }
                sendCancelRequest(request);
            }

            @Override
            public void onLocationFailed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14589, new Class[0], void.class).isSupported) {
                    return;
                }
                // Location failure and timeout both fall back to the app's last stored position.
                sendCancelWithLastLocation(request);
            }

            @Override
            public void onLocationTimeout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14590, new Class[0], void.class).isSupported) {
                    return;
                }
                sendCancelWithLastLocation(request);
            }

        });
    }

    private void sendCancelWithLastLocation(CancelOperaterRequest request) {
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 14556, new Class[]{CancelOperaterRequest.class}, void.class).isSupported) {
            return;
        }
        // Without a config holder, the request goes out with no GPS fields.
        if (PilotApp.getInstance().configHolder != null) {
            request.gpsLatitude = PilotApp.getInstance().configHolder.getLatitude();
            request.gpsLongitude = PilotApp.getInstance().configHolder.getLongitude();
        }
        sendCancelRequest(request);
    }


    private void sendCancelRequest(CancelOperaterRequest request) {
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 14557, new Class[]{CancelOperaterRequest.class}, void.class).isSupported) {
            return;
        }
        // The device id is set on every cancel request, whichever location path led here.
        request.deviceId = DeviceIdProvider.getDeviceId();
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<Object>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onResponse(HttpMapiResponse<Object> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 14591, new Class[]{HttpMapiResponse.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // A null response or a detached view leaves the page open. Otherwise two events
                // are recorded, a toast is shown and the page is finished. onError does nothing,
                // so a failed cancel leaves the page as it was.
                if (response == null || !isViewAttached()) {
                    return false;
                }
                MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_qxcg_show");
                // The second event name is the view's track prefix followed by a fixed suffix.
                MonitorManager.getInstance().recordSimpleEvent(mContext, getView().getTrackPrefix() + "qxcgjl");
                getView().showToast(mContext.getString(R.string.wait_cancel_success), true);
                TalkingDataAppCpa.onCustEvent9();
                Logger.i("closeDispatch");
                getView().finishPage();
                return false;
            }

            @Override
            public boolean onError(boolean b, Object o) {
                return false;
            }
        });
    }

    public void submitCancelOrder() {
        UCarOrderInfo currentOrder;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14558, new Class[0], void.class).isSupported) {
            return;
        }

        // Resubmits getOrderInfo() as a new order, and the retry dialogs below call it again after
        // changing flags. It needs a context, a view and a dispatch card, and getOrderInfo() must
        // be set.
        if (mContext == null || getView() == null || getView().getDispatchCard() == null) {
            return;
        }
        // Offline: the card shows its failure state, a toast explains the problem, and nothing is
        // sent.
        if (isViewAttached() && !ConnectivityUtils.isNetworkConnected()) {
            getView().getDispatchCard().setFailureCardState(true);
            String errorMsg = mContext.getString(R.string.network_exception_note);
            getView().showToast(errorMsg);
            return;
        }

        // The card, the route overlay and the status dispatcher are reset before the submit, so
        // nothing from the old order is left on screen while the new order is created.
        getView().getDispatchCard().resetState();

        getView().getOrderController().clearRouteOverlay();
        orderStatusHandler.clear();

        currentOrder = getOrderInfo();
        // The duplicate check is turned off on the shared order info in place, and it stays off
        // for later resubmits.
        currentOrder.checkDuplicate = false;
        new OrderSubmitter().doSubmitOrder((BaseActivity) mContext, currentOrder, true, new UCarOrderCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void prepare() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14592, new Class[0], void.class).isSupported) {
                    return;
                }
                // Clears the card's failure state as the submit begins.
                if (isViewAttached() && isViewAttached() && getView().getDispatchCard() != null) {
                    getView().getDispatchCard().setFailureCardState(false);
                }
            }

            @Override
            public void onOrderResult(UCarOrderInfo orderInfo, Object data) {
                if (PatchProxy.proxy(new Object[]{orderInfo, data}, this, changeQuickRedirect, false, 14593, new Class[]{UCarOrderInfo.class, Object.class}, void.class).isSupported) {
                    return;
                }
                if (isViewAttached() && isViewAttached() && getView().getDispatchCard() != null) {
                    getView().getDispatchCard().setFailureCardState(false);
                }

                if (data != null) {
                    final CreateOrderResponseModel responseModel = (CreateOrderResponseModel) data;
                    if (isViewAttached() && getView().getDispatchCard() != null) {
                        getView().getDispatchCard().setFailureCardState(true);
                    }

                    // Create status 0 adopts the new order id and model, clears hasRefreshed and
                    // runs refreshOnStart, so the new order is refreshed once when needRefresh is
                    // set. Any other status shows the server message, if there is one.
                    if (responseModel.getCreateStatus() == 0) {
                        createOrderSuccess = true;

                        setOrderId(responseModel.getOrderId());
                        setCreateOrderModel(responseModel);
                        if (isViewAttached()) {
                            hasRefreshed = false;
                            refreshOnStart();
                        }
                    } else if (!TextUtils.isEmpty(responseModel.getMessage())) {
                        SnackBarHelper.showText(mContext, responseModel.getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMessage}, this, changeQuickRedirect, false, 14594, new Class[]{int.class, String.class}, void.class).isSupported) {
                    return;
                }
                if (isViewAttached() && getView() != null && getView().getDispatchCard() != null) {
                    getView().getDispatchCard().setFailureCardState(true);
                }
                // -14 and -18 offer two buttons: the left closes with the order info and the right
                // resubmits. -15 asks for a driver first. -16 shows the stop-service dialog. -19,
                // -20 and -21 show the server message or a default text, and -20 and -21 also
                // close. -12 reads errorMessage as JSON. Any other code only sets the failure
                // card.
                if (errorCode == -14) {
                    DialogParams dialogParams = DialogParams.oneTitleTwoBtn(errorMessage, "去看看", "继续叫车");

                    CommonAlertDialog diolog = new CommonAlertDialog();
                    diolog.show(((DispatchFragment) getView()).getContext(), dialogParams, new DialogCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onLeftButtonClick(int id) {
                            if (PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 14595, new Class[]{int.class}, void.class).isSupported) {
                                return;
                            }
                            getView().closeWithOrderInfo();
                        }

                        @Override
                        public void onRightButtonClick(int id) {
                            if (PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 14596, new Class[]{int.class}, void.class).isSupported) {
                                return;
                            }
                            // The -14 retry clears the float-factor and scheme checks, turns the
                            // exclusive check on and clears driverId before resubmitting.
                            getOrderInfo().needCheckFloatFactor = false;
                            getOrderInfo().checkSchemeId = false;
                            getOrderInfo().setCheckExclusive(true);
                            getOrderInfo().driverId = "";
                            submitCancelOrder();
                        }
                    });
                } else if (errorCode == -15) {
                    showDriverGroup(currentOrder);
                } else if (errorCode == -16) {
                    // Service has been shut down.
                    Bundle args = new Bundle();
                    args.putString("copyWriting", errorMessage);
                    ((BaseActivity) mContext).showFragment(R.id.base_extra_layout, StopServiceDialogFragment.class, args, null, 4);
                } else if (errorCode == -18) {
                    DialogParams dialogParams = DialogParams.oneTitleTwoBtn(errorMessage, "去看看", "继续叫车");

                    CommonAlertDialog diolog = new CommonAlertDialog();
                    diolog.show(((DispatchFragment) getView()).getContext(), dialogParams, new DialogCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onLeftButtonClick(int id) {
                            if (PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 14597, new Class[]{int.class}, void.class).isSupported) {
                                return;
                            }
                            getView().closeWithOrderInfo();
                        }

                        @Override
                        public void onRightButtonClick(int id) {
                            if (PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 14598, new Class[]{int.class}, void.class).isSupported) {
                                return;
                            }
                            // The -18 retry changes currentOrder, which is the same object that
                            // getOrderInfo() returned at submit time, so the cleared checks carry
                            // into the resubmit.
                            currentOrder.checkSchemeId = false;
                            currentOrder.needCheckFloatFactor = false;
                            submitCancelOrder();
                        }
                    });
                } else if (errorCode == -19) {
                    if (!TextUtils.isEmpty(errorMessage)) {
                        SnackBarHelper.showText(mContext, errorMessage, true);
                    } else {
                        SnackBarHelper.showText(mContext, mContext.getResources().getString(R.string.dispatch_car_group_invain), true);
                    }
                } else if (errorCode == -20) { // Match timeout failed.
                    if (!TextUtils.isEmpty(errorMessage)) {
                        SnackBarHelper.showText(mContext, errorMessage, true);
                    } else {
                        SnackBarHelper.showText(mContext, mContext.getResources().getString(R.string.dispatch_fail_timeout), true);
                    }
                    getView().closeWithOrderInfo();
                } else if (errorCode == -21) { // Price system changed.
                    if (!TextUtils.isEmpty(errorMessage)) {
                        SnackBarHelper.showText(mContext, errorMessage, true);
                    } else {
                        SnackBarHelper.showText(mContext, mContext.getResources().getString(R.string.dispatch_price_system_change), true);
                    }
                    getView().closeWithOrderInfo();
                } else if (errorCode == -12) {
                    try {
                        // errorMessage is parsed as a JSON object. optString gives an empty string
                        // when errorMsg is absent, and that selects the default text. A parse
                        // error is only printed, which leaves the page open with no message.
                        JSONObject jsonObject = new JSONObject(errorMessage);
                        if (!jsonObject.optString("errorMsg").isEmpty()) {
                            SnackBarHelper.showText(mContext, jsonObject.optString("errorMsg"), false);
                        } else {
                            SnackBarHelper.showText(mContext, mContext.getResources().getString(R.string.dispatch_not_match_company_rule), false);
                        }
                        getView().closeWithOrderInfo();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void showDriverGroup(UCarOrderInfo orderInfo) {
        if (PatchProxy.proxy(new Object[]{orderInfo}, this, changeQuickRedirect, false, 14559, new Class[]{UCarOrderInfo.class}, void.class).isSupported) {
            return;
        }
        // Asks for drivers around the order's start point, for its car types, time and start city.
        DriverGroupRequest driverGroupRequest = new DriverGroupRequest();
        driverGroupRequest.setStartlatitude(orderInfo.startlatitude);
        driverGroupRequest.setStartlongitude(orderInfo.startlongitude);
        driverGroupRequest.setCarTypeIds(orderInfo.carTypeIds);
        driverGroupRequest.setOrderTime(orderInfo.orderTime);
        driverGroupRequest.setStartCityId(orderInfo.startCityId);
        MapiClient.send(this, driverGroupRequest, new MapiCallback<HttpMapiResponse<DriverGroupResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onResponse(HttpMapiResponse<DriverGroupResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 14599, new Class[]{HttpMapiResponse.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (response == null || response.getContent() == null) {
                    return false;
                }
                ArrayList<DriverGroup> resultList = response.getContent().getDriverList();
                // An empty list does nothing. Otherwise a driver picker is pushed, and the chosen
                // driver's id is put on the order before it is resubmitted.
                if (!resultList.isEmpty()) {

                    Bundle args = new Bundle();
                    args.putSerializable("driver_group", resultList);
                    ResultCallback callback = new ResultCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onResult(Object result) {
                            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 14600, new Class[]{Object.class}, void.class).isSupported) {
                                return;
                            }
                            // A null result from the picker ends here, and the order is not
                            // resubmitted.
                            if (result == null) {
                                return;
                            }
                            String selectDriverId = (String) result;
                            if (!isViewAttached()) {
                                return;
                            }
                            getOrderInfo().driverId = selectDriverId;
                            getOrderInfo().setCheckExclusive(false); // after choose a person
                            submitCancelOrder();
                        }

                    };

                    DriverGroupFragment driverGroupFragment = (DriverGroupFragment) BaseFragment.createFragment(mContext, DriverGroupFragment.class, args, callback);
                    driverGroupFragment.setAnimationType(4);
                    ((BaseActivity) mContext).pushFragment(driverGroupFragment);
                    return false;
                }
                return false;
            }

            @Override
            public boolean onError(boolean b, Object o) {
                return false;
            }
        });
    }

    public void scheduleRollOrder() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14560, new Class[0], void.class).isSupported) {
            return;
        }
        // Codes 2 and -1 poll with the down timer, and any other code switches to the up timer.
        // Repeated calls add no timers, because each start method does nothing while its timer
        // exists.
        if (getRollOrderModel().allotResult == 2 || getRollOrderModel().allotResult == -1) {
            startRollOrderDownTimer();
        } else {
            startRollOrderUpTimer();
        }
    }

    private void startRollOrderDownTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14561, new Class[0], void.class).isSupported) {
            return;
        }
        if (rollOrderDownTimer == null) {
            // The interval arrives in seconds from the rule config, and 0 becomes 5. For example,
            // an interval of 5 gives a tick every 5000 ms for 3,600,000 ms, which is about 720
            // polls.
            int interval = RuleConfig.getInstance().getDispatchQueryInterval();
            if (interval == 0) {
                Logger.d("rollOrderZero ==interval " + interval + "ROLL_ORDER_TIME3600");
                interval = 5;
            }
            // 900 * 4 * 1000 ms is one hour of polling in total.
            rollOrderDownTimer = new RollOrderTimer(900 * 4 * 1000, interval * 1000);

            rollOrderDownTimer.start();
        }
    }

    private void startRollOrderUpTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14562, new Class[0], void.class).isSupported) {
            return;
        }
        if (rollOrderUpTimer == null) {
            // Switching to the up timer stops the down timer first.
            cancelRollOrderDownTimer();

            int interval = RuleConfig.getInstance().getAfterDriverConfirmQueryInterval();
            // As above, but 0 becomes 9 seconds, which is 9000 ms between polls.
            if (interval == 0) {
                Logger.d("rollOrderZero ==interval " + interval + "ROLL_ORDER_TIME3600");
                interval = 9;
            }
            rollOrderUpTimer = new RollOrderTimer(900 * 4 * 1000, interval * 1000);

            rollOrderUpTimer.start();
        }
    }

    public void startRollOrderTimers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14563, new Class[0], void.class).isSupported) {
            return;
        }
        // Cancels both timers and sets them to null, so the next scheduleRollOrder call creates
        // and starts a new one.
        cancelRollOrderDownTimer();
        cancelRollOrderUpTimer();
    }

    private void cancelRollOrderDownTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14564, new Class[0], void.class).isSupported) {
            return;
        }
        // Cancelling a timer that is already null is a no-op.
        if (rollOrderDownTimer != null) {
            Logger.i("cancelRollOrderDownTimer call");
            rollOrderDownTimer.cancel();
            rollOrderDownTimer = null;
        }
    }

    private void cancelRollOrderUpTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14565, new Class[0], void.class).isSupported) {
            return;
        }
        if (rollOrderUpTimer != null) {
            Logger.i("cancelRollOrderDownTimer call");
            rollOrderUpTimer.cancel();
            rollOrderUpTimer = null;
        }
    }

    /**
     * An inner class, not a static one, so its callbacks can call the presenter's refresh and
     * timer methods. Each tick polls once while a view is attached. On finish it polls one last
     * time and then stops both timers, so polling ends after the hour unless scheduleRollOrder
     * runs again.
     */
    public class RollOrderTimer extends CountDownTimer {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public RollOrderTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            Logger.d("RollOrderTimer countDownInterval" + countDownInterval + " " + millisInFuture);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 14625, new Class[]{long.class}, void.class).isSupported) {
                return;
            }
            Logger.d("RollOrderTimer onTick" + millisUntilFinished / 1000);
            // A tick after the view is gone does nothing, but the timer keeps running until it is
            // cancelled or finishes.
            if (!isViewAttached()) {
                return;
            }
            refreshOrderStatus();
        }

        @Override
        public void onFinish() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14626, new Class[0], void.class).isSupported) {
                return;
            }
            if (!isViewAttached()) {
                return;
            }
            Logger.d("RollOrderTimer onFinish");
            refreshOrderStatus();
            startRollOrderTimers();
        }
    }

    public void setDispatchFragment(DispatchFragment fragment) {
        dispatchFragment = fragment;
    }

    public DispatchFragment getDispatchFragment() {
        return dispatchFragment;
    }

    public boolean isPayerOfOrder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14566, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True only when payMode is 4 and the rider is flagged as the payer. For example, payMode
        // 4 with isPayer false gives false.
        return getRollOrderModel().payMode == 4 && getRollOrderModel().isPayer == true ? true : false;
    }

    public boolean isPartyPaidByOthers() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14567, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True for a party order with partyPayType 2 when the current user is not the passenger.
        return getRollOrderModel().isParty
                && getRollOrderModel().partyPayType == 2
                && !getRollOrderModel().isPassenger;
    }

    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14568, new Class[0], void.class).isSupported) {
            return;
        }
        if (isViewAttached() && getRollOrderModel() != null) {
            refreshOnStart();
            // Codes 0 and 6, and a view order type of 3, skip this poll. On the first resume with
            // needRefresh set, refreshOnStart may already have polled once, so two polls can go
            // out.
            boolean needRefreshOrderStatus = getRollOrderModel().allotResult != 0
                    && getRollOrderModel().allotResult != 6
                    && getView().getOrderType() != 3;
            if (needRefreshOrderStatus) {
                refreshOrderStatus();
            }
        }
    }

    public void refreshOnStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14569, new Class[0], void.class).isSupported) {
            return;
        }
        // Runs at most once until hasRefreshed is cleared. A false needRefresh still marks it as
        // done.
        if (!hasRefreshed && isViewAttached()) {
            if (needRefresh) {
                if (getCreateOrderModel() != null && getView().getOrderType() == 3) {
                    // A just-created order of type 3 is drawn from local data instead of from a
                    // server fetch.
                    applyFastUseCar();
                } else {
                    refreshOrderStatus();
                }
            }
            hasRefreshed = true;
        }
    }

    private void applyFastUseCar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14570, new Class[0], void.class).isSupported) {
            return;
        }
        // Needs the create response as well as the order info, because the countdown and
        // choiceDesc are read from it.
        if (mContext == null || !isViewAttached() || getOrderInfo() == null) {
            return;
        }

        // Writes directly into the shared roll order model: the start place from the order info,
        // allotResult 2, the countdown and the descriptions. It then repaints through
        // updateOrderView.
        getRollOrderModel().startPlace = getOrderInfo().startpoint;
        getRollOrderModel().allotResult = 2;
        // countDownSec comes from the create response and is parsed as a long, and an empty value
        // falls back to 90. For example, "60" gives 60 and "" gives 90. A non-numeric value makes
        // Long.parseLong throw.
        getRollOrderModel().countDownSec = !TextUtils.isEmpty(getCreateOrderModel().countDownSec)
                ? Long.parseLong(getCreateOrderModel().countDownSec) : 90;
        getRollOrderModel().orderTypeDesc = mContext.getString(R.string.fast_use_car);
        getRollOrderModel().choiceDesc = getCreateOrderModel().choiceDesc;
        updateOrderView();
    }

    public void checkDegradeDispatch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14571, new Class[0], void.class).isSupported) {
            return;
        }
        final RollOrderModel model = getRollOrderModel();
        // Without permission to degrade, it goes straight to the share dialog. With permission but
        // a dialog already created, it does nothing.
        if (!canDegradeDispatch || degradeDialog != null) {
            if (!canDegradeDispatch) {
                showShareDialog();
            }
            return;
        }
        // The route time is measured for the drive from the pickup point to the driver's current
        // position.
        DrivingRouteHelper.drivingRoute(NumberUtils.parseDouble(model.startLat), NumberUtils.parseDouble(model.startLon),
                NumberUtils.parseDouble(model.driverInfo.lat), NumberUtils.parseDouble(model.driverInfo.lon), new DrivingRouteHelper.RouteCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onRouteResult(RouteInfo routeInfo) {
                        if (PatchProxy.proxy(new Object[]{routeInfo}, this, changeQuickRedirect, false, 14601, new Class[]{RouteInfo.class}, void.class).isSupported) {
                            return;
                        }
                        if (routeInfo == null || mContext == null) {
                            return;
                        }
                        // Only a drive longer than luxuryWaitTime offers the degrade. For example,
                        // with a wait limit of 10, a route time of 12 shows the dialog, while a
                        // route time of 8 goes to the share dialog.
                        if (routeInfo.time > model.luxuryWaitTime) {
                            showDegradeTip = false;
                            // Each "#" in the description becomes the route time, and that time is
                            // highlighted in the text. The 15 passed next goes to the timer dialog
                            // unchanged.
                            String message = model.luxuryDegradeDesc.replace("#", String.valueOf(routeInfo.time));
                            AlertDialogParams degradeParams = AlertDialogParams.create(
                                    RichTextHelper.highlightText(mContext, message, routeInfo.time, 0.0F),
                                    15L,
                                    mContext.getString(R.string.degrade_dialog_left_btn_text),
                                    mContext.getString(R.string.degrade_dialog_right_btn_text),
                                    0, true);
                            // Checked again inside the callback, because the route reply arrives
                            // after the check at the top.
                            if (degradeDialog == null) {
                                degradeDialog = new TimerAlertDialog();
                                degradeDialog.show(mContext, degradeParams, new TimerDialogCallback() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onLeftButtonClick(int id) {
                                        if (PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 14602, new Class[]{int.class}, void.class).isSupported) {
                                            return;
                                        }
                                        MonitorManager.getInstance().recordSimpleEvent(mContext, "QXYX_HHJJ");
                                        // The left button cancels the order through the location
                                        // path with isDegradeOrder true, then clears the degrade
                                        // flag and the share type, so no share dialog follows.
                                        requestCancelWithLocation("", "", true);
                                        canDegradeDispatch = false;
                                        driverDescType = -1;
                                    }

                                    @Override
                                    public void onRightButtonClick(int id) {
                                        if (PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 14603, new Class[]{int.class}, void.class).isSupported) {
                                            return;
                                        }
                                        // Declining ends the degrade offer and moves on to the
                                        // share dialog; a dismissal does the same below.
                                        canDegradeDispatch = false;
                                        showShareDialog();
                                    }

                                    @Override
                                    public void onCancel() {
                                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14604, new Class[0], void.class).isSupported) {
                                            return;
                                        }
                                        canDegradeDispatch = false;
                                        showShareDialog();
                                    }
                                });
                            }
                        } else {
                            canDegradeDispatch = false;
                            showShareDialog();
                        }
                    }
                });

    }

    public void dismissDegradeDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14572, new Class[0], void.class).isSupported) {
            return;
        }
        if (degradeDialog != null) {
            degradeDialog.dismiss();
        }
    }

    public void setDriverDescType(int type) {
        // -1 is ignored, so callers cannot clear a pending type. Only showShareDialog and the
        // degrade cancel reset it.
        if (type != -1) {
            driverDescType = type;
        }
    }

    public void setCanDegradeDispatch(boolean canDegrade) {
        // Only raises the flag; false is ignored.
        if (canDegrade) {
            canDegradeDispatch = canDegrade;
        }
    }

    public void showShareDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14573, new Class[0], void.class).isSupported) {
            return;
        }
        if (!isViewAttached() || mContext == null) {
            return;
        }
        final RollOrderModel model = getRollOrderModel();

        // A pending share type switches the notification guide off for good. With no type pending,
        // the notification guide is tried instead and no share request is sent.
        if (driverDescType != -1) {
            showDegradeTip = false;
        }
        if (driverDescType == -1) {
            showNotificationGuide();
            return;
        }
        ShareStarDriverRequest request = new ShareStarDriverRequest();
        request.setOrderId(orderId);
        // Type 0 shares the driver label at position 45, type 1 shares the vehicle label at 46,
        // and type 2 uses position 47 with no tag. Any other value sends only the order id and the
        // car type.
        if (driverDescType == 0) {
            request.setPositions(45);
            request.setShareTagType("0");
            request.setShareTag(model.driverInfo.driverLabel);
        } else if (driverDescType == 1) {
            request.setPositions(46);
            request.setShareTagType("1");
            request.setShareTag(model.driverInfo.vechileLabel);
        } else if (driverDescType == 2) {
            request.setPositions(47);
        }
        request.setCarTypeId(model.carTypeId);
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<ShareStarDriverResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean needShowError() {
                // Errors in this request show nothing to the rider.
                return false;
            }

            @Override
            public boolean onResponse(HttpMapiResponse<ShareStarDriverResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 14605, new Class[]{HttpMapiResponse.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                boolean isCanShow = isViewAttached() && getView() instanceof DispatchFragment && mContext != null && ((BaseFragment) getView()).isAdded();
                if (response != null && response.getContent() != null && isCanShow) {
                    // The response is kept for showStarDriverShare and commitShare. Types 0 and 1
                    // show the star driver dialog and type 2 shows the upgrade dialog, each with
                    // the model's remaining seconds.
                    shareStarDriverResponse = response.getContent();
                    if (driverDescType == 0 || driverDescType == 1) {
                        StarDriverDescDialogHelper descDialogHelper = new StarDriverDescDialogHelper((DispatchFragment) getView(), getView().getStarDriverDialogContainer());
                        descDialogHelper.show(mContext, shareStarDriverResponse.getContent(), getRollOrderModel().shareDialogRemainSec);
                    } else if (driverDescType == 2) {
                        UpgradeCarTypeDialogHelper upgradeCarTypeDialogHelper = new UpgradeCarTypeDialogHelper((DispatchFragment) getView(), getView().getStarDriverDialogContainer());
                        upgradeCarTypeDialogHelper.show(mContext, shareStarDriverResponse.getContent(), getRollOrderModel().shareDialogRemainSec);
                    }
                    // Set back to -1 so the same share is not shown twice, and so the next call
                    // goes to the notification guide.
                    driverDescType = -1;
                }
                return false;
            }

            @Override
            public boolean onError(boolean b, Object o) {
                return false;
            }
        });

    }

    public void showStarDriverShare() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14574, new Class[0], void.class).isSupported) {
            return;
        }
        ResultCallback callback = new ResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 14606, new Class[]{Object.class}, void.class).isSupported) {
                    return;
                }
                commitShare();
            }
        };
        Bundle args = new Bundle();
        // Passes whatever showShareDialog stored, which is null if no share response has arrived.
        // The fragment's result runs commitShare.
        args.putSerializable("shareStarDriverResponse", shareStarDriverResponse);
        StarDriverShareFragment shareFragment = (StarDriverShareFragment) BaseFragment.createFragment(mContext, StarDriverShareFragment.class, args, callback);
        shareFragment.setAnimationType(4);
        // The fragment is pushed only when the context is a BaseActivity.
        if (mContext != null && mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).pushFragment(shareFragment);
        }
    }

    private void commitShare() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14575, new Class[0], void.class).isSupported) {
            return;
        }
        // Reads shareStarDriverResponse directly, so it relies on a stored response. An empty
        // order id or activity id sends nothing.
        if (mContext == null || TextUtils.isEmpty(orderId) || TextUtils.isEmpty(shareStarDriverResponse.getActivityId())) {
            return;
        }
        CommitShareRequest commitShareRequest = new CommitShareRequest();
        commitShareRequest.setActivityId(shareStarDriverResponse.getActivityId());
        commitShareRequest.setOrderId(orderId);
        // Neither callback acts on the result, so the share is recorded without any feedback on
        // screen.
        MapiClient.send(this, commitShareRequest, new MapiCallback<HttpMapiResponse<?>>() {
            @Override
            public boolean onResponse(HttpMapiResponse<?> response) {
                return false;
            }

            @Override
            public boolean onError(boolean b, Object o) {
                return false;
            }
        });
    }

    /**
     * show real time fee
     */
    public void showRealTimeFee() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14576, new Class[0], void.class).isSupported) {
            return;
        }
        // No order id means no fee page.
        if (TextUtils.isEmpty(getOrderId())) {
            return;
        }
        RealTimeFeeDetailRequest request = new RealTimeFeeDetailRequest();
        request.setOrderId(getOrderId());
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<RealTimeFeeDetailResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean needShowLoading() {
                return true;
            }

            @Override
            public boolean onResponse(HttpMapiResponse<RealTimeFeeDetailResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 14607, new Class[]{HttpMapiResponse.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // A null reply shows nothing. Otherwise the fee detail page is pushed with
                // fee_from 2, the start city and the order id.
                if (response == null || response.getContent() == null) {
                    return false;
                }
                Bundle args = new Bundle();
                args.putSerializable("real_fee", response.getContent());
                args.putInt("fee_from", 2);
                args.putString("up_cityid", getRollOrderModel().startCityId);
                args.putString("order_id", getOrderId());

                FeeDetailFragment feeDetailFragment = new FeeDetailFragment();
                feeDetailFragment.setArguments(args);
                feeDetailFragment.setAnimationType(4);
                ((BaseActivity) mContext).pushFragment(feeDetailFragment);
                return false;
            }

            @Override
            public boolean onError(boolean b, Object o) {
                return false;
            }
        });
    }


    /**
     * Get pick up service cancellation fee
     */
    public void requestPickupServiceCancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14577, new Class[0], void.class).isSupported) {
            return;
        }
        PickupServiceCancelFeeRequest request = new PickupServiceCancelFeeRequest();
        // The request needs a loaded model for useCarTime.
        request.setUcarOrderId(getOrderId());
        request.setUseCarTime(getRollOrderModel().useCarTime);
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<PickupServiceCancelFeeResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onResponse(final HttpMapiResponse<PickupServiceCancelFeeResponse> result) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 14609, new Class[]{HttpMapiResponse.class}, boolean.class);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                if (result == null || result.getContent() == null) {
                    return false;
                }
                // The dialog shows the server's description. Confirming hides the concierge dialog
                // and opens the cancel page with the fee string from this same response.
                DialogParams cancelDialogParams = DialogParams.oneTitleOneDescTwoBtn(mContext.getString(R.string.queding_quxiao),
                        StringUtils2.toDisplayText(result.getContent().getDesc()),
                        mContext.getString(R.string.bu_quxiao),
                        mContext.getString(R.string.queding_quxiao_btn)
                );

                CommonAlertDialog diolog = new CommonAlertDialog();
                diolog.show(mContext, cancelDialogParams, new DialogCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onLeftButtonClick(int id) {

                    }

                    @Override
                    public void onRightButtonClick(int id) {
                        if (PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 14610, new Class[]{int.class}, void.class).isSupported) {
                            return;
                        }
                        if (isViewAttached()) {
                            getView().hideConciergeDialog();
                        }
                        openPickupServiceCancel(result.getContent().getCancelFeeStr());
                    }
                });
                return false;
            }

            @Override
            public boolean onError(boolean b, Object o) {
                return false;
            }

        });
    }

    /**
     * Receives the server guide and the dialog rows built from it. Both are null when no route or
     * no guide was obtained.
     */
    public interface RouteGuideCallback {
        void onGuideResult(DispatchGuideResponse response, ArrayList<TimerListDialogDto.TimeItem<DispatchGuideResponse.Choice>> items);
    }

    public void requestDispatchGuide(final String guideOrderId, final RouteGuideCallback callback) {
        if (PatchProxy.proxy(new Object[]{guideOrderId, callback}, this, changeQuickRedirect, false, 14578, new Class[]{String.class, RouteGuideCallback.class}, void.class).isSupported) {
            return;
        }

        // Gets a driving route between the order's start and end, sends the route's path segments
        // to the server, and turns the reply into rows for a timed list dialog. The callback gets
        // null, null on an empty route, a null reply or a request error.
        try {
            UCarOrderInfo orderInfo = getOrderInfo();
            DrivingRouteHelper.drivingRoute(NumberUtils.parseDouble(orderInfo.startlatitude), NumberUtils.parseDouble(orderInfo.startlongitude),
                    NumberUtils.parseDouble(orderInfo.endlatitude), NumberUtils.parseDouble(orderInfo.endlongitude), new DrivingRouteHelper.RouteCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onRouteResult(RouteInfo routeInfo) {
                            if (PatchProxy.proxy(new Object[]{routeInfo}, this, changeQuickRedirect, false, 14611, new Class[]{RouteInfo.class}, void.class).isSupported) {
                                return;
                            }
                            // A route with no path segments has nothing to send, so the guide is
                            // reported as missing.
                            if (routeInfo == null || routeInfo.pathSegments == null || routeInfo.pathSegments.size() == 0) {
                                callback.onGuideResult(null, null);
                                return;
                            }

                            // mContext is cast to AndroidContextProvider, so the host context must
                            // implement it.
                            DispatchGuideRequest req = new DispatchGuideRequest((AndroidContextProvider) mContext);

                            req.orderId = guideOrderId;
                            req.steps = routeInfo.pathSegments;
                            HttpRequester.send(req, new MapiCallback<HttpMapiResponse<DispatchGuideResponse>>() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public boolean onResponse(HttpMapiResponse<DispatchGuideResponse> apiResponse) {
                                    PatchProxyResult result = PatchProxy.proxy(new Object[]{apiResponse}, this, changeQuickRedirect, false, 14612, new Class[]{HttpMapiResponse.class}, boolean.class);
                                    if (result.isSupported) {
                                        return (Boolean) result.result;
                                    }
                                    DispatchGuideResponse guide = apiResponse != null ? apiResponse.getContent() : null;
                                    if (guide != null) {
                                        ArrayList<TimerListDialogDto.TimeItem<DispatchGuideResponse.Choice>> choiceList = new ArrayList<TimerListDialogDto.TimeItem<DispatchGuideResponse.Choice>>();
                                        // choiceType 1 lists all choiceUPlus rows (type 2) before
                                        // all choiceDistantCar rows (type 3). Any other choiceType
                                        // lists choiceCarList rows (type 1) with the coupon change
                                        // flag. For example, two UPlus choices and one distant car
                                        // give three rows of types 2, 2 and 3.
                                        if (guide.choiceType == 1) {
                                            TimerListDialogDto.TimeItem<DispatchGuideResponse.Choice> item;
                                            if (guide.choiceUPlus != null) {
                                                for (DispatchGuideResponse.Choice choice : guide.choiceUPlus) {
                                                    item = new TimerListDialogDto.TimeItem<DispatchGuideResponse.Choice>();
                                                    item.data = choice;
                                                    item.type = 2;
                                                    item.button = mContext.getResources().getString(R.string.dispatch_fee_agree_uplus);
                                                    item.title = choice.acceptUPlusTitle;
                                                    item.des = choice.acceptUPlusDesc;
                                                    choiceList.add(item);
                                                }
                                            }
                                            if (guide.choiceDistantCar != null) {
                                                for (DispatchGuideResponse.Choice choice : guide.choiceDistantCar) {
                                                    item = new TimerListDialogDto.TimeItem<DispatchGuideResponse.Choice>();
                                                    item.data = choice;
                                                    item.type = 3;
                                                    item.button = mContext.getResources().getString(R.string.dispatch_fee_agree_fee);
                                                    item.title = choice.acceptDispatchFeeTitle;
                                                    item.des = choice.acceptDisPatchFeeDesc;
                                                    choiceList.add(item);
                                                }
                                            }
                                        } else {
                                            if (guide.choiceCarList != null) {
                                                for (DispatchGuideResponse.Choice choice : guide.choiceCarList) {
                                                    TimerListDialogDto.TimeItem<DispatchGuideResponse.Choice> item = new TimerListDialogDto.TimeItem<DispatchGuideResponse.Choice>();
                                                    item.data = choice;
                                                    item.type = 1;
                                                    item.button = mContext.getResources().getString(R.string.now_use_car);
                                                    item.title = choice.carGroupName;
                                                    item.des = choice.estimateFeeDesc;
                                                    item.change = choice.canChangeCoupon;
                                                    choiceList.add(item);
                                                }
                                            }
                                        }
                                        // An empty list is still passed on when the guide has no
                                        // choices of the selected kind.
                                        callback.onGuideResult(guide, choiceList);
                                    } else {
                                        callback.onGuideResult(null, null);
                                    }
                                    return false;
                                }

                                @Override
                                public boolean onError(boolean b, Object o) {
                                    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(b ? (byte) 1 : (byte) 0), o}, this, changeQuickRedirect, false, 14613, new Class[]{boolean.class, Object.class}, boolean.class);
                                    if (result.isSupported) {
                                        return (Boolean) result.result;
                                    }
                                    callback.onGuideResult(null, null);
                                    return false;
                                }

                            });
                        }
                    });
        } catch (Exception e) {
            // Exceptions raised while starting the route query, such as a null order info, also
            // report null, null.
            e.printStackTrace();
            callback.onGuideResult(null, null);
        }
    }

    private void openPickupServiceCancel(String cancelFee) {
        if (PatchProxy.proxy(new Object[]{cancelFee}, this, changeQuickRedirect, false, 14579, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        if (!isViewAttached()) {
            return;
        }
        // Started without a request code, so nothing comes back from the pickup cancel page to
        // this presenter.
        Intent intent = new Intent(mContext, CancelPickupServiceOrderActivity.class);
        intent.putExtra("orderId", getOrderId());
        intent.putExtra("useCarTime", getRollOrderModel().useCarTime);
        intent.putExtra("cancelFee", cancelFee);
        ((DispatchFragment) getView()).startActivity(intent);
    }

    /**
     * opening emergency help
     */
    public void openEmergencyHelp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14580, new Class[0], void.class).isSupported) {
            return;
        }
        RollOrderModel model = getRollOrderModel();
        // Without emergency calling data there is nothing to show, so the page does not open.
        if (model == null || model.emergencyCallingResult == null) {
            return;
        }
        if (!isViewAttached()) {
            return;
        }
        // Each phone number, label and text from the emergency result goes across as its own
        // extra, and the view must be a DispatchFragment to start the page.
        Intent intent = new Intent(mContext, EmergencyHelpActivity.class);
        intent.putExtra("orderId", getOrderId());
        intent.putExtra("serviceTel", model.emergencyCallingResult.serviceTel);
        intent.putExtra("closeContactTel", model.emergencyCallingResult.closeContactTel);
        intent.putExtra("policeTel", model.emergencyCallingResult.policeTel);
        intent.putExtra("serviceTelFlag", model.emergencyCallingResult.serviceTelFlag);
        intent.putExtra("serviceTelText", model.emergencyCallingResult.serviceTelText);
        intent.putExtra("serviceTelSmallText", model.emergencyCallingResult.serviceTelSmallText);
        intent.putExtra("closeContactTelText", model.emergencyCallingResult.closeContactTelText);
        intent.putExtra("policeTelText", model.emergencyCallingResult.policeTelText);
        intent.putExtra("alarmPromptText", model.emergencyCallingResult.getAlarmPromptText());
        intent.putExtra("falseReportText", model.emergencyCallingResult.getFalseReportText());
        intent.putExtra("reminder", model.emergencyCallingResult.getReminder());
        ((DispatchFragment) getView()).startActivity(intent);
    }

    public void showNotificationGuide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14581, new Class[0], void.class).isSupported) {
            return;
        }
        RollOrderModel model = getRollOrderModel();
        // Shows only when the tip is still allowed, no guide has been created before, allotResult
        // is 1 or -1 and no pay info is displayed. When pay info is displayed, an open guide is
        // dismissed.
        if (!showDegradeTip
                || notificationDialog != null
                || !(model.allotResult == 1 || model.allotResult == -1)
                || model.isDisplayPayInfo) {
            if (model.isDisplayPayInfo) {
                dismissNotificationGuide();
            }
            return;
        }

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(mContext);
        boolean isEnabled = notificationManagerCompat.areNotificationsEnabled();
        // Notifications that are already on, or a message dialog policy that returns false, also
        // stop it.
        if (isEnabled || !MessageDialogPolicy.shouldShowMessageDialog()) {
            return;
        }

        notificationDialog = new LaunchMessageNotifyDialog();
        notificationDialog.show(mContext, new LaunchMessageNotifyDialog.LaunchMessageListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSettingClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14614, new Class[0], void.class).isSupported) {
                    return;
                }
                MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_xdcg_kqclick");
                // Remembers that settings were opened, so trackNotificationResult can record the
                // rider's choice when they come back.
                hasPendingSettingsReturn = true;
                // This action string is Settings.ACTION_SETTINGS, which opens the general settings
                // screen.
                Intent intent = new Intent("android.settings.SETTINGS");
                mContext.startActivity(intent);
            }

            @Override
            public void onCloseClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14615, new Class[0], void.class).isSupported) {
                    return;
                }
                // Closing is recorded with the message dialog policy.
                MessageDialogPolicy.recordDialogClose();
            }
        });
        MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_xdcg_kqshow");

    }

    public void dismissNotificationGuide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14582, new Class[0], void.class).isSupported) {
            return;
        }
        if (notificationDialog != null) {
            notificationDialog.dismiss();
        }
    }

    public void trackNotificationResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14583, new Class[0], void.class).isSupported) {
            return;
        }
        // Records one event, for notifications on or for notifications off, and then clears the
        // flag, so only the first return after the settings click is counted.
        if (hasPendingSettingsReturn) {
            if (!NotificationManagerCompat.from(mContext).areNotificationsEnabled()) {
                MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_xdcg_wkqjl");
            } else {
                MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_xdcg_kqjl");
            }
            hasPendingSettingsReturn = false;
        }
    }

    public void openPriceRule() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14584, new Class[0], void.class).isSupported) {
            return;
        }
        String ruleUrl;
        final String oldPriceMode = "0";
        // priceStrategy 1 opens the new rule page with the order id inside a JSON object, encoded
        // by NativeCipher with the client id as the key. Any other value opens the price note for
        // the start city, encoded the same way. Both read a loaded model.
        if (getRollOrderModel().priceStrategy == 1) {
            // For example, orderId "A1" becomes {"orderId":"A1"} before it is encoded.
            JSONObject rop = new JSONObject();
            try {
                rop.put("orderId", orderId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String ropJson = rop.toString();
            ruleUrl = PilotApp.getInstance().getHttpWebDomain() + "/newPriceRule#/newPriceRule?origin=app&q=" + NativeCipher.encodeUrlSafeWithKey(ropJson, PilotApp.getInstance().getClientId());
        } else {
            // The gray switch parameter is "1" when the feature gate is on and "0" otherwise.
            final String newPriceMode = (GatekeeperManager.isEnabled(FeatureKeys.STATION_GRAY_SWITCH)) ? "1" : oldPriceMode;
            ruleUrl = PilotApp.getInstance().getHttpWebDomain()
                    + "/app/priceNote?from=app&key=" + NativeCipher.encodeUrlSafeWithKey(String.valueOf(getRollOrderModel().startCityId), PilotApp.getInstance().getClientId())
                    + "&serviceTypeStationGraySwitch=" + newPriceMode + "&v=new";
        }
        // The page opens in CommonWebActivity with a fixed title, and the view must be a
        // DispatchFragment to start it.
        Intent intent = new Intent(mContext, CommonWebActivity.class);
        intent.putExtra("forwardurl", ruleUrl);
        intent.putExtra("title", mContext.getResources().getString(R.string.fee_rules_detail));
        ((DispatchFragment) getView()).startActivity(intent);
    }
}
