/*
 * Shows the dispatch screen for an order: it wraps the order, map, cancel, tip and broadcast
 * presenters and serves as the view for all of them. onCreate copies the order request, response,
 * id, city, start position and exit mode from the arguments into the presenters. onCreateView then
 * inflates the layout and wires the title bar, the more menu and the card, all of which send
 * clicks to onClick. A location client runs from onResume to onPause and recenters the map on each
 * fix. onDestroyView stops the timers, overlays, receiver and touch listeners that were set up
 * earlier, and the back key and errors lead out through hideMore or showError.
 */
package com.lorvalix.utcar.tcar.rollorder.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.view.MoreWidget;
import com.lorvalix.businesscomponent.router.bizconstants.BizType;
import com.lorvalix.utcar.core.map.MapInfo;
import com.lorvalix.utcar.im.activity.ImConversationActivity;
import com.lorvalix.utcar.tcar.book.mapi.createorder.CreateTOrderRequest;
import com.lorvalix.utcar.tcar.book.mapi.createorder.CreateTOrderResponse;
import com.lorvalix.utcar.tcar.rollorder.mapi.rollorder.TCarRollOrderResponse;
import com.lorvalix.utcar.tcar.rollorder.widget.TCarDispatchCardView;
import com.lorvalix.utcar.tcar.trip.activity.TCarTripDetailActivity;

import unnamed.ClickEventTracker;
import unnamed.GeoPoint;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.LocationClientApi;
import unnamed.LocationCallback;
import unnamed.LocationResult;
import unnamed.MapController;
import unnamed.DeviceUtils;
import unnamed.MapServiceHolder;
import unnamed.RouterView;
import unnamed.MonitorManager;
import com.orhanobut.logger.Logger;
import unnamed.R;
import unnamed.RouterAvailabilityChecker;
import unnamed.BizJumpParams;
import unnamed.TCarDispatchPresenter;
import unnamed.RollOrderTipPresenter;
import unnamed.TCarDispatchMapPresenter;
import unnamed.RollOrderPresenter;
import unnamed.DispatchCancelPresenter;
import unnamed.RollOrderBroadcastController;
import unnamed.RollOrderBaseView;
import unnamed.RollOrderDispatchView;
import unnamed.RollOrderView;
import unnamed.RollOrderMoreView;
import unnamed.RollOrderEmptyView;
import unnamed.DispatchCallDialog;
import de.greenrobot.event.EventBus;
import unnamed.Router;
import unnamed.MapFactoryFacade;

/**
 * Desc：派单页
 */
