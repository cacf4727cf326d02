/*
 * Shows the detail screen for one trip order. initContent starts an order request and a status
 * request. The listener and callback classes store results back through the static accessors, and
 * they can call updateTripFragment to swap in a fragment for the order status, updateActionViews
 * to refresh the title bar, and requestShareInfo. A coupon choice returned from another screen is
 * kept in couponChanged and couponBundle and passed into the pay fragment on the next reload.
 * Clicks in the more menu, share and reward popups come back here through the listener interfaces.
 */
package com.ixratia.ucar.activity.trip;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.activity.flight.BookCarActivity;
import com.ixratia.ucar.activity.myuser.pay.PayNowActivity;
import com.ixratia.ucar.activity.pilot.MainMapActivity;
import com.ixratia.ucar.application.PilotApp;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.fragment.ShareRewardPopFragment;
import com.ixratia.ucar.fragment.ShareTripDetailFragment;
import com.ixratia.ucar.pilot.R;

import unnamed.AppConfig;
import unnamed.Analytics;
import unnamed.ActivityJoinCallback;
import unnamed.ActivityJoinRequest;
import unnamed.CancelConfirmCallback;
import unnamed.CancelReasonCallback;
import unnamed.CancelRequest;
import unnamed.CityData;
import unnamed.CityInfo;
import unnamed.CouponInfo;
import unnamed.DialogBuilder;
import unnamed.DialogParams;
import unnamed.DriverInfoCallback;
import unnamed.DriverInfoRequest;
import unnamed.InvoiceApi;
import unnamed.LocationInfo;
import unnamed.OrderDetail;
import unnamed.OrderDetailListener;
import unnamed.OrderRequest;
import unnamed.PassengerInfo;
import unnamed.PassengerInfo2;
import unnamed.PaySuccessReceiver;
import unnamed.ServerInfo;
import unnamed.ShareInfoCallback;
import unnamed.ShareRequest;
import unnamed.ShareRewardInfo;
import unnamed.StatusCallback;
import unnamed.StatusRequest;
import unnamed.TaskRequest;
import unnamed.TrackingIds;
import unnamed.TripLocation;
import unnamed.BackClickListener4;
import unnamed.SubTitleClickListener;
import unnamed.MoreClickListener2;

