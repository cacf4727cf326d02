/*
 * Runs the screen shown while a ride order is dispatched and served: it reads the order from its
 * launch arguments and passes work to presenters created on first use, each with this fragment
 * attached as its view. Clicks from the title bar and card arrive in onClick, and the card's
 * numbered items arrive in onIndexSelected; both record a tracking event and then call a presenter
 * or open an activity. onCreateView sets up receivers and listeners that onDestroyView removes,
 * and onResume starts location updates that onPause stops. Back requests go through
 * isSwipeBackEnabled, which closes the topmost open layer before the page is left.
 */
package com.lorvalix.utcar.ucar.rollorder.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.view.ReminderView;
import com.lorvalix.businesscomponent.router.bizconstants.BizType;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.core.map.MapInfo;
import com.lorvalix.utcar.im.activity.ImConversationActivity;
import com.lorvalix.utcar.ucar.book.mode.UCarOrderInfo;
import com.lorvalix.utcar.ucar.book.widget.BlankRelativeLayout;
import com.lorvalix.utcar.ucar.book.widget.TopBlankScrollView;
import com.lorvalix.utcar.ucar.rollorder.activity.DispatchActivity;
import com.lorvalix.utcar.ucar.rollorder.activity.MultiBookDetailActivity;
import com.lorvalix.utcar.ucar.rollorder.activity.ShieldDriverActivity;
import com.lorvalix.utcar.ucar.rollorder.dialog.DispatchDialogDto;
import com.lorvalix.utcar.ucar.rollorder.mapi.sharerecord.DispatchShareCreateRecordRequest;
import com.lorvalix.utcar.ucar.rollorder.mapi.sharerecord.DispatchShareCreateRecordResponse;
import com.lorvalix.utcar.ucar.rollorder.mapi.sharerecord.DispatchShareUpdateRecordRequest;
import com.lorvalix.utcar.ucar.rollorder.model.CreateOrderResponseModel;
import com.lorvalix.utcar.ucar.rollorder.model.RollOrderModel;
import com.lorvalix.utcar.ucar.rollorder.widget.DispatchCardView;
import com.lorvalix.utcar.ucar.trip.activity.TripDetailActivity;

import unnamed.PermissionHelper;
import unnamed.PermissionCallback;
import unnamed.RadarPulseOverlay;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.GeoPoint;
import unnamed.LocationResult;
import unnamed.LocationClientApi;
import unnamed.MapController;
import unnamed.LocationCallback;
import unnamed.GeocodeCallback;
import unnamed.ReverseGeocodeAddress;
import unnamed.MapFactoryFacade;
import unnamed.MapHelper;
import unnamed.DeviceUtils;
import unnamed.CityLookup;
import unnamed.CommonAlertDialog;
import unnamed.DialogParams;
import unnamed.DialogCallback;
import unnamed.MapOverlayManager;
import unnamed.MapServiceHolder;
import unnamed.RouterView;
import unnamed.MonitorManager;
import com.orhanobut.logger.Logger;
import unnamed.RouterAvailabilityChecker;
import unnamed.BizJumpParams;
import unnamed.CollectAddressRecommendDialog;
import unnamed.CustomRecommendDialog;
import unnamed.DispatchShareDialog;
import unnamed.OrderDetailView;
import unnamed.PushMarketingDialog;
import unnamed.OrderStatusCallback;
import unnamed.IndexListener;
import unnamed.DispatchCallDialog;
import unnamed.DispatchFragmentPresenter;
import unnamed.BannerPresenter;
import unnamed.DriverStatusPresenter;
import unnamed.DispatchMapPresenter;
import unnamed.OrderCancelPresenter;
import unnamed.DispatchPresenter;
import unnamed.RecommendPresenter;
import unnamed.CardAnimationHelper;
import unnamed.RollOrderPanel;
import unnamed.DispatchCardHost;
import unnamed.DispatchOrderHost;
import unnamed.OrderPresenterCallback;
import unnamed.CardPresenterCallback;
import unnamed.RecommendPresenterCallback;
import unnamed.ConciergeServicePanel;
import de.greenrobot.event.EventBus;
import unnamed.Router;

/**
 * Implements one host interface per presenter family, and each type parameter names the presenter
 * that calls back into this fragment. The getters below create those presenters on first use and
 * attach this fragment as their view.
 */