public class TCarDispatchFragement extends BaseFragment implements View.OnClickListener, LocationCallback
        , RollOrderBaseView<RollOrderTipPresenter>
        , RollOrderDispatchView<TCarDispatchMapPresenter>
        , RollOrderView<RollOrderPresenter>
        , RollOrderMoreView<DispatchCancelPresenter>
        , RollOrderEmptyView<RollOrderBroadcastController> {
    /**
     * Inflated in onCreateView, and every findViewById lookup goes through it, so the init methods
     * work only after inflation.
     */
    private View rootView;
    /**
     * 标题
     */
    private TextView titleView;
    protected View backTitleView;
    private ImageView moreIcon;
    public String tag = "";
    private RelativeLayout titleLayout = null;
    /**
     * Stays -1 until setDispatchType is called, and getStatusCode returns it unchanged.
     */
    private int dispatchType = -1;
    /**
     * 行程控制器
     */
    private RollOrderBroadcastController tripPresenter = null;
    /**
     * Each presenter field stays null until its getter first runs; the getter builds it, attaches
     * this fragment as its view and then reuses it, so callers should use the getters rather than
     * the fields.
     */
    private RollOrderPresenter orderPresenter = null;
    private DispatchCancelPresenter cancelPresenter = null;
    private RollOrderTipPresenter locationPresenter = null;
    private TCarDispatchMapPresenter rollOrderPresenter = null;

    /**
     * Set to true in onCreate only when closeDispatchType is 1; it decides the touch-listener
     * setup and teardown, the search-service resume, the card's pre-order mode and whether
     * showError keeps this activity open.
     */
    public boolean closeDispatch;

    /**
     * Read from the arguments with getInt, so a missing key gives 0; hideMore maps 1 to the map
     * route, 2 to the home screen and any other value to finishing with RESULT_OK.
     */
    private int closeDispatchType;

    /**
     * Stamped at the end of onCreate so isSwipeBackEnabled can ignore back presses that come in
     * the first 800 ms.
     */
    private long createTime;
    /**
     * Non-null only between startLocation and deactivate; null means no client is running.
     */
    private LocationClientApi mLocationClient;
    @Override
    public int getStatusCode() {
        return dispatchType;
    }

    public void setDispatchType(int dispatchType) {
        this.dispatchType = dispatchType;
    }

    @Override
    public String getStatusText() {
        // Must be called only after onCreateView, because cardView is assigned in initCardView.
        return getDispatchCard().getCountDown();
    }

    @Override
    public boolean isCardVisible() {
        // Reports the closeDispatch flag, not whether the card view is actually shown.
        return closeDispatch;
    }

    @Override
    public DispatchCancelPresenter getResponseBinder() {
        if (cancelPresenter == null) {
            cancelPresenter = new DispatchCancelPresenter(getActivity());
            cancelPresenter.attachView(this);
        }
        return cancelPresenter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false, so no touch event is consumed here.
        return false;
    }

    @Override
    public void showResponse(TCarRollOrderResponse response) {
        // Hands the roll-order response to the map presenter, which applies the allot result.
        getRollOrderPresenter().applyAllotResult(response);
    }

    public TCarDispatchMapPresenter getRollOrderPresenter() {
        if (rollOrderPresenter == null) {
            rollOrderPresenter = new TCarDispatchMapPresenter(getActivity());
            rollOrderPresenter.attachView(this);
        }
        return rollOrderPresenter;
    }

    @Override
    public MoreWidget getMoreWidget() {
        return moreWidget;
    }

    @Override
    public RollOrderPresenter getOrderController() {
        if (orderPresenter == null) {
            orderPresenter = new RollOrderPresenter(this);
            orderPresenter.attachView(this);
        }
        return orderPresenter;
    }

    public RollOrderTipPresenter getLocationPresenter() {
        if (locationPresenter == null) {
            locationPresenter = new RollOrderTipPresenter(getActivity());
            locationPresenter.attachView(this);
        }
        return locationPresenter;
    }

    @Override
    public RollOrderBroadcastController getFooterController() {
        if (tripPresenter == null) {
            tripPresenter = new RollOrderBroadcastController(this);
            tripPresenter.attachView(this);
        }
        return tripPresenter;
    }

    @Override
    public void onOrderCancelled() {

    }

    @Override
    public void onOrderRefresh() {

    }

    private TCarDispatchCardView cardView;

    @Override
    public TCarDispatchCardView getDispatchCard() {
        // Null until initCardView runs during onCreateView.
        return cardView;
    }

    private MapController dispatchListener;

    /**
     * Must be set before onCreateView, which passes it to the map presenter; onDestroyView clears
     * its touch listener.
     */
    public void setDispatchListener(MapController dispatchListener) {
        this.dispatchListener = dispatchListener;
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setHeaderVisible(boolean visible) {
        // The back title is shown exactly when the header is reported hidden, and
        // isSwipeBackEnabled reads this visibility to choose between leaving and the cancel flow.
        if (!visible) {
            backTitleView.setVisibility(View.VISIBLE);
        } else {
            backTitleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the presenters keep their defaults and closeDispatchType stays 0,
        // which means finishing with RESULT_OK on exit.
        if (bundle != null) {
            // The casts throw ClassCastException if a key holds a different Serializable type.
            getOrderController().setCreateOrderRequest((CreateTOrderRequest) bundle.getSerializable("createOrderData"));
            getRollOrderPresenter().setCityInfo((BaseCityInfo) bundle.getSerializable("cityInfo"));
            closeDispatchType = bundle.getInt("closeDispatchType");
            if (closeDispatchType == 1) {
                closeDispatch = true;
            }
            // Latitude and longitude are passed on as the raw strings from the arguments.
            getRollOrderPresenter().setStartLocation(bundle.getString("upLat"), bundle.getString("upLng"));

            getOrderController().setOrderId(bundle.getString("order_id"));
            getOrderController().setCreateOrderResponse((CreateTOrderResponse) bundle.getSerializable("data"));
        }
        createTime = System.currentTimeMillis();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout params are not applied here.
        rootView = inflater.inflate(R.Layout.tcar_fragement_dispatch_layout, null);
        if(closeDispatch){
            // Registered only in closeDispatch mode, and onDestroyView removes it under the same
            // condition.
            MapServiceHolder.getInstance().getLocationService().setTouchListener(getDispatchCallback());
        }
        // The title views must be found before initBackListeners, which sets listeners on
        // backTitleView and titleLayout.
        initTitleViews();
        initMoreButton(rootView);
        getRollOrderPresenter().setMap(dispatchListener);
        initBackListeners();

        // Reads the order id that onCreate stored in the order presenter.
        initCardView();


        // Paired with unregisterReceiver in onDestroyView.
        getFooterController().registerReceiver();
        return rootView;
    }

    private TCarDispatchPresenter dispatchCallback;

    public TCarDispatchPresenter getDispatchCallback() {
        if(dispatchCallback == null){
            // Unlike the other presenters, this one is not given a view through attachView.
            dispatchCallback = new TCarDispatchPresenter(this);
        }
        return dispatchCallback;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    public void initTitleViews() {
        titleView = (TextView) rootView.findViewById(com.ixratia.ucar.pilot.R.id.base_title);
        backTitleView = rootView.findViewById(com.ixratia.ucar.pilot.R.id.back_title);
        titleLayout = (RelativeLayout) rootView.findViewById(com.ixratia.ucar.pilot.R.id.base_title_layout);
    }

    @Override
    public void initMoreButton(View rootView) {
        moreIcon = (ImageView) rootView.findViewById(com.ixratia.ucar.pilot.R.id.more);
        // If the layout has no more icon, moreWidget is not looked up here and no click listener
        // is set.
        if (null != moreIcon) {
            moreWidget = (MoreWidget) rootView.findViewById(com.ixratia.ucar.pilot.R.id.more_layout);
            moreIcon.setOnClickListener(this);
        }
    }

    @Override
    public void setMoreVisible(boolean visible) {
        if (moreIcon != null) {
            if (visible) {
                moreIcon.setVisibility(View.VISIBLE);
            } else {
                moreIcon.setVisibility(View.GONE);
            }
        }
    }


    private void initCardView() {
        cardView = (TCarDispatchCardView) rootView.findViewById(com.ixratia.ucar.pilot.R.id.dispatch_card_view);
        // The card sends its clicks to this fragment's onClick, which sorts them by view id.
        cardView.setClickListener(this);
        cardView.setPreOrder(closeDispatch);
        cardView.setOrderId(getOrderController().getOrderId());
    }

    @Override
    public void refreshCard() {
        if(closeDispatch){
            // Acts only in closeDispatch mode; in other cases refreshing the card does nothing
            // here.
            MapServiceHolder.getInstance().getSearchService().onResume();
        }
    }

    private void initBackListeners() {
        backTitleView.setOnClickListener(this);
        // 标题栏拦截触摸事件
        titleLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

    }

    @Override
    public void onCancel() {
        // Skips the event and the navigation while the activity is already finishing.
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        TalkingDataAppCpa.onCustEvent9();
        hideMore();
    }

    @Override
    public void hideMore() {
        // Does nothing when detached. For example, closeDispatchType 2 starts the home activity
        // and leaves this activity open, while 0 sets RESULT_OK and finishes.
        if (getActivity() != null) {
            if(closeDispatchType == 1){
                openMapService();
            }else if(closeDispatchType == 2){
                Intent intent = new Intent();
                // The target is named by a class-name string, so it is resolved only at runtime.
                intent.setClassName(getActivity(),"com.ixratia.home.activity.MainActivity");
                intent.putExtra("goHomeType", 2);
                // CLEAR_TOP finishes any activities above an existing home activity in the task
                // instead of stacking a new one on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }
    }

    private void openMapService(){
        Bundle bundle = new Bundle();
        MapInfo mapInfo = new MapInfo();
        mapInfo.type = 0;
        bundle.putSerializable("mapOperateInfo", mapInfo);
        // When the router path is available, the route opens directly; otherwise the same
        // arguments are posted on EventBus as BizJumpParams for a subscriber to handle.
        if(RouterAvailabilityChecker.checkRouterAvailable("/service/app/biz")){
            ((RouterView) Router.getInstance().build("/service/app/biz").navigation()).openRoute(1, BizType.BIZ_TYPE_TCAR, bundle);
        } else {
            EventBus.getDefault().post(new BizJumpParams(1, BizType.BIZ_TYPE_TCAR, bundle));
        }
    }
    /**
     * Built once in the static initializer; each onClick wraps it in a join point with this
     * fragment and the clicked view.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        _init();
    }

    private static void _init() {
        Factory factory = new Factory("TCarDispatchFragement.java", TCarDispatchFragement.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.tcar.rollorder.fragment.TCarDispatchFragement", "android.view.View", "v", "", "void"), 429);
    }

    @Override
    public void onClick(View v) {
        // Created before the try block, so the finally block tracks the click on every exit,
        // including the early returns.
        JoinPoint onClickJoinpoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        try {
            // Repeated clicks that come too quickly are dropped before any branch runs.
            if (DeviceUtils.isFastClick()) {
                return;
            }
            int id = v.getId();
            if (id == com.ixratia.ucar.pilot.R.id.back_title) {
                hideMore();

            }  else if (id == com.ixratia.ucar.pilot.R.id.more) {
                if (moreWidget != null) {
                    moreWidget.show();
                }

            } else if (id == com.ixratia.ucar.pilot.R.id.iv_traffic) {
                // XOR with true flips the flag (false becomes true, true becomes false); the card
                // image and the map layer then follow the new value.
                trafficEnabled ^= true;
                getDispatchCard().setTrafficImage(trafficEnabled);
                setTrafficEnabled(trafficEnabled);
            } else if (id == com.ixratia.ucar.pilot.R.id.iv_location) {
                startLocation();
            } else if (id == com.ixratia.ucar.pilot.R.id.call_phone) {
                // The dialog is created once and reused for later calls.
                if (callPhoneDialog == null) {
                    callPhoneDialog = new DispatchCallDialog(getContext());
                }
                // Until a roll-order response exists there is nothing to call, so the click ends
                // here.
                if (getOrderController().getRollOrderResponse() == null) {
                    return;
                }
                String driverPhone = getOrderController().getRollOrderResponse().driverInfo.driverPhone;
                String driverOriginalPhone = getOrderController().getRollOrderResponse().driverInfo.driverOriginalPhone;




                callPhoneDialog.showCallDialog(driverPhone, driverOriginalPhone);
                addDialog(callPhoneDialog.getDialog());

                // 埋点打电话
                if (getOrderController().getRollOrderResponse() != null) {
                    // allotResult 1 and 5 record different events, and any other value records
                    // none.
                    if (getOrderController().getRollOrderResponse().allotResult == 1) {
                        MonitorManager.getInstance().recordSimpleEvent(getContext(), "PCSJ_dh");
                    } else if (getOrderController().getRollOrderResponse().allotResult ==5) {
                        MonitorManager.getInstance().recordSimpleEvent(getContext(), "XCFWZ_dh");
                    }
                }
            } else if (id == R.ViewIds.recommit) {
                // Asks the order presenter to create the order again.
                getOrderController().createOrder();
            }  else if (id == com.ixratia.ucar.pilot.R.id.mv_im) {
                // Logs the IM click with the order id, then opens the conversation for that order.
                MonitorManager.getInstance().recordLabeledEvent(getContext(),
                        "XQ_xcxq_imicon_click", "司乘-行程详情页-IMicon", getOrderController().getOrderId());
                startActivity(ImConversationActivity.createIntent(getOrderController().getOrderId()));
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(onClickJoinpoint);
        }
    }

    /**
     * Mirrors the traffic state last sent to the map presenter.
     */
    private boolean trafficEnabled = false;
    /**
     * True means the next setButtonsEnabled(true) should turn traffic on. For example, disable and
     * then enable turns traffic on, but a second enable keeps whatever the user toggled.
     */
    private boolean trafficPending = true;

    private DispatchCallDialog callPhoneDialog;

    @Override
    public void onPause() {
        super.onPause();
        // Stops and destroys the location client; onResume builds a fresh one through
        // startLocation.
        deactivate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A logged-out user is sent away through hideMore; otherwise order tracking resumes and
        // location starts again.
        if (!PilotApp.getInstance().isLogin()) {
            hideMore();
        } else {
            getOrderController().resumeRollOrder();
            showLoading(false);
            startLocation();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Leaves the screen only for this request code with RESULT_OK; other results are ignored.
        if (requestCode == 10131 && resultCode == Activity.RESULT_OK) {
            hideMore();
        }
    }

    @Override
    public void setButtonsEnabled(boolean enabled) {
        if (enabled) {
            getDispatchCard().setTrafficVisible(true);
            if (trafficPending) {
                trafficPending = false;
                setTrafficEnabled(true);
            }
        } else {
            getDispatchCard().setTrafficVisible(false);
            trafficPending = true;
            setTrafficEnabled(false);
        }
    }

    public void setTrafficEnabled(boolean trafficEnabled) {
        // Updates the field and forwards the value, so the field and the map layer stay in step.
        this.trafficEnabled = trafficEnabled;
        getRollOrderPresenter().setTrafficEnabled2(trafficEnabled);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onDestroyView() {
        // Teardown releases the overlays and the map, cancels both timers and unregisters the
        // receiver, so no callbacks reach the destroyed view.
        getRollOrderPresenter().stopOverlays();
        getRollOrderPresenter().releaseMap();
        getOrderController().cancelCountDownTimer();
        getOrderController().cancelRollOrderTimer();

        getFooterController().unregisterReceiver();

        if (closeDispatch) {
            // The null is cast to pick the setTouchListener overload; this runs only in
            // closeDispatch mode, matching the registration.
            MapServiceHolder.getInstance().getLocationService().setTouchListener((TCarDispatchPresenter) null);
        }


        // The listener may never have been set, hence the null check.
        if (dispatchListener != null) {
            dispatchListener.setTouchListener((MapController.TouchListener) null);
        }
        super.onDestroyView();
    }


    public void startLocation(){
        Logger.d("MAP.activate");
        // The client is created once, with this fragment as the listener; later calls restart the
        // same client.
        if (mLocationClient == null) {
            mLocationClient = MapFactoryFacade.getInstance().createLocationClient(0,getContext());
            mLocationClient.setLocationListener(this);
            mLocationClient.setScanSpan(30000);
        }
        mLocationClient.startLocation();
    }
    public void deactivate() {
        Logger.d("MAP.deactivate");
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            // The client is destroyed and the field is nulled, so the next startLocation creates a
            // new one.
            mLocationClient.destroyClient();
        }
        mLocationClient = null;
    }

    @Override
    public void onLocationChanged(LocationResult amapLocation) {
        // Null results are ignored; each fix moves the map center to the reported coordinates.
        if (amapLocation != null) {
            GeoPoint mapPoint = new GeoPoint(amapLocation.getLatitude(),
                    amapLocation.getLongitude());
            getRollOrderPresenter().setMapCenter(mapPoint);
        }
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // An elapsed time of 500 ms returns true with no action; an elapsed time of 0 fails the 0
        // < elapsed test and goes on to the later checks.
        long elapsed = System.currentTimeMillis() - createTime;
        if (0 < elapsed && elapsed < 800) {
            return true;
        }
        if (DeviceUtils.isFastClick()) {//防止快速点击屏蔽返回键
            return true;
        }
        if (!isAdded() || isDetached()) {
            return true;
        }
        // An open more menu is closed first, before any navigation.
        if (moreWidget != null && moreWidget.isShow()) {
            moreWidget.hide();
            return true;
        } else {
            // A visible back title leaves through hideMore, a GONE one starts the cancel flow, and
            // only an INVISIBLE one reaches false.
            if (backTitleView.getVisibility() == View.VISIBLE) {
                Logger.i("closeDispatch 0");
                hideMore();
                return true;
            } else if(backTitleView.getVisibility() == View.GONE){
                getResponseBinder().onCancelClick();
                return true;
            }
            return false;
        }
    }

    @Override
    public void showError() {
        // Opens trip detail with the order id and the exit mode as backType; in closeDispatch mode
        // this activity stays open, and otherwise it finishes with RESULT_OK.
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), TCarTripDetailActivity.class);
            intent.putExtra("orderId", getOrderController().getOrderId());
            intent.putExtra("backType", closeDispatchType);
            if (closeDispatch) {
                startActivity(intent);
            } else {
                startActivity(intent);
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }
    }
}