public class TripDetailActivity extends BaseActivity implements TripMoreFragment.MoreActionListener,
        ShareRewardPopFragment.OnRewardActionListener, ShareTripDetailFragment.OnShareListener {
    /**
     * Written and read here only through setTaskRequest and getTaskRequest.
     */
    private TaskRequest taskRequest;
    private AlertDialog dialog = null;
    /**
     * Holds the dialog built in showCancelConfirm so getCancelDialog can hand it out.
     */
    private AlertDialog cancelDialog;

    /**
     * When set, its name and phone take precedence over the order's passenger fields in
     * openBookCar.
     */
    private PassengerInfo passenger;

    /**
     * Created once in onCreate and reused by every initContent call, which clears its params
     * first.
     */
    private OrderRequest orderRequest;
    /**
     * Overwritten in onCreate by getStringExtra, which yields null when the extra is absent, so
     * the empty default does not survive creation.
     */
    private String orderId = "";
    private String activityId = "";// 活动Id
    /**
     * Only the value "waitResult" changes behaviour, in onBackPressed.
     */
    private String comeFrom = "";
    /**
     * Null until the order listener stores it through setOrderDetail; most actions below check for
     * null before using it.
     */
    public OrderDetail orderDetail;

    /**
     * Replaced with a fresh request on every submitCancelReason call.
     */
    private CancelRequest cancelRequest;

    /**
     * One-shot flag: set when a coupon is chosen, then reset by updateTripFragment once it has
     * picked a fragment, so the coupon bundle is applied to one rebuild only.
     */
    private boolean couponChanged;
    /**
     * Holds cashCouponKey mapped to the chosen coupon id; it is passed into a pay fragment only
     * while couponChanged is true.
     */
    private Bundle couponBundle;
    /**
     * Bundle key used for every coupon bundle built in this class.
     */
    private static String cashCouponKey = "cashCouponId";

    private DriverInfoRequest driverRequest;

    /**
     * Read from the intent and cleared on the first window focus, so the share fragment opens
     * automatically at most once.
     */
    private boolean openShareFragment;
    private StatusRequest statusRequest;

    private ImageView moreButton;

    /**
     * When true, requestShareInfo sends nothing for this screen.
     */
    private boolean hasCheckedCurOrder;
    private ShareRequest shareRequest;

    private ShareRewardInfo shareRewardInfo;

    /**
     * Created and registered in onCreate, unregistered in onDestroy.
     */
    private BroadcastReceiver payReceiver;
    /**
     * Built at field initialisation with this activity, then passed to orderRequest on each
     * initContent call.
     */
    private InvoiceApi.InvoiceListener orderListener = new OrderDetailListener(this);

    // Accessors used by the listener and callback classes
    public static AlertDialog setDialog(TripDetailActivity activity, AlertDialog dialog) {
        // Stores and returns the same dialog, so a caller can assign and use it in one expression;
        // the other setters below follow the same pattern.
        activity.dialog = dialog;
        return dialog;
    }

    public static PassengerInfo setPassenger(TripDetailActivity activity, PassengerInfo passenger) {
        activity.passenger = passenger;
        return passenger;
    }

    public static OrderDetail setOrderDetail(TripDetailActivity activity, OrderDetail orderDetail) {
        activity.orderDetail = orderDetail;
        return orderDetail;
    }

    public static ShareRewardInfo setShareRewardInfo(TripDetailActivity activity, ShareRewardInfo shareRewardInfo) {
        activity.shareRewardInfo = shareRewardInfo;
        return shareRewardInfo;
    }

    public static TaskRequest setTaskRequest(TripDetailActivity activity, TaskRequest taskRequest) {
        activity.taskRequest = taskRequest;
        return taskRequest;
    }

    public static String getOrderId(TripDetailActivity activity) {
        return activity.orderId;
    }

    public static String setActivityId(TripDetailActivity activity, String activityId) {
        activity.activityId = activityId;
        return activityId;
    }

    public static OrderDetail getOrderDetail(TripDetailActivity activity) {
        return activity.orderDetail;
    }

    public static void reloadContent(TripDetailActivity activity) {
        // Runs initContent again, which resends both the order and status requests.
        activity.initContent();
    }

    public static String getComeFrom(TripDetailActivity activity) {
        return activity.comeFrom;
    }

    public static void openCancelConfirm(TripDetailActivity activity) {
        // Shows nothing unless the order is loaded and has a subtitle; see showCancelConfirm.
        activity.showCancelConfirm();
    }

    public static AlertDialog getCancelDialog(TripDetailActivity activity) {
        return activity.cancelDialog;
    }

    public static TaskRequest getTaskRequest(TripDetailActivity activity) {
        return activity.taskRequest;
    }

    public static OrderRequest getOrderRequest(TripDetailActivity activity) {
        return activity.orderRequest;
    }

    public static StatusRequest getStatusRequest(TripDetailActivity activity) {
        return activity.statusRequest;
    }

    public static ShareRequest getShareRequest(TripDetailActivity activity) {
        return activity.shareRequest;
    }

    public static ShareRewardInfo getShareRewardInfo(TripDetailActivity activity) {
        return activity.shareRewardInfo;
    }

    public static CancelRequest getCancelRequest(TripDetailActivity activity) {
        return activity.cancelRequest;
    }

    public static DriverInfoRequest getDriverRequest(TripDetailActivity activity) {
        return activity.driverRequest;
    }

    public static AlertDialog getDialog(TripDetailActivity activity) {
        return activity.dialog;
    }

    /**
     * Registers the pay receiver, reads the launch extras, builds the reusable order request and
     * starts loading. initContent must run after orderRequest is assigned, because initContent
     * uses it directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trip_detail_activity);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        payReceiver = new PaySuccessReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        // Only this broadcast action reaches PaySuccessReceiver.
        intentFilter.addAction("com.ixratia.ucar.recharge.paysuccess");
        context.registerReceiver(payReceiver, intentFilter);

        // Any of these string extras may be null when the launching intent omits them.
        orderId = getIntent().getStringExtra("orderId");
        activityId = getIntent().getStringExtra("activityId");
        comeFrom = getIntent().getStringExtra("comeFrom");
        openShareFragment = getIntent().getBooleanExtra("openShareFragment", false);
        // The extra key is "hasCheckCurOrder", which differs from the field name.
        hasCheckedCurOrder = getIntent().getBooleanExtra("hasCheckCurOrder", false);
        moreButton = (ImageView) findViewById(R.id.more);

        orderRequest = new OrderRequest(this);

        initTitle(R.string.wait_result_detail_button);

        findViewById(R.id.back_title).setOnClickListener(new BackClickListener4(this));

        initContent();
    }

    /**
     * Builds the cancel confirmation from orderDetail.cancelMessage, split on newlines. For
     * "A\nB\nC", "A" and "B" fill the first two dialog texts and "C" is ignored. A message with no
     * newline uses the default strings instead.
     */
    private void showCancelConfirm() {
        if (orderDetail != null && orderDetail.hasSubTitle) {
            String message = orderDetail.cancelMessage;
            String[] lines = message.split("\n");
            DialogParams params = null;
            if (lines.length >= 2) {
                params = DialogParams.create(lines[0], lines[1], getString(R.string.make_sure), getString(R.string
                        .cancel));
            } else {
                params = DialogParams.create(getString(R.string.pls_check), getString(R.string.contact_you), getString
                        (R.string.make_sure), getString(R.string.cancel));
            }
            DialogBuilder dialogBuilder = new DialogBuilder();
            // CancelConfirmCallback receives the user's choice.
            cancelDialog = dialogBuilder.show(context, params, new CancelConfirmCallback(this));
        }
    }

    /**
     * Clearing params keeps keys from an earlier call from being sent again; only orderId,
     * possibly null, goes out. The status request is rebuilt on every call, unlike the order
     * request.
     */
    private void initContent() {
        OrderRequest orderRequest1 = orderRequest;
        String orderId = this.orderId;
        orderRequest1.params.clear();
        orderRequest1.params.put("orderId", orderId);
        orderRequest.execute(orderListener);

        statusRequest = new StatusRequest(this);
        statusRequest.execute(new StatusCallback(this));
    }

    /**
     * Replaces the content area with the fragment picked by tag. Only "tobePaidTrip" and
     * "cancelNeedPayTrip" receive the bundle. Any exception is printed and swallowed.
     */
    private void showTripFragment(String tag, Bundle bundle) {
        try {
            // Skips fragment work while the activity is closing.
            if (isFinishing()) {
                return;
            }
            FragmentTransaction transaction = manager.beginTransaction();
            Fragment oldFragment = manager.findFragmentByTag(tag);
            // The old fragment with the same tag is removed in the same transaction as the
            // replace.
            if (oldFragment != null) {
                transaction.remove(oldFragment);
            }
            Fragment fragment = null;
            if (tag.equals("appraiseTrip")) {
                fragment = AppraiseTripFragment.newInstance();
            } else if (tag.equals("appraisedTrip")) {
                fragment = AppraisedTripFragment.newInstance();
            } else if (tag.equals("tobePaidTrip")) {
                fragment = TobePaidTripFragment.newInstance(bundle);
            } else if (tag.equals("cancelTrip")) {
                fragment = CancelTripFragment.newInstance();
            } else if (tag.equals("cancelNeedPayTrip")) {
                fragment = CancelNeedPaidTripFragment.newInstance(bundle);
            }
            // For an unrecognised tag, fragment stays null and the transaction is never committed,
            // so the old fragment is not removed either.
            if (fragment != null) {
                // commitAllowingStateLoss lets the commit go through after the activity state has
                // been saved, where commit would throw; the change may then be lost on restore.
                transaction.replace(R.id.base_content_layout, fragment, tag).commitAllowingStateLoss();
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Waits for window focus before opening the share fragment and clears the flag first, so
        // later focus changes do nothing.
        if (hasFocus && this.openShareFragment) {
            this.openShareFragment = false;
            showShareFragment();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // a cash coupon was selected
        if (resultCode == RESULT_OK && requestCode == 10355) {
            Bundle extras = new Bundle();
            // With no result data, an empty coupon id is put in the bundle.
            if (data == null) {
                extras.putString(cashCouponKey, "");
            } else {
                CouponInfo info = (CouponInfo) data.getSerializableExtra("select_coupon");
                extras.putString(cashCouponKey, info.couponId);
            }
            // A visible pay fragment is rebuilt directly with the new coupon, without a reload;
            // couponChanged is not set on this path.
            Fragment tobePayFragment = manager.findFragmentByTag("tobePaidTrip");
            Fragment cancelFragment = manager.findFragmentByTag("cancelNeedPayTrip");
            if (tobePayFragment != null && tobePayFragment.isVisible()) {
                showTripFragment("tobePaidTrip", extras);
            } else if (cancelFragment != null && cancelFragment.isVisible()) {
                showTripFragment("cancelNeedPayTrip", extras);
            } else {
                initContent();
            }
        }
        // returned from AppraiseDriverActivity
        if (resultCode == RESULT_OK && requestCode == 10109) {
            initContent();
        }

        // For request code 10112 the screen always reloads. A non-empty coupon id is first stored
        // so updateTripFragment passes it to the rebuilt fragment; null data or an empty id
        // reloads with no coupon override.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10112:
                    if (data != null) {
                        String couponId = data.getStringExtra("select_coupon");
                        if (!TextUtils.isEmpty(couponId)) {
                            couponChanged = true;
                            couponBundle = new Bundle();
                            couponBundle.putString(cashCouponKey, couponId);
                        }
                    }
                    initContent();
                    break;
            }
        }
    }


    /**
     * Passes orderId and activityId, either of which may be null, to the share fragment shown in
     * the extra layout.
     */
    protected final void showShareFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("activityId", activityId);
        showFragment("share_trip_fragment", R.id.base_extra_layout, ShareTripDetailFragment.newInstance(bundle),
                3);
    }

    @Override
    public void onBackPressed() {
        // Putting the constant first keeps a null comeFrom from throwing. For "waitResult" the map
        // screen is started before this one finishes.
        if ("waitResult".equals(comeFrom)) {
            Intent intent1 = new Intent(context, MainMapActivity.class);
            startActivity(intent1);
        }
        // RESULT_OK is returned on every back press, whatever happened on this screen.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public final void onGoClick() {
        // Records the tracking id, closes the reward popup, then opens the share fragment.
        Analytics.track(context, "XC_fx");
        closeFragment("share_reward_fragment");
        showShareFragment();
    }

    @Override
    public final void onWaitClick() {
        Analytics.track(context, "XC_bfx");
        closeFragment("share_reward_fragment");
    }

    @Override
    public final void onShareStart() {
        // Both share start and share finish send a join request, so one share can send it twice.
        requestActivityJoin();
    }

    @Override
    public final void onShareFinished() {
        requestActivityJoin();
    }

    @Override
    public final void onClose() {
        closeFragment("share_trip_fragment");
    }

    /**
     * Sends the join request only once an order with a non-empty id is loaded. It uses
     * orderDetail.orderId rather than the orderId field, and the activityId sent may be null or
     * empty.
     */
    private void requestActivityJoin() {
        if (orderDetail != null && !TextUtils.isEmpty(orderDetail.orderId)) {
            ActivityJoinRequest activityJoinRequest = new ActivityJoinRequest(context);
            String orderId = orderDetail.orderId;
            String activityId = this.activityId;
            activityJoinRequest.params.clear();
            activityJoinRequest.params.put("orderId", orderId);
            activityJoinRequest.params.put("activityId", activityId);
            activityJoinRequest.execute(new ActivityJoinCallback(this));
        }
    }

    /**
     * Starts BookCarActivity with the loaded order's car type, pickup and drop-off places and
     * passenger. It does nothing before the order is loaded.
     */
    protected final void openBookCar() {
        if (orderDetail != null) {
            Intent intent = new Intent(context, BookCarActivity.class);
            // The numeric type is turned into text by concatenation, for example 2 becomes "2".
            String type = orderDetail.type + "";
            String name = orderDetail.carTypeName;
            ServerInfo.Entry serverInfo = new ServerInfo.Entry();
            serverInfo.type = type;
            serverInfo.name = name;
            CityInfo upCityInfo = new CityInfo();
            CityInfo downCityInfo = new CityInfo();
            LocationInfo upLocation = new LocationInfo();
            LocationInfo downLocation = new LocationInfo();
            TripLocation upTripLocation = new TripLocation();
            CityData city = AppConfig.instance.getCityManager().getCity(orderDetail.upCityId);
            // If the city manager has no entry for the id, the city id, name and code stay at
            // their defaults, while the location fields below are still filled from the order.
            if (city != null) {
                upTripLocation.cityId = city.cityId;
                upTripLocation.cityName = city.cityName;
                upTripLocation.cityCode = city.cityCode;
            }
            upTripLocation.locationCityId = orderDetail.upCityId + "";
            upTripLocation.locationCode = orderDetail.upCityCode + "";
            upTripLocation.locationName = this.orderDetail.upName;
            upTripLocation.locationAddress = this.orderDetail.upAddress;
            upTripLocation.locationLat = this.orderDetail.upLat;
            upTripLocation.locationLng = this.orderDetail.upLng;
            TripLocation downTripLocation = new TripLocation();
            CityData downCity = AppConfig.instance.getCityManager().getCity(orderDetail.downCityId);
            if (downCity != null) {
                downTripLocation.cityId = downCity.cityId;
                downTripLocation.cityName = downCity.cityName;
                downTripLocation.cityCode = downCity.cityCode;
            }
            downTripLocation.locationCityId = orderDetail.downCityId + "";
            downTripLocation.locationCode = orderDetail.downCityCode + "";
            downTripLocation.locationName = this.orderDetail.downName;
            downTripLocation.locationAddress = this.orderDetail.downAddress;
            downTripLocation.locationLat = this.orderDetail.downLat;
            downTripLocation.locationLng = this.orderDetail.downLng;
            // The trip locations are copied field by field into the CityInfo and LocationInfo
            // objects the booking screen reads; latitude and longitude become strings.
            upCityInfo.cityCode = upTripLocation.cityCode;
            upCityInfo.cityId = upTripLocation.cityId;
            upCityInfo.locationCityId = upTripLocation.locationCityId;
            upCityInfo.cityName = upTripLocation.cityName;
            upLocation.code = upTripLocation.locationCode;
            upLocation.name = upTripLocation.locationName;
            upLocation.address = upTripLocation.locationAddress;
            upLocation.lat = upTripLocation.locationLat + "";
            upLocation.lng = upTripLocation.locationLng + "";
            upLocation.type = -6;

            downCityInfo.cityCode = downTripLocation.cityCode;
            downCityInfo.cityId = downTripLocation.cityId;
            downCityInfo.locationCityId = downTripLocation.locationCityId;
            downCityInfo.cityName = downTripLocation.cityName;
            downLocation.code = downTripLocation.locationCode;
            downLocation.name = downTripLocation.locationName;
            downLocation.address = downTripLocation.locationAddress;
            downLocation.lat = downTripLocation.locationLat + "";
            downLocation.lng = downTripLocation.locationLng + "";
            downLocation.type = -6;

            intent.putExtra("server_info", serverInfo);
            intent.putExtra("city_info", upCityInfo);
            intent.putExtra("downCityInfo", downCityInfo);
            intent.putExtra("upLocation", upLocation);
            intent.putExtra("downLocation", downLocation);
            intent.putExtra("isCompany", this.orderDetail.isCompany);
            intent.putExtra("companyId", this.orderDetail.companyId);
            PassengerInfo2 info = new PassengerInfo2();
            // A passenger chosen on this screen wins over the name and phone stored on the order.
            if (this.passenger != null) {
                info.name = this.passenger.name;
                info.phone = this.passenger.phone;
            } else {
                info.name = orderDetail.passengerName;
                info.phone = orderDetail.passengerPhone;
            }
            // The passenger id comes from the order when present, otherwise from the stored
            // account; if both are missing it is left unset.
            if (!TextUtils.isEmpty(this.orderDetail.passengerId)) {
                info.passengerId = this.orderDetail.passengerId;
            } else if (PilotApp.loadAccount() != null) {
                info.passengerId = PilotApp.loadAccount().passengerId;
            }
            intent.putExtra("select_passenger", info);
            startActivity(intent);
        }
    }

    /**
     * Each submission builds a new request. The reason id is also handed to the callback so it can
     * tell which reason was sent.
     */
    protected final void submitCancelReason(String cancelReasonId, String cancelReasonContent) {
        this.cancelRequest = new CancelRequest(context);
        cancelRequest.setParams(cancelReasonId, cancelReasonContent);
        this.cancelRequest.execute(new CancelReasonCallback(this, cancelReasonId));
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered only when it was created, before the base class tears down.
        if (payReceiver != null) {
            unregisterReceiver(payReceiver);
        }
        super.onDestroy();
    }

    /**
     * Requests the assigned driver's details. The driver id is turned into text by concatenation,
     * and the request is still sent if putting the param throws.
     */
    protected final void requestDriverInfo() {
        if (orderDetail != null) {
            this.driverRequest = new DriverInfoRequest(context);
            DriverInfoRequest driverInfoRequest1 = driverRequest;
            String driverId = orderDetail.driverInfo.driverId + "";
            driverInfoRequest1.params.clear();
            try {
                driverInfoRequest1.params.put("driverId", driverId);
            } catch (Exception localException) {
                localException.printStackTrace();
            }
            this.driverRequest.execute(new DriverInfoCallback(this));
        }
    }

    public final void openAppraise() {
        if (orderDetail != null) {
            // The appraise screen is blocked for statuses 7300, 7110, 7111, 7100, 7120 and 7121;
            // for those the order is reloaded instead. For example, status 5100 opens
            // AppraiseDriverActivity, and its RESULT_OK under 10109 triggers a reload in
            // onActivityResult.
            boolean canOpen = (orderDetail != null && orderDetail.status != 7300
                    && orderDetail.status != 7110
                    && orderDetail.status != 7111
                    && orderDetail.status != 7100
                    && orderDetail.status != 7120
                    && orderDetail.status != 7121);
            if (canOpen) {
                Intent intent = new Intent(context, AppraiseDriverActivity.class);
                intent.putExtra("orderDetailEntry", orderDetail);
                startActivityForResult(intent, 10109);
            } else {
                initContent();
            }
        }
    }

    @Override
    public final void onInviteGiftClick() {
        // Each more-menu action closes the menu before acting.
        closeFragment("tripMore_fragment");
        showShareFragment();
    }

    @Override
    public final void onCollectDriversClick() {
        closeFragment("tripMore_fragment");
        requestDriverInfo();
    }

    @Override
    public final void onOneBackClick() {
        closeFragment("tripMore_fragment");
        openBookCar();
    }

    @Override
    public final void onComplaintClick() {
        closeFragment("tripMore_fragment");
        // The complaint entry shows the same confirmation as cancel, so it does nothing unless the
        // order has a subtitle.
        showCancelConfirm();
    }

    public final boolean isCashCouponUsable() {
        // True only for a loaded order with canCheck set, checkType equal to 2 and hasCheckedFlag
        // clear.
        return orderDetail != null && orderDetail.canCheck
                && orderDetail.checkType == 2 && !orderDetail.hasCheckedFlag;
    }

    /**
     * Records the tracking id and shows the reward popup with the serialized reward info.
     */
    public static void showShareRewardFragment(TripDetailActivity activity, ShareRewardInfo rewardInfo) {
        Analytics.track(activity.context, TrackingIds.SHARE_REWARD);
        Bundle bundle = new Bundle();
        bundle.putSerializable("shareRewardInfo", rewardInfo);
        activity.showFragment("share_reward_fragment", R.id.base_extra_layout,
                ShareRewardPopFragment.newInstance(bundle), 3);
    }

    public static boolean isPaymentPending(TripDetailActivity activity) {
        // Returns true for a loaded order whose status is one of the eight listed. For example,
        // 7110 gives true, 5100 gives false, and no loaded order gives false.
        if (activity.orderDetail != null) {
            int status = activity.orderDetail.status;
            if (status == 3210 || status == 3211
                    || status == 3220
                    || status == 3221
                    || status == 7110
                    || status == 7111
                    || status == 7120
                    || status == 7121) {
                return true;
            }
        }
        return false;
    }

    public static void showTripMoreFragment(TripDetailActivity activity) {
        TripMoreFragment fragment = new TripMoreFragment();
        activity.showFragment("tripMore_fragment", R.id.base_extra_layout, fragment, 3);
    }

    /**
     * Opens the pay screen with the fee as text, so 1500 is sent as "1500", together with recharge
     * type 103 and the title as the reason.
     */
    public static void startRechargePay(TripDetailActivity activity, int fee, String orderId, String title) {
        String fee1 = fee + "";
        Bundle bundle = new Bundle();
        bundle.putString("amount", fee1);
        bundle.putString("orderId", orderId);
        bundle.putInt("rechargeType", 103);
        bundle.putString("reason", title);
        Intent intent = new Intent(activity.context, PayNowActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void updateActionViews(TripDetailActivity activity) {
        TextView titleView = (TextView) activity.findViewById(R.id.sub_title);
        // Status 5200 hides the more button and shows the clickable subtitle only when the order
        // has one.
        if (activity.orderDetail.status == 5200) {// 已评价
            activity.moreButton.setVisibility(View.GONE);
            if (activity.orderDetail != null && activity.orderDetail.hasSubTitle) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(activity.orderDetail.subTitle);
                titleView.setOnClickListener(new SubTitleClickListener(activity));
            } else if (activity.orderDetail != null && !activity.orderDetail.hasSubTitle) {
                titleView.setVisibility(View.GONE);
            }
        } else {// 其他状态
            // In every other status the subtitle is hidden. The more button shows when sharing,
            // the more menu or a subtitle is offered, or when a driver is used and not hidden.
            titleView.setVisibility(View.GONE);
            if (activity.orderDetail != null) {
                if (activity.orderDetail.showShare || activity.orderDetail.showMore
                        || activity.orderDetail.hasSubTitle || (activity.orderDetail
                        .useDriver && !activity.orderDetail.driverInfo.driverHidden)) {
                    activity.moreButton.setVisibility(View.VISIBLE);
                } else {
                    activity.moreButton.setVisibility(View.GONE);
                }
            }
            // The button image depends on whether sharing is supported. The click listener is
            // attached even when the button is hidden.
            if (activity.orderDetail != null && activity.orderDetail.shareUnsupported) {
                activity.moreButton.setImageResource(R.drawable.trip_more_unshare);
            } else {
                activity.moreButton.setImageResource(R.drawable.trip_more);
            }

            activity.moreButton.setOnClickListener(new MoreClickListener2(activity));
        }

    }

    /**
     * Picks the content fragment for the loaded status. Unlisted statuses change nothing on
     * screen. Both pay states use the saved coupon bundle only while couponChanged is set; for
     * example, status 3211 after choosing a coupon rebuilds tobePaidTrip with couponBundle.
     */
    public static void updateTripFragment(TripDetailActivity activity) {
        if (activity.orderDetail != null) {
            switch (activity.orderDetail.status) {
                case 1110:
                    activity.showTripFragment("tobePaidTrip", null);
                    break;
                case 3210:
                case 3211:
                case 3220:
                case 3221:
                    if (activity.couponChanged) {
                        activity.showTripFragment("tobePaidTrip", activity.couponBundle);
                    } else {
                        activity.showTripFragment("tobePaidTrip", null);
                    }
                    break;
                case 5100:
                    activity.showTripFragment("appraiseTrip", null);
                    break;
                case 5200:// 已评价
                    activity.showTripFragment("appraisedTrip", null);
                    break;
                case 7100:
                case 7300:
                    activity.showTripFragment("cancelTrip", null);
                    break;
                case 7110:
                case 7111:
                case 7120:
                case 7121:
                    if (activity.couponChanged) {
                        activity.showTripFragment("cancelNeedPayTrip", activity.couponBundle);
                    } else {
                        activity.showTripFragment("cancelNeedPayTrip", null);
                    }
                    break;
            }
            // Reset for any status once an order is loaded, so the coupon applies to a single
            // rebuild. couponBundle itself is kept.
            activity.couponChanged = false;
        }
    }

    /**
     * Asks for share info quietly, with no loading or error display, once the order is loaded and
     * either cannot be checked or is already checked. It is skipped entirely when the intent set
     * hasCheckCurOrder.
     */
    public static void requestShareInfo(TripDetailActivity activity) {
        if (!activity.hasCheckedCurOrder) {
            if (activity.orderDetail != null
                    && (!activity.orderDetail.canCheck || activity.orderDetail.hasCheckedFlag)) {
                activity.shareRequest = new ShareRequest(activity);
                activity.shareRequest.showLoading = false;
                activity.shareRequest.showError = false;
                activity.shareRequest.execute(activity.orderDetail.orderId, new ShareInfoCallback(activity));
            }
        }
    }

    /**
     * Copies the coupon id from the visible pay fragment, checking tobePaidTrip first, and then
     * always reloads. If neither fragment is visible, couponChanged keeps its earlier value.
     */
    public static void applyCouponFromFragment(TripDetailActivity activity) {
        Fragment tobePayFragment = activity.manager.findFragmentByTag("tobePaidTrip");
        if (tobePayFragment != null && tobePayFragment.isVisible()) {
            activity.couponChanged = true;
            String couponId = ((TobePaidTripFragment) tobePayFragment).couponId;
            activity.couponBundle = new Bundle();
            activity.couponBundle.putString(cashCouponKey, couponId);
        } else {
            Fragment cancelPayFragment = activity.manager.findFragmentByTag("cancelNeedPayTrip");
            if (cancelPayFragment != null && cancelPayFragment.isVisible()) {
                activity.couponChanged = true;
                String couponId = ((CancelNeedPaidTripFragment) cancelPayFragment).couponId;
                activity.couponBundle = new Bundle();
                activity.couponBundle.putString(cashCouponKey, couponId);
            }
        }
        activity.initContent();
    }
}