public class DispatchFragment extends BaseFragment implements View.OnClickListener, LocationCallback, IndexListener,
        RollOrderPanel<BannerPresenter>, DispatchCardHost<DriverStatusPresenter>,
        DispatchOrderHost<DispatchMapPresenter>,
        OrderPresenterCallback<OrderCancelPresenter>, CardPresenterCallback<DispatchPresenter>,
        RecommendPresenterCallback<RecommendPresenter> {



    /**
     * Card at the bottom of the page. Its measured height drives the map slide in
     * globalLayoutListener, and its content height sizes the blank area above it.
     */
    private DispatchCardView cardView;
    private RecommendPresenter recommendPresenter;
    private MapController mapController;
    /**
     * Presenters start null and are created only by their getters, so code should call
     * getOrderController(), getCardPresenter() and the others rather than read these fields
     * directly.
     */
    private DispatchMapPresenter routePresenter = null;
    private DispatchPresenter cardPresenter = null;
    private DriverStatusPresenter driverPresenter;
    private BannerPresenter conciergeController = null;
    private OrderCancelPresenter orderPresenter = null;
    private RadarPulseOverlay mapOverlay;

    private PushMarketingDialog dialogController;
    private DispatchFragmentPresenter overlayPresenter;
    private DispatchShareDialog dialogPresenter;
    private DispatchCallDialog phoneDialog;
    private OrderDetailView popLayer;

    private TextView titleView;
    private RelativeLayout titleLayout = null;

    private View backTitleView;
    private ImageView trafficIcon;
    private ImageView locationIcon;
    private View rootView;
    private ImageView bannerSwitch;
    private ImageView bannerImage;
    private LinearLayout bannerLayer;
    private ImageView pickupConciergeIcon;

    /**
     * Last card height seen by globalLayoutListener. It starts at 0, so the first layout with a
     * non-zero card height always triggers a slide.
     */
    private int cardMeasuredHeight;
    /**
     * True when the arguments carry closeDispatchType 1. It selects the shared overlay anchor
     * instead of the activity's map container as the slide target, and it makes onCreateView and
     * onDestroyView install and clear the location service touch listener.
     */
    public boolean isCloseFromDispatch;
    /**
     * isTrafficOn mirrors the last value passed to setTrafficEnabled. isTrafficHidden starts true,
     * so the first setTrafficVisible(true) turns traffic on.
     */
    private boolean isTrafficOn = false;
    private boolean isTrafficHidden = true;
    private LocationClientApi locationClient;
    private ReminderView reminderView;
    private TopBlankScrollView  scrollContainer;
    private BlankRelativeLayout blankView;


    private ConciergeServicePanel conciergeDialog;
    /**
     * Id from the last successful share-record create. updateShareRecord sends whatever value it
     * holds at that moment, which is null before any create has succeeded.
     */
    private String shareId;
    /**
     * Read from the closeDispatchType argument, and 0 when absent. Values 1 and 2 pick the special
     * exits in finishPage and closeWithOrderInfo; any other value takes the plain-finish path.
     */
    private int closeDispatchType;
    private int orderType;
    /**
     * Set in onCreate. isSwipeBackEnabled ignores back requests that arrive within 800 ms of this
     * time.
     */
    private long createTime;
    private CollectAddressRecommendDialog recommendAddressPopup;
    private CustomRecommendDialog recommendCustomPopup;
    /**
     * isFromMultiBookDetail makes finishPage and openTripDetail simply finish the activity.
     * isConcierge comes from the concierge argument and opens the concierge panel once, when the
     * concierge state first reaches 2.
     */
    private boolean isFromMultiBookDetail;
    private boolean isConcierge;



    /**
     * Sizes the blank area above the card to the space the card content leaves, so the card sits
     * at the bottom of the scroll area. Example: a scroll container of 1600 px and a card content
     * height of 500 give a blank view of 1100 px.
     */
    public void adjustBlankHeight() {
        int measuredHeight = scrollContainer.getMeasuredHeight() - cardView.getContentHeight();
        LinearLayout.LayoutParams contentLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, measuredHeight);
        blankView.setLayoutParams(contentLp);
    }

    /**
     * onCreateView gives this controller to the map presenter, initMapOverlay wraps it in the
     * radar overlay, and onDestroyView clears its touch listener.
     */
    public void setMapController(MapController mapController) {
        this.mapController = mapController;
    }

    public RadarPulseOverlay getMapOverlay() {
        return mapOverlay;
    }

    public PushMarketingDialog getDialogController() {

        return dialogController;
    }

    public void setDialogController(PushMarketingDialog dialogController) {
        this.dialogController = dialogController;
    }

    /**
     * Creates the order presenter once with the current activity, links it to this fragment and
     * attaches this fragment as its view. onCreate calls it first, while the fragment is attached.
     * The other presenter getters follow the same create-once pattern.
     */
    @Override
    public OrderCancelPresenter getPresenter() {
        if (orderPresenter == null) {
            orderPresenter = new OrderCancelPresenter(getActivity());
            orderPresenter.setDispatchFragment(this);
            orderPresenter.attachView(this);
        }
        return orderPresenter;
    }

    @Override
    public DispatchMapPresenter getOrderController() {
        if (routePresenter == null) {
            routePresenter = new DispatchMapPresenter(getActivity());
            routePresenter.setDispatchFragment(this);
            routePresenter.attachView(this);
        }
        return routePresenter;
    }

    @Override
    public DriverStatusPresenter getDriverPresenter() {
        if (driverPresenter == null) {
            driverPresenter = new DriverStatusPresenter(getActivity());
            driverPresenter.setDispatchFragment(this);
            driverPresenter.attachView(this);
        }
        return driverPresenter;
    }

    /**
     * Unlike the other presenters, the card presenter is built from this fragment rather than the
     * activity. Its receiver is registered in onCreateView and unregistered in onDestroyView.
     */
    @Override
    public DispatchPresenter getCardPresenter() {
        if (cardPresenter == null) {
            cardPresenter = new DispatchPresenter(this);
            cardPresenter.attachView(this);
        }
        return cardPresenter;
    }

    @Override
    public int getOrderType() {
        return orderType;
    }

    /**
     * Null or empty titles keep the current text.
     */
    @Override
    public void setTitle(String title) {
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    /**
     * Builds the radar overlay once, around the start point held by the map presenter, then pauses
     * and resumes it, so both a new overlay and an existing one end on the same resume call.
     */
    @Override
    public void initMapOverlay() {
        if (mapOverlay == null) {
            mapOverlay = new RadarPulseOverlay(mapController, getOrderController().getStartPoint());
        }
        mapOverlay.pause();
        mapOverlay.resume();
    }

    @Override
    public void pause() {
        if (mapOverlay != null) {
            mapOverlay.pause();
        }
    }

    /**
     * Destroys the overlay but keeps the reference. It is called only from onDestroyView.
     */
    private void stopMapOverlay() {
        if (mapOverlay != null) {
            mapOverlay.destroy();
        }
    }

    @Override
    public void setBackTitleVisible(boolean visible) {
        if (!visible) {
            backTitleView.setVisibility(View.VISIBLE);
        } else {
            backTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the launch arguments into the presenters before any view exists, which is why
     * bindCardView can read the order id from getPresenter(). The share and recommendation dialogs
     * are created on every launch, with or without arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            UCarOrderInfo info = (UCarOrderInfo) b.getSerializable("createOrderData");
            getPresenter().setOrderInfo(info);
            isFromMultiBookDetail = b.getBoolean("isFromMultiBookDetail", false);
            getOrderController().setCityId(b.getString("cityInfo"));
            getPresenter().setNeedRefresh(b.getBoolean("from", false));
            getOrderController().setOrderId(b.getString("order_id"));
            closeDispatchType = b.getInt("closeDispatchType");
            // This is the only place in this class that sets isCloseFromDispatch.
            if (closeDispatchType == 1) {
                isCloseFromDispatch = true;
            }

            getPresenter().setOrderId(b.getString("order_id"));
            CreateOrderResponseModel model = (CreateOrderResponseModel) b.getSerializable("data");
            getPresenter().setCreateOrderModel(model);
            getOrderController().setStartLocation(b.getString("upLat"), b.getString("upLng"));
            // type defaults to 0 and reaches the card through bindCardView; concierge defaults to
            // false.
            orderType = b.getInt("type", 0);
            isConcierge = b.getBoolean("concierge", false);
        }
        dialogPresenter = new DispatchShareDialog(this);
        recommendAddressPopup = new CollectAddressRecommendDialog(this);
        recommendCustomPopup = new CustomRecommendDialog(this);
        createTime = System.currentTimeMillis();
    }

    /**
     * Order matters here. initViews must run before bindListeners, which attaches click and layout
     * listeners to the views initViews finds. The card receiver registered at the end is
     * unregistered in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getContext(), R.layout.fragement_dispatch_layout, null);
        MapServiceHolder.getInstance().getLocationService().setFenceId(-1);
        // With closeDispatchType 1, the overlay presenter receives touches from the shared
        // location service; onDestroyView clears that listener again.
        if (isCloseFromDispatch) {
            MapServiceHolder.getInstance().getLocationService().setTouchListener(getOverlayPresenter());
        }
        initViews();
        getOrderController().setMapView(mapController);
        bindListeners();
        getCardPresenter().registerReceiver();
        return rootView;
    }

    public DispatchFragmentPresenter getOverlayPresenter() {
        if (overlayPresenter == null) {
            overlayPresenter = new DispatchFragmentPresenter(this);
        }
        return overlayPresenter;
    }

    @Override
    public DispatchCardView getDispatchCard() {
        return cardView;
    }

    /**
     * Looks up every view from rootView, so it must run after inflation. bannerSwitch starts
     * hidden, and only setFooterVisible shows it again.
     */
    public void initViews() {

        titleLayout = (RelativeLayout) rootView.findViewById(R.id.base_title_layout);
        titleView = (TextView) rootView.findViewById(R.id.base_title);

        backTitleView = rootView.findViewById(R.id.back_title);
        trafficIcon = (ImageView) rootView.findViewById(R.id.iv_traffic);
        locationIcon = (ImageView) rootView.findViewById(R.id.iv_location);

        // 底部控制
        bannerImage = (ImageView) rootView.findViewById(R.id.banner);
        bannerLayer = (LinearLayout) rootView.findViewById(R.id.bannerlayer);
        bannerSwitch = (ImageView) rootView.findViewById(R.id.bannerSwitch);
        bannerSwitch.setVisibility(View.GONE);

        bindCardView();

        pickupConciergeIcon = (ImageView) rootView.findViewById(R.id.pickup_vip_concierge);

        // 热点提示
        reminderView = (ReminderView) rootView.findViewById(R.id.reminder_view_layout);
        scrollContainer = (TopBlankScrollView) rootView.findViewById(R.id.scroll_container);
        blankView = (BlankRelativeLayout) rootView.findViewById(R.id.blank_view);
        blankView.setOnClickListener(null);
        scrollContainer.setOnClickListener(null);
        // The scroll container passes touch decisions to the blank view, whose height
        // adjustBlankHeight keeps equal to the space above the card.
        scrollContainer.setTouchInterceptor(blankView);
    }

    /**
     * Clears any notification card first so that only the hotspot reminder shows.
     * showReminder(true) and setTitle run only when the new text differs from the current title,
     * so a repeated identical notification leaves the reminder unchanged.
     */
    @Override
    public void showHotSpotReminder(final RollOrderModel orderModel) {
        getDispatchCard().clearNotificationCard();
        reminderView.setVisibility(View.VISIBLE);
        String hotSpotInfo = reminderView.getTitle();
        String info = orderModel.hotSpotNotification;
        if (!hotSpotInfo.equals(info)) {
            reminderView.showReminder(true);
            reminderView.setTitle(info);
        }
    }

    @Override
    public void hideReminder() {
        reminderView.setVisibility(View.GONE);
    }

    /**
     * Registers this fragment as both the click listener and the item listener, so card buttons
     * reach onClick and numbered items reach onIndexSelected. The order id comes from the
     * presenter filled in onCreate.
     */
    private void bindCardView() {
        cardView = (DispatchCardView) rootView
                .findViewById(R.id.card_view_layout);
        cardView.setClickListener(this);
        cardView.setItemClickListener(this);
        cardView.setOrderInfo(getPresenter().getOrderId(), orderType);
    }

    /**
     * Runs on every layout pass of the card. If the measured height is unchanged, it returns
     * before adjustBlankHeight; otherwise it slides by the new height, records that height and
     * resizes the blank area. Example: the height goes from 300 to 420, the anchor slides by 420
     * and cardMeasuredHeight becomes 420; the next pass at 420 returns at once.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (cardView != null && getActivity() != null) {
                int curHeight = cardView.getMeasuredHeight();
                if (curHeight == cardMeasuredHeight) {
                    return;
                }
                // The slide target depends on how the page was opened: the shared overlay anchor
                // for closeDispatchType 1, otherwise the map container of the hosting
                // DispatchActivity, which the cast requires.
                if (isCloseFromDispatch) {
                    CardAnimationHelper.slideCardByOffset(curHeight, MapOverlayManager.getInstance().getAnchorView());
                } else {
                    CardAnimationHelper.slideCardByOffset(curHeight, ((DispatchActivity) getActivity())
                            .getMapContainer());
                }
                cardMeasuredHeight = curHeight;
            }
            adjustBlankHeight();
        }
    };

    private void bindListeners() {
        backTitleView.setOnClickListener(this);
        titleLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;// 拦截，不向下传递消息
            }
        });
        trafficIcon.setOnClickListener(this);

        locationIcon.setOnClickListener(this);
        bannerSwitch.setOnClickListener(this);

        // Removed again in onDestroyView, so the card's tree observer stops calling into this
        // fragment once its view is gone.
        cardView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    // 设置路况开关
    private void setTrafficEnabled(boolean b) {
        // Records the state and passes it to the map presenter. The icon image is updated
        // separately by updateTrafficIcon.
        isTrafficOn = b;
        getOrderController().setTrafficEnabled3(b);
    }

    private void updateTrafficIcon(boolean isTrafficOn) {
        if (trafficIcon != null) {
            if (isTrafficOn) {
                trafficIcon.setImageResource(R.drawable.dispatch_traffic_on);
            } else {
                trafficIcon.setImageResource(R.drawable.dispatch_traffic_off);
            }
        }
    }

    /**
     * 设置Traffic是否显示
     *
     * @param enable
     */
    @Override
    public void setTrafficVisible(boolean enable) {
        // Showing the icon turns traffic on only on the change from hidden to visible, so repeated
        // show calls keep whatever the user toggled. Hiding always turns traffic off and marks the
        // icon hidden, so the next show turns traffic on again. The icon image is not changed
        // here.
        if (trafficIcon != null) {
            if (enable) {
                trafficIcon.setVisibility(View.VISIBLE);
                if (isTrafficHidden) {
                    isTrafficHidden = false;
                    setTrafficEnabled(true);
                }


            } else {
                trafficIcon.setVisibility(View.GONE);
                isTrafficHidden = true;
                setTrafficEnabled(false);
            }
        }
    }

    @Override
    public void updateOrder(final RollOrderModel info) {
        getOrderController().updateOrder(info);
    }

    /**
     * Returns the same container that isPopupShowing inspects; anything added to it counts as an
     * open popup when back is handled.
     */
    @Override
    public FrameLayout getStarDriverDialogContainer() {
        return (FrameLayout) rootView.findViewById(R.id.star_driver_dialog_container);
    }

    /**
     * 设置LocationIcon是否显示
     *
     * @param enable
     */
    @Override
    public void setLocationIconVisible(boolean enable) {
        if (locationIcon != null) {
            if (enable) {
                locationIcon.setVisibility(View.VISIBLE);
            } else {
                locationIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public BannerPresenter getBannerPresenter() {
        if (conciergeController == null) {
            conciergeController = new BannerPresenter(getContext());
            conciergeController.attachView(this);
            conciergeController.setFragment(this);
        }
        return conciergeController;
    }

    @Override
    public ImageView getTipIcon() {
        return bannerImage;
    }

    /**
     * Reports false when the layer view is missing.
     */
    @Override
    public boolean isCarTypeShown() {
        if (bannerLayer == null) {
            return false;
        } else {
            return bannerLayer.getVisibility() == View.VISIBLE;
        }
    }

    @Override
    public void setTipVisible(boolean enable) {
        if (bannerLayer == null) {
            return;
        }
        if (enable) {
            bannerLayer.setVisibility(View.VISIBLE);
        } else {
            bannerLayer.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isFooterShown() {
        return (bannerSwitch.getVisibility() == View.VISIBLE);
    }

    @Override
    public void setFooterVisible(boolean enable) {
        if (enable) {
            bannerSwitch.setVisibility(View.VISIBLE);
        } else {
            bannerSwitch.setVisibility(View.GONE);
        }
    }

    @Override
    public LinearLayout getBannerLayer() {
        return bannerLayer;
    }

    /**
     * Chooses the exit from the launch arguments. When opened from multi-book detail, it only
     * finishes the activity. closeDispatchType 1 asks the business router to open route 1 with a
     * MapInfo of type 0. closeDispatchType 2 brings the main activity to the top with goHomeType
     * 4. Any other value returns RESULT_OK and finishes. The type 1 and type 2 branches do not
     * finish this activity here.
     */
    @Override
    public void finishPage() {
        if (getActivity() != null) {
            if (isFromMultiBookDetail) {
                getActivity().finish();
                return;
            }
            if (closeDispatchType == 1) {
                Bundle bundle = new Bundle();
                MapInfo info = new MapInfo();
                info.type = 0;
                bundle.putSerializable("mapOperateInfo", info);
                // When the router path is not available, posts BizJumpParams on the event bus
                // instead, with the same route number, business type and bundle.
                if (RouterAvailabilityChecker.checkRouterAvailable("/service/app/biz")) {
                    ((RouterView) Router.getInstance().build("/service/app/biz")
                            .navigate()).openRoute(1, BizType.BIZ_TYPE_UCAR, bundle);
                } else {
                    EventBus.getDefault().post(new BizJumpParams(1, BizType.BIZ_TYPE_UCAR, bundle));
                }
            } else if (closeDispatchType == 2) {
                Intent intent = new Intent();
                intent.setClassName(getActivity(), "com.ixratia.home.activity.MainActivity");
                intent.putExtra("goHomeType", 4);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }
    }

    /**
     * Sends the current order back for re-ordering. For type 1, it clears the related and
     * pre-order ids and the fee estimates on the presenter's own order info object and sets the
     * check flags, then passes that object as route 2. For type 2, it finishes with RESULT_OK.
     * Other types do nothing.
     */
    @Override
    public void closeWithOrderInfo() {
        if (getActivity() != null) {
            if (closeDispatchType == 1) {
                Bundle bundle = new Bundle();
                UCarOrderInfo orderInfo = getPresenter().getOrderInfo();
                orderInfo.relatedOrderId = "";
                orderInfo.preOrderId = "";
                orderInfo.maxUserEstimateDispatchFee = "";
                orderInfo.maxDriverEstimateDisPatchFee = "";
                orderInfo.acceptDispatchFee = false;
                orderInfo.needCheckFloatFactor = true;
                orderInfo.checkSchemeId = true;
                bundle.putSerializable("orderInformation", orderInfo);
                if (RouterAvailabilityChecker.checkRouterAvailable("/service/app/biz")) {
                    ((RouterView) Router.getInstance().build("/service/app/biz")
                            .navigate()).openRoute(2, BizType.BIZ_TYPE_UCAR, bundle);
                } else {
                    EventBus.getDefault().post(new BizJumpParams(2, BizType.BIZ_TYPE_UCAR, bundle));
                }
            } else if (closeDispatchType == 2) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Drops clicks that DeviceUtils reports as too fast, so a double tap does not open a
        // dialog or activity twice.
        if (DeviceUtils.isFastClick()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.back_title) {
            finishPage();

        } else if (id == R.id.concierge_wait_service_call) {
            // The call dialog is created once and reused. It is shown only when both the driver
            // presenter's order model and the roll-order model's pickup info exist, and it gets no
            // primary number, only the service mobile.
            if (getDriverPresenter().getOrderModel() != null) {
                if (phoneDialog == null) {
                    phoneDialog = new DispatchCallDialog(getBaseActivity());
                }
                if (getPresenter().getRollOrderModel() != null &&
                        getPresenter().getRollOrderModel().pickupVipInfoResult != null) {
                    RollOrderModel orderModel = getPresenter().getRollOrderModel();
                    phoneDialog.showCallDialog(null, orderModel.pickupVipInfoResult.getPickupVipServerAliMobile());
                    addDialog(phoneDialog.getDialog());
                }
            }
        } else if (id == R.id.go_to_pay) {
            MonitorManager.getInstance().recordSimpleEvent(getActivity(), "XQ_pdcgddcz_czclick");
            getDriverPresenter().reloadPayTypes();

        } else if (id == R.id.go_to_detail_pay) {
            getDriverPresenter().openRetainageOrder();

        } else if (id == R.id.go_recharge_serving) {
            getDispatchCard().clearNotificationCard();
            getOrderController().zoomToPoints();
            getDriverPresenter().openRecharge();

        } else if (id == R.id.iv_airport_pickup) {
            getPresenter().showPickUpMessage();

        } else if (id == R.id.iv_traffic) {
            // Flips the remembered state, applies it to the map, and swaps the icon image to
            // match.
            isTrafficOn = !isTrafficOn;
            setTrafficEnabled(isTrafficOn);
            updateTrafficIcon(isTrafficOn);
            MonitorManager.getInstance().recordSimpleEvent(getActivity(), "XQ_sslkan_click");

        } else if (id == R.id.bannerSwitch) {
            // Toggles the tip layer: GONE shows it, while VISIBLE or INVISIBLE hides it.
            setTipVisible(bannerLayer.getVisibility() == View.GONE);

        } else if (id == R.id.iv_location) {

            getOrderController().zoomToPoints();

        } else if (id == R.id.recommit_layout) {// 重新提交

            MonitorManager.getInstance().recordSimpleEvent(getActivity(), "XQ_pcsb_cxjcclick");
            getDispatchCard().setFailureCardState(false);
            // Resubmits as a linked order. The exclusivity check is turned on, no driver is fixed,
            // the current order becomes the pre-order and the related id is copied from the
            // roll-order model; then the presenter submits.
            if (getPresenter().getOrderInfo() != null) {

                getPresenter().getOrderInfo().setCheckExclusive(true);
                getPresenter().getOrderInfo().driverId = "";
                getPresenter().getOrderInfo().preOrderId = getPresenter().getOrderId();
                getPresenter().getOrderInfo().relatedOrderId = getPresenter().getRollOrderModel().relatedOrderId;
                getPresenter().getOrderInfo().checkOverTimeSincePreOrder = true;
                getPresenter().submitCancelOrder();
            }

        } else if (id == R.id.recommend_add_custom_layout) {
            MonitorManager.getInstance().recordSimpleEvent(getActivity(), "XQ_pd_jrdzclick");
            showRecommendCustomCard();

        } else if (id == R.id.recommend_add_address_layout) {
            MonitorManager.getInstance().recordSimpleEvent(getActivity(), "XQ_pd_jrcydzclick");
            showRecommendAddressCard();

        } else if (id == R.id.pickup_vip_concierge) {
            // Event names built from getTrackPrefix depend on the current allot result, as traced
            // in that method.
            MonitorManager.getInstance().recordSimpleEvent(getActivity(), getTrackPrefix() + "jjlbclick");
            showConciergeDialog();

        } else if (id == R.id.concierge_wait_service_cancel
                || id == R.id.concierge_dispatching_cancel_confirm) {
            getPresenter().requestPickupServiceCancel();

        } else if (id == R.id.ll_relative_order) {
            // Both relative-order entries open multi-book detail with the current order id and
            // multi-order id; this one also closes the order detail popup first.
            dismissPopup();
            Intent intent = new Intent(getActivity(), MultiBookDetailActivity.class);
            intent.putExtra("orderId", getPresenter().getOrderId());
            intent.putExtra("multiOrderId", getPresenter().getRollOrderModel().multiOrderId);
            startActivity(intent);
        } else if (id == R.id.cv_book_success_cancel_hint) {
            getPresenter().openPriceRule();
        } else if (id == R.id.multi_order_tv) {
            Intent intent = new Intent(getActivity(), MultiBookDetailActivity.class);
            intent.putExtra("orderId", getPresenter().getOrderId());
            intent.putExtra("multiOrderId", getPresenter().getRollOrderModel().multiOrderId);
            startActivity(intent);
        }
    }

    /**
     * Maps card item numbers to actions, each preceded by a tracking event: 1 message check, 2
     * change pickup, 3 cancel, 4 share, 5 emergency help, 7 change drop-off, 8 chat, 9 call
     * driver, 10 order details, 11 shield driver, 12 forced status refresh. Index 6 and any other
     * value do nothing.
     */
    @Override
    public void onIndexSelected(int index) {
        if (index == 1) {
            MonitorManager.getInstance().recordSimpleEvent(getActivity(), "XQ_yycg_lyclick");
            getDriverPresenter().checkSendMessageFrequency();

        } else if (index == 2) {
            MonitorManager.getInstance().recordSimpleEvent(getActivity(),
                    getTrackPrefix() + "xgscdclick");
            getDriverPresenter().modifyUpLocation();

        } else if (index == 3) {
            MonitorManager.getInstance().recordSimpleEvent(getActivity(),
                    getTrackPrefix() + "qxycclick");
            getPresenter().onCancelOrderClick();

        } else if (index == 4) {
            MonitorManager.getInstance().recordSimpleEvent(getActivity(),
                    getTrackPrefix() + "fxxcclick");
            getPresenter().shareTravel();

        } else if (index == 5) {
            MonitorManager.getInstance().recordSimpleEvent(getActivity(),
                    getTrackPrefix() + "yjqzclick");
            getPresenter().openEmergencyHelp();

        } else if (index == 7) {
            MonitorManager.getInstance().recordSimpleEvent(getActivity(),
                    getTrackPrefix() + "xgxcdclick");
            getPresenter().modifyDownLocation();

        } else if (index == 8) {
            MonitorManager.getInstance().recordEventWithLabel(getContext(), "XQ_xcxq_imicon_click", "司乘-行程详情页-IMicon", getPresenter().getOrderId());
            startActivity(ImConversationActivity.createIntent(getPresenter().getOrderId()));

        } else if (index == 9) {
            MonitorManager.getInstance().recordSimpleEvent(getActivity(),
                    getTrackPrefix() + "lxsjclick");
            if (phoneDialog == null) {
                phoneDialog = new DispatchCallDialog(getBaseActivity());
            }
            // Both the displayed and the original driver phone go to the dialog. An extra event is
            // recorded only for allot result 1 or 5.
            if (getPresenter().getRollOrderModel() != null) {
                RollOrderModel model = getPresenter().getRollOrderModel();
                String phone = model.driverInfo.driverPhone;
                String originPhone = model.driverInfo.driverOriginalPhone;
                phoneDialog.showCallDialog(phone, originPhone);
                addDialog(phoneDialog.getDialog());

                if (model.allotResult == 1) {
                    MonitorManager.getInstance().recordSimpleEvent(getContext(), "PCSJ_dh");
                } else if (model.allotResult == 5) {
                    MonitorManager.getInstance().recordSimpleEvent(getContext(), "XCFWZ_dh");

                }
            }

        } else if (index == 10) {
            MonitorManager.getInstance().recordSimpleEvent(getActivity(),
                    getTrackPrefix() + "ddxqclick");
            showOrderPopup(getPresenter().getRollOrderModel());

        } else if (index == 11) {
            MonitorManager.getInstance().recordSimpleEvent(getActivity(),
                    getTrackPrefix() + "pbsjclick");
            Intent intent = new Intent(getMContext(), ShieldDriverActivity.class);
            intent.putExtra("orderId", getPresenter().getOrderId());
            startActivity(intent);

        } else if (index == 12) {
            MonitorManager.getInstance().recordSimpleEvent(getActivity(),
                    getTrackPrefix() + "xzlxclick");
            getPresenter().refreshOrderStatusForced();
        }
    }

    /**
     * For 10112 or 10111, a cancelled result restarts roll-order scheduling. A RESULT_OK for 10112
     * passes the returned intent to the map presenter, and one for 10111 passes it to the driver
     * presenter. 10202 with RESULT_OK records an event and leaves through finishPage. 20112
     * updates the share record from the returned channel and status, both defaulting to 0. Other
     * codes and results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10112 && resultCode == Activity.RESULT_CANCELED) {
            getPresenter().scheduleRollOrder();
        } else if (requestCode == 10112 && resultCode == Activity.RESULT_OK) {
            getOrderController().onDestinationModified(data);
        } else if (requestCode == 10111 && resultCode == Activity.RESULT_CANCELED) {
            getPresenter().scheduleRollOrder();
        } else if (requestCode == 10111 && resultCode == Activity.RESULT_OK) {
            getDriverPresenter().onLocationSelected(data);
        } else if (requestCode == 10202 && resultCode == Activity.RESULT_OK) {
            MonitorManager.getInstance().recordSimpleEvent(getActivity(), getTrackPrefix() + "qxcgjl");
            finishPage();
        } else if (requestCode == 20112 && resultCode == Activity.RESULT_OK && data != null) {
            int status = data.getIntExtra("extra_share_status", 0);
            updateShareRecord(data.getIntExtra("extra_show_channel", 0), status);
        }
    }

    /**
     * Picks the event prefix from allotResult and, for 1 and -1, from notificationDisplayFlag.
     * Example: allotResult 1 with flag 1 gives XQ_pdcgddcz_, so item 2 records
     * XQ_pdcgddcz_xgscdclick; allotResult 1 with flag 0 gives XQ_pdcg_. Values not listed, such as
     * 0, give an empty prefix, so only the bare suffix is recorded.
     */
    @Override
    public String getTrackPrefix() {
        String str = "";
        RollOrderModel model = getPresenter().getRollOrderModel();
        if (model.allotResult == 2) {
            str = "XQ_pcz_";
        } else if (model.allotResult == 1) {
            str = model.notificationDisplayFlag == 1 ? "XQ_pdcgddcz_" : "XQ_pdcg_";
        } else if (model.allotResult == -1) {
            str = model.notificationDisplayFlag == 1 ? "XQ_pdcgddcz_" : "XQ_yycg_";
        } else if (model.allotResult == 4) {
            str = "XQ_jjtz_";
        } else if (model.allotResult == 3) {
            str = "XQ_sjydd_";
        } else if (model.allotResult == 5) {
            str = "XQ_xsz_";
        }
        return str;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Passes closeDispatchType as backType. From multi-book detail, it adds a flag and finishes
     * this activity. With isCloseFromDispatch, it starts the trip page and keeps this one.
     * Otherwise it returns RESULT_OK and finishes.
     */
    @Override
    public void openTripDetail() {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), TripDetailActivity.class);
            intent.putExtra("orderId", getPresenter().getOrderId());
            intent.putExtra("backType", closeDispatchType);
            if (isFromMultiBookDetail) {
                intent.putExtra("isFromMultiBookDetail", true);
                startActivity(intent);
                getActivity().finish();
                return;
            }
            if (isCloseFromDispatch) {
                startActivity(intent);
            } else {
                startActivity(intent);
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }
    }

    /**
     * Stops and discards the location client, so onResume builds a fresh one.
     */
    @Override
    public void onPause() {
        super.onPause();
        deactivate();
    }


    @Override
    public void onResume() {
        super.onResume();
        // A logged-out user leaves at once, before the presenters resume or location starts.
        if (!PilotApp.getInstance().isLogin()) {
            finishPage();
            return;
        }
        getPresenter().onResume();
        showLoading(false);
        activateLocation();
        getPresenter().trackNotificationResult();
        getDriverPresenter().onResume();
    }

    @Override
    public void onPageShow() {
    }

    @Override
    public void onPageHide() {
    }

    /**
     * Undoes onCreateView before the superclass tears down the view. It destroys the overlay,
     * stops the map presenter, unregisters the card receiver, cancels the driver timers, resets a
     * non-empty marketing dialog, clears the touch listeners and removes the layout listener.
     */
    @Override
    public void onDestroyView() {
        stopMapOverlay();
        getOrderController().stopPulseAnimation();
        getOrderController().onDestroy();
        getCardPresenter().unregisterReceiver();
        getDriverPresenter().cancelRemainTimer();
        getDriverPresenter().cancelCountDown();
        getPresenter().startRollOrderTimers();
        if (dialogController != null && !dialogController.isEmpty()) {
            dialogController.resetView();
        }
        if (mapController != null)
            mapController.setTouchListener(null);
        if (isCloseFromDispatch) {
            MapServiceHolder.getInstance().getLocationService().setTouchListener(null);
        }

        if (cardView != null) {
            cardView.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
        }
        super.onDestroyView();
    }

    /**
     * Handles a back request and returns true on every path. Within 800 ms of onCreate, after a
     * fast click, or while not attached, it does nothing else. Otherwise it closes the first open
     * layer in this order: share pop layout, marketing dialog, notice dialog, concierge panel,
     * order popup, then the driver presenter's own layer. A non-empty star-driver container only
     * consumes the request.
     */
    @Override
    public boolean isSwipeBackEnabled() {
        long duration = System.currentTimeMillis() - createTime;
        if ((0 < duration && duration < 800) || DeviceUtils.isFastClick() || !isAdded() || isDetached()) {
            return true;
        }
        if (dialogPresenter != null && !dialogPresenter.isPopLayoutEmpty()) {
            showLoading(false);
            dialogPresenter.clearPopLayout();
            return true;
        }
        if (dialogController != null && !dialogController.isEmpty()) {
            dialogController.resetView();
            return true;
        }
        if (getPresenter().getNoticeDialog() != null && !getPresenter().getNoticeDialog().isHidden()) {
            getPresenter().getNoticeDialog().clearViews();
            return true;
        }
        if (conciergeDialog != null && conciergeDialog.isVisible()) {
            conciergeDialog.hide2();
            return true;
        }
        if (popLayer != null && popLayer.isShow()) {
            popLayer.hide();
            return true;
        }
        if (getDriverPresenter().onBackPressed()) {
            return true;
        }
        if (isPopupShowing()) {
            return true;
        }
        // Only when no layer took the request are the recommendation popups cleared and the page
        // left. With the back title visible, it finishes; with the back title hidden and an order
        // id present, it starts cancellation; in any other case the request is just consumed.
        if (recommendAddressPopup != null) {
            recommendAddressPopup.clearViews();
        }
        if (recommendCustomPopup != null) {
            recommendCustomPopup.clearViews();
        }
        if (backTitleView.getVisibility() == View.VISIBLE) {
            Logger.i("closeDispatch 0");
            finishPage();
            return true;
        } else if (backTitleView.getVisibility() == View.GONE &&
                !TextUtils.isEmpty(getPresenter().getOrderId())) {
            getPresenter().onCancelOrderClick();
            return true;
        } else {
            return true;
        }
    }

    /**
     * Counts the children of the star-driver container; any child means a popup is open.
     */
    private boolean isPopupShowing() {

        FrameLayout container = (FrameLayout) rootView.findViewById(R.id.star_driver_dialog_container);
        return container.getChildCount() > 0;
    }

    /**
     * Coarse and fine location are requested together, and the callback starts location only when
     * the helper reports success.
     */
    private static final String[] locationPermissions =
            {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * 激活定位
     */
    public void activateLocation() {
        Logger.d("MAP.activate");
        PermissionHelper permissionHelper = new PermissionHelper();
        permissionHelper.requestPermissions(Sdk.getApplication(), locationPermissions, new PermissionCallback() {
            @Override
            public void onPermissionResult(boolean result) {
                if (result) {
                    startLocation();
                }
            }
        });
    }

    /**
     * Creates the client once per activation, with this fragment as listener and a scan span of
     * 30000, then starts it. deactivate sets the client to null, so each resume builds a new one.
     */
    private void startLocation() {
        Logger.d("MAP.startLocationUncheck");
        if (locationClient == null) {
            locationClient = MapFactoryFacade.getInstance().createClient(0, getContext());
            locationClient.setLocationListener(this);
            locationClient.setScanSpan(30000);
        }
        locationClient.startLocation();
    }

    public void deactivate() {
        Logger.d("MAP.deactivate");
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.destroyClient();
        }
        locationClient = null;
    }

    /**
     * Shows a one-button alert built from the two numbers. The callback overrides nothing.
     */
    public void showCallDialog(String phoneNumber, String originalPhone) {
        DialogParams params = DialogParams.oneTitleOneBtn(phoneNumber, originalPhone);
        CommonAlertDialog alertDialog = new CommonAlertDialog();
        alertDialog.show(getContext(), params, new DialogCallback() {

        });
    }

    /**
     * Each channel maps to a share origin code (WeChat 1, QQ 2, SMS 3), and shareOrder then
     * records the share. Nothing happens if the share dialog was not created.
     */
    public void showShareDialog(DispatchDialogDto dispatchDialog, boolean isHide) {
        if (dialogPresenter != null) {
            dialogPresenter.showDialog(dispatchDialog, new OrderStatusCallback() {
                @Override
                public void onWeChatShareClick() {
                    shareOrder(1);
                }

                @Override
                public void onSmsShareClick() {
                    shareOrder(3);
                }

                @Override
                public void onQqShareClick() {
                    shareOrder(2);
                }
            }, isHide);
        }
    }

    /**
     * Builds a share record for the current order with share type 1 and the channel origin. When
     * the app config holder exists, its position is attached and reverse-geocoded, and a non-empty
     * detail address is added. The record is created on both geocode success and error, so a
     * failure only drops the detail text. Without config, the record is created at once.
     */
    private void shareOrder(int origin) {
        if (getPresenter().getOrderId() != null) {
            String orderId = getPresenter().getOrderId();
            final DispatchShareCreateRecordRequest request = new DispatchShareCreateRecordRequest();
            request.setOrderId(orderId);
            request.setShareType(1);
            request.setShareOrigin(origin);
            if (PilotApp.getInstance().configHolder != null) {
                request.setSharePostionLat(PilotApp.getInstance().configHolder.getLatitude());
                request.setSharePostionLon(PilotApp.getInstance().configHolder.getLongitude());
                GeoPoint point = new GeoPoint(PilotApp.getInstance().configHolder.getLatitude(), PilotApp.getInstance()
                        .configHolder.getLongitude());
                MapHelper.bindCarGroup(0, getBaseActivity(), point, new GeocodeCallback() {
                    @Override
                    public void onAddressResolved(ReverseGeocodeAddress info) {
                        if ((info != null) && (!TextUtils.isEmpty(info.getDetailAddress()))) {
                            request.setSharePostionDetail((info.getDetailAddress()));
                        }
                        createShareRecord(request);
                    }

                    @Override
                    public void onError(int errorCode) {
                        createShareRecord(request);
                    }
                });
            } else {
                createShareRecord(request);
            }
        }
    }

    /**
     * Stores the share id from a successful response for later updates. A failure or a missing
     * body leaves shareId unchanged.
     */
    private void createShareRecord(final DispatchShareCreateRecordRequest request) {
        MapiClient.send(this, request,
                new MapiCallback<HttpMapiResponse<DispatchShareCreateRecordResponse>>() {

                    @Override
                    public boolean onFailure(boolean isCanceling, Object userInfo) {
                        return false;
                    }

                    @Override
                    public boolean onSuccess(HttpMapiResponse<DispatchShareCreateRecordResponse> response) {
                        if (response != null && response.getContent() != null) {
                            shareId = response.getContent().getShareId();
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public boolean isUiThread() {
                        return true;
                    }
                });
    }

    /**
     * Maps the returned status: 1 stays 1; 2, 3 and 4 become 2; any other value, including the
     * default 0, leaves the status unset. The share id sent is the one stored by
     * createShareRecord.
     */
    private void updateShareRecord(int channel, int status) {
        final DispatchShareUpdateRecordRequest request = new DispatchShareUpdateRecordRequest();

        if (status == 1) {
            request.setShareStatus(1);
        } else if (status == 2 || status == 4 || status == 3) {
            request.setShareStatus(2);
        }
        request.setOrderId(getPresenter().getOrderId());
        request.setShareId(shareId);
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<?>>() {
            @Override
            public boolean onFailure(boolean isCanceling, Object userInfo) {

                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<?> response) {

                return false;
            }

            @Override
            public boolean isUiThread() {
                return true;
            }

        });
    }

    /**
     * Each location fix goes to the map presenter; null results are ignored.
     */
    @Override
    public void onLocationResult(LocationResult location) {
        if (location != null) {
            GeoPoint point = new GeoPoint(location.getLatitude(), location.getLongitude());
            getOrderController().updateLocationHelper(point);
        }
    }

    // 展示添加常用地点
    private void showRecommendAddressCard() {
        // Offers to save the destination as a common address. Choice 0 asks to confirm closing.
        // Choices 1 to 3 save the address with the choice number as its type, so choice 2 sends
        // "2". Choice 4 closes the card and opens the add-address page. The model is read again at
        // click time, so the save uses the current order data.
        RollOrderModel orderModel = getPresenter().getRollOrderModel();
        MonitorManager.getInstance().recordSimpleEvent(getActivity(), "XQ_pd_jrcydztcshow");
        recommendAddressPopup.showRecommend(
                getActivity(),
                orderModel.endPoint,
                orderModel.endPointDetail,
                orderModel.addedHome,
                orderModel.addedCompany,
                new CollectAddressRecommendDialog.AddressChoiceListener() {
                    @Override
                    public void onChoice(int type) {
                        switch (type) {
                            case 0:
                                showCloseConfirmDialog();
                                break;
                            case 1:
                            case 2:
                            case 3:
                                MonitorManager.getInstance().recordSimpleEvent(getActivity(), "XQ_pd_jrcydztcclick");
                                RollOrderModel orderModel = getPresenter().getRollOrderModel();
                                getRecommendPresenter().saveCommonAddress(
                                        orderModel.endPoint,
                                        orderModel.endPointDetail,
                                        orderModel.endLon,
                                        orderModel.endLat,
                                        Integer.toString(type),
                                        orderModel.endCityId,
                                        getPresenter().getOrderId());
                                break;
                            case 4:
                                recommendAddressPopup.clearViews();
                                getRecommendPresenter().openAddCommonAddress();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * The left button closes the recommendation through the presenter; the right button does
     * nothing here. The dialog goes to addDialog like the call dialogs.
     */
    private void showCloseConfirmDialog() {
        DialogParams params = DialogParams.oneTitleTwoBtn(
                getString(R.string.dispatch_recommend_address_collect_close_tip),
                getString(R.string.dispatch_recommend_close_dialog_left_button_text),
                getString(R.string.dispatch_recommend_close_dialog_right_button_text));
        CommonAlertDialog alertDialog = new CommonAlertDialog();
        alertDialog.show(getActivity(), params, new DialogCallback() {
            @Override
            public void onLeftButtonClick(int btnTag) {
                getRecommendPresenter().closeRecommend();
            }

            @Override
            public void onRightButtonClick(int btnTag) {
            }
        });
        addDialog(alertDialog.getDialog());
    }

    public RecommendPresenter getRecommendPresenter() {
        if (recommendPresenter == null) {
            recommendPresenter = new RecommendPresenter(getActivity());
            recommendPresenter.attachView(this);
        }
        return recommendPresenter;
    }

    @Override
    public void dismissRecommendPopups() {
        if (recommendAddressPopup != null) {
            recommendAddressPopup.clearViews();
        }
        if (recommendCustomPopup != null) {
            recommendCustomPopup.clearViews();
        }
    }

    @Override
    public void showRecommendSuccess() {
        if (recommendAddressPopup != null) {
            recommendAddressPopup.showSuccess();
        }
    }

    private void showRecommendCustomCard() {
        MonitorManager.getInstance().recordSimpleEvent(getActivity(), "XQ_pd_jrdztcshow");
        RollOrderModel model = getPresenter().getRollOrderModel();
        // Rewrites passengerName on the shared model into display form: the localized "myself"
        // text when the rider is the passenger, otherwise the stored name, followed by two spaces
        // and the mobile number.
        model.passengerName = (model.isPassenger ? getString(R.string.myself) : model.passengerName) +
                "  " + model.passengerMobile;
        recommendCustomPopup.showCustom(getActivity(), model.startPoint, model.endPoint, model.passengerName,
                new CustomRecommendDialog.CustomRecommendListener() {
                    @Override
                    public void onCloseClick() {
                        showCloseConfirmDialog();
                    }

                    @Override
                    public void onAddClick() {
                        MonitorManager.getInstance().recordSimpleEvent(getActivity(), "XQ_pd_jrdztcclick");
                        recommendCustomPopup.clearViews();
                        getRecommendPresenter().openCustomIcon(getActivity(), getPresenter().getRollOrderModel(), getPresenter().getOrderId());
                    }
                });
    }

    /**
     * Creates the concierge panel on first use in the concierge_dialog container, with this
     * fragment as click listener, then fills it from the current pickup info.
     */
    private void showConciergeDialog() {
        if (conciergeDialog == null && getActivity() != null) {
            conciergeDialog = ConciergeServicePanel.create(R.id.concierge_dialog, getActivity().getSupportFragmentManager())
                    .setClickListener(this);
        }
        conciergeDialog.showEntry(getPresenter().getRollOrderModel().pickupVipInfoResult);
    }

    @Override
    public void hideConciergeDialog() {
        if (conciergeDialog != null) {
            conciergeDialog.hide2();
        }
    }

    /**
     * State 0 hides the icon and the panel. State 1 shows a grey icon that ignores taps and hides
     * an open panel. State 2 shows a black, tappable icon. On the first state 2 after a launch
     * with the concierge argument, the panel opens and the flag is cleared, so later state-2
     * updates only refresh an existing panel. Other states show the icon without changing its
     * image or listener.
     */
    @Override
    public void onConciergeStateChanged(int state) {
        if (state == 0) {
            pickupConciergeIcon.setVisibility(View.GONE);
            hideConciergeDialog();
        } else {
            pickupConciergeIcon.setVisibility(View.VISIBLE);
            if (state == 1) {
                pickupConciergeIcon.setImageResource(R.drawable.pickup_concierge_grey);
                pickupConciergeIcon.setOnClickListener(null);
                if (conciergeDialog != null && conciergeDialog.isVisible()) {
                    hideConciergeDialog();
                }
            } else if (state == 2) {
                pickupConciergeIcon.setImageResource(R.drawable.pickup_concierge_black);
                pickupConciergeIcon.setOnClickListener(this);
                if (isConcierge) {
                    showConciergeDialog();
                    isConcierge = false;
                } else if (conciergeDialog != null) {
                    conciergeDialog.updateEntry(getPresenter().getRollOrderModel().pickupVipInfoResult);
                }
            }
        }
    }

    /**
     * Creates the popup once in the poplayout container, then picks a layout by allotResult and
     * orderType: -1 gives flight; 1, 3 and 4 give route for orderType 14, else flight; 2 gives
     * service for orderType 14, else flight; 5 gives route; anything else shows nothing. Example:
     * allotResult 2 with orderType 14 shows the service layout.
     */
    public void showOrderPopup(RollOrderModel info) {
        if (popLayer == null) {
            popLayer = new OrderDetailView(getActivity(), (FrameLayout) rootView.findViewById(R.id.poplayout));
        }
        if (info != null) {
            switch (info.allotResult) {
                case -1:
                    showFlightPopup(info);
                    break;
                case 1:
                case 3:
                case 4:
                    if (info.orderType == 14) {
                        showRoutePopup(info);
                    } else {
                        showFlightPopup(info);
                    }
                    break;
                case 2:
                    if (info.orderType == 14) {
                        showServicePopup(info);
                    } else {
                        showFlightPopup(info);
                    }
                    break;
                case 5:
                    showRoutePopup(info);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Service layout, with no order number: only the service type, both places and the car type.
     */
    private void showServicePopup(RollOrderModel info) {
        popLayer.show();
        popLayer.clearViews();
        popLayer.setServiceType(info.serviceType);
        popLayer.setUpPlace(info.startPoint);
        popLayer.setDownPlace(info.endPoint);
        popLayer.setCarType(info.estimateCarDesc);
    }

    /**
     * Order types 11 and 12 hide the drop-off place. Order type 15 binds a clickable service type
     * that calls back into this fragment.
     */
    private void showRoutePopup(RollOrderModel info) {
        popLayer.show();
        popLayer.clearViews();
        popLayer.setOrderNum(info.orderNo);
        if (info.orderType == 15) {
            popLayer.bindServiceType(info.serviceType, true, this);
        } else {
            popLayer.setServiceType(info.serviceType);
        }
        popLayer.setUpPlace(info.startPoint);
        if (!isEndPointHidden(info)) {
            popLayer.setDownPlace(info.endPoint);
        }
        popLayer.setCarType(info.estimateCarDesc);
    }

    /**
     * Adds the boarding time, the flight number and the destination city's name, looked up from
     * endCityId, to the same fields as the route layout.
     */
    private void showFlightPopup(RollOrderModel info) {
        popLayer.show();
        popLayer.clearViews();
        popLayer.setOrderNum(info.orderNo);
        if (info.orderType == 15) {
            popLayer.bindServiceType(info.serviceType, true, this);
        } else {
            popLayer.setServiceType(info.serviceType);
        }
        popLayer.setUseTime(info.estimateBoardTime);
        String city = CityLookup.getCityName(info.endCityId);
        popLayer.setAirNumAndCity(info.flightNo, city);
        popLayer.setUpPlace(info.startPoint);
        if (!isEndPointHidden(info)) {
            popLayer.setDownPlace(info.endPoint);
        }
        popLayer.setCarType(info.estimateCarDesc);
    }

    @Override
    public void dismissPopup() {
        if (popLayer != null) {
            popLayer.hide();
        }
    }

    private boolean isEndPointHidden(RollOrderModel info) {
        return (info.orderType == 12 || info.orderType == 11);
    }

}
