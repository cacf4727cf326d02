/*
 * Drives the order confirmation screen of a ride booking flow: a time-picker row, passenger, payer
 * account, car types, fare estimate, coupon and pickup-VIP rows. User actions go to a
 * UCarBaseConfirmPresenter, which the fragment creates lazily and which calls back into the
 * CompanyOptionsView setters below to update those rows. onCreate reads the extra-tab gate and
 * builds the order-type tab list. onCreateView inflates the layout, wires listeners and seeds the
 * presenter from the fragment arguments, and onDestroyView releases the location listener, route
 * markers and EventBus registration. Pressing the order button runs a special-city dialog check,
 * then a health-code check, and only then presenter.startOrder. Each method first asks PatchProxy
 * whether a redirect handles the call and, if so, returns that result instead of running its body.
 */
package com.lorvalix.utcar.ucar.book.fragment;

import de.greenrobot.event.EventBus;
import android.animation.LayoutTransition;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.indicators.AVLoadingIndicatorView;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.ucar.widget.HorizontalListView;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.view.ReminderView;
import com.lorvalix.businesscomponent.biz.mode.PassengerEntry;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.core.OrderTypeTab;
import com.lorvalix.utcar.core.book.HomeBaseFragment;
import com.lorvalix.utcar.tcar.book.event.StartCreateOrderEvent;
import com.lorvalix.utcar.ucar.book.activity.EpidemicHealthCodeActivity;
import com.lorvalix.utcar.ucar.book.companyoptions.mode.CompanyConfig;
import com.lorvalix.utcar.ucar.book.enumeration.CouponType;
import com.lorvalix.utcar.ucar.book.mode.UCarOrderInfo;
import com.lorvalix.utcar.ucar.book.widget.CheckText;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONObject;

import unnamed.BizTabListener;
import unnamed.TabBackgroundListener;
import unnamed.ClickEventTracker;
import unnamed.BaseConfig;
import unnamed.GatekeeperManager;
import unnamed.FeatureKeys;
import unnamed.ToastHijackCheck;
import unnamed.NumberUtils;
import unnamed.StringUtils2;
import unnamed.CommonAlertDialog;
import unnamed.DialogParams;
import unnamed.DialogCallback;
import unnamed.MapServiceHolder;
import unnamed.OnStateCallback;
import unnamed.MonitorManager;
import unnamed.R.Color2;
import unnamed.R.Dimen;
import unnamed.R.ViewIds;
import unnamed.R.Layout;
import unnamed.OrderTypeTabItem;
import unnamed.ConfirmMapListener;
import unnamed.CompanyOptionsView;
import unnamed.UCarBaseConfirmPresenter;
import unnamed.OrderUtils;
import unnamed.StepCounter;
import unnamed.CarTypeAdapter2;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * description：UCar订单确定页面
 */
public class UCarConfirmFragment<P extends UCarBaseConfirmPresenter> extends HomeBaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener,
        OnStateCallback,
        CompanyOptionsView<UCarBaseConfirmPresenter> {

    /**
     * Text is set by setCityCode; visibility is set by setTimeEnabled, setLoadingViews and
     * clearSelection.
     */
    private TextView promotionTip;
    private View accountLayout;
    private TextView accountName;
    private TextView floatPriceText;
    /**
     * Coupon row; its visibility is read by hideCompanyPanel, and showCityTip attaches or detaches
     * its click listener depending on the coupon amount.
     */
    private TextView couponDiscount;
    private ImageView discountIcon;
    private ImageView uPlusIcon;
    private ImageView priceHintIcon;
    private TextView priceTitle;
    private TextView originalPrice;
    private TextView uPlusTitle;
    private View uPlusLayout;
    private View estimateLeft;
    private View estimateLoading;
    private View estimateFailLayout;
    /**
     * Car type strip; its item clicks go to onItemClick, which passes the position to the
     * presenter.
     */
    private HorizontalListView carTypeList;
    private ReminderView reminderTip;
    private CheckText allowCallCheck;
    private RelativeLayout loadingLayout;
    private View blankArea;
    private AVLoadingIndicatorView loadingIndicator;
    private View priceDescLayout;
    private View uPlusLine;
    private LinearLayout processContainer;
    private HorizontalScrollView horizontalScroll;
    private TextView priceText;
    /**
     * Created lazily by getPresenter. onClick, onItemClick and the order path read this field
     * directly; that works because onCreateView calls getPresenter, through setReturnEnabled,
     * before any listener is bound.
     */
    private UCarBaseConfirmPresenter presenter;
    /**
     * Created on first use by getConfirmCallback and handed to the location service as its touch
     * listener.
     */
    private ConfirmMapListener confirmCallback;
    private ImageView requestLocalIcon;
    private TextView noCarText;
    private LinearLayout floatCouponTip;
    private LinearLayout allowCallLayout;
    private LinearLayout priceDetailLayout;
    private LinearLayout noServiceLayout;
    private TextView noServiceHint;
    private LinearLayout pickupVipContainer;
    private ImageView pickupVipWebIcon;
    private TextView pickupFlightVipText;
    private TextView pickupVipPriceText;
    //时间选择
    public View changeBoardingTimeLayout;
    /**
     * setInsuranceEnabled reads this text: if the time row is visible and this text is empty, the
     * order button stays disabled.
     */
    private TextView boardingTimeText;
    //乘客信息
    private View passengerLayout;
    private TextView passengerName;
    private TextView passengerPhone;
    /**
     * Its enabled state and background are set only through setReturnEnabled; its label is set
     * through setOrderButtonText.
     */
    private Button orderCarButton;

    protected String mTitle;
    /**
     * Tab model, rebuilt by initOrderTypes in onCreate. Tab positions index into this list, both
     * in mapTabToOrderType and in setCurrentTab.
     */
    protected ArrayList<OrderTypeTabItem> orderTypeItems = new ArrayList<>();
    // 动画变形容器
    private LinearLayout processArea;
    /**
     * Collapsible order-type tab bar. initViews fills it from orderTypeItems, and selections are
     * routed through mapTabToOrderType.
     */
    private OrderTypeTab orderTypeTab;
    /**
     * Gate value read once in onCreate. It decides whether the extra tab of type 6 exists and
     * whether tab positions are mapped through their order type.
     */
    private boolean isTabEnabled;
    /**
     * Last value passed to setTabIndex. When it is 1, bindClickListeners skips the account row's
     * click listener.
     */
    private int orderMode;
    /**
     * 是否需要刷新，默认为真
     */
    private boolean needsRefresh = true;
    /**
     * Redirect hook checked by every PatchProxy.proxy call in this class. When a call reports
     * isSupported, the method returns the proxied result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static join-point descriptions built once by initJoinPoints; onClick and onItemClick turn
     * them into JoinPoint objects for ClickEventTracker.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    private static JoinPoint.StaticPart onItemClickStaticPart = null;

    static {
        // Runs at class load, so both static parts exist before the first click reaches onClick or
        // onItemClick.
        initJoinPoints();
    }

    /**
     * Builds the method-execution signatures for onClick and onItemClick, with their parameter
     * types and names. If the redirect check reports the call handled, both static parts stay
     * null.
     */
    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11771, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory factory = new Factory("UCarConfirmFragment.java", UCarConfirmFragment.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.book.fragment.UCarConfirmFragment", "android.view.View", "v", "", "void"), 408);
        onItemClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.lorvalix.utcar.ucar.book.fragment.UCarConfirmFragment", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 635);
    }

    /**
     * Factory that stores the title in mTitle and attaches the bundle as arguments. onCreateView
     * later passes that bundle to presenter.initFromBundle.
     */
    public static UCarConfirmFragment newInstance(String title, Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{title, bundle}, null, changeQuickRedirect, true, 11704, new Class[]{String.class, Bundle.class}, UCarConfirmFragment.class);
        if (result.isSupported) {
            return (UCarConfirmFragment) result.result;
        } else {
            UCarConfirmFragment fragment = new UCarConfirmFragment();
            fragment.mTitle = title;
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * isTabEnabled must be read before initOrderTypes, because the tab list depends on it. Both
     * steps run before super.onCreate, so the list is ready when initViews later hands it to the
     * tab bar.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11705, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        isTabEnabled = GatekeeperManager.isEnabled(FeatureKeys.EXTRA_ORDER_TYPE_TAB);
        initOrderTypes();
        super.onCreate(savedInstanceState);
        // Matched by EventBus.getDefault().unregister(this) in onDestroyView.
        EventBus.getDefault().register(this);
    }

    /**
     * Order matters here. initViews assigns every view field first. setReturnEnabled then creates
     * the presenter through getPresenter and disables the order button. The presenter is seeded
     * from the arguments before listeners are bound, and the route is drawn last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 11706, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            View view = inflater.inflate(Layout.fragment_book_ucar_next, container, false);
            initViews(view);
            setReturnEnabled(false);
            registerCallback();
            // onDestroyView unregisters from EventBus, but onCreate does not run again when only
            // the view is rebuilt. This check re-registers in that case without registering twice
            // on the first creation.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            getPresenter().initFromBundle(getArguments());
            bindClickListeners();
            getPresenter().showRoute();
            return view;
        }
    }

    /**
     * Refreshes the order time only after returning from the background (needsRefresh was cleared
     * by onStop). The blank area is re-evaluated on every resume.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11707, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        if (!needsRefresh) {
            needsRefresh = true;
            getPresenter().refreshOrderTime();
        }
        refreshBlankArea();
    }

    /**
     * Posts its update 100 ms later on the root view, so getView must be non-null when this is
     * called, which holds from onResume onward.
     */
    private void refreshBlankArea() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11708, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getView().postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11772, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The value from StepCounter's getCount is passed directly as a visibility value,
                // so it takes effect as VISIBLE, INVISIBLE or GONE according to its number.
                blankArea.setVisibility(StepCounter.getInstance().getCount());
            }
        }, 100);
    }

    /**
     * Only delegates to the superclass; it keeps the redirect check in place for this lifecycle
     * step.
     */
    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11709, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11710, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        // When the app is still in the foreground (for example, another screen of the app covers
        // this one), needsRefresh stays true and the next onResume skips the time refresh.
        needsRefresh = ToastHijackCheck.isAppInForeground(getMContext());
    }

    /**
     * Lazily creates a single ConfirmMapListener bound to this fragment, so repeated registrations
     * hand the location service the same object.
     */
    public ConfirmMapListener getConfirmCallback() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11711, new Class[0], ConfirmMapListener.class);
        if (result.isSupported) {
            return (ConfirmMapListener) result.result;
        } else {
            if (confirmCallback == null) {
                confirmCallback = new ConfirmMapListener(this);
            }
            return confirmCallback;
        }
    }

    private void registerCallback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11712, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Installs the confirm listener as the location service's touch listener; onDestroyView
        // calls free() on the same service.
        MapServiceHolder.getInstance().getLocationService().setTouchListener(getConfirmCallback());
    }

    /**
     * Must run before any setter below, because they dereference these view fields without null
     * checks, except bindModel, setStep and setInsuranceEnabled.
     */
    public void initViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11713, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        processArea = view.findViewById(ViewIds.process_area);
        reminderTip = view.findViewById(ViewIds.reminder_tip);
        // The reminder view's close control is made visible from the start.
        reminderTip.setCloseVisible(true);
        processContainer = view.findViewById(ViewIds.process_container);
        horizontalScroll = view.findViewById(R.id.hscroll);
        orderTypeTab = view.findViewById(ViewIds.tab_container);
        // Selecting a tab collapses the tab bar.
        orderTypeTab.setCollapseOnSelect(true);
        // Moves the tab background between the scroll view and the tab bar: expanded puts it on
        // the tab bar, collapsed puts it on the surrounding scroll view, so only one of them draws
        // it at a time.
        orderTypeTab.setExpandListener(new TabBackgroundListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onBackgroundChanged(boolean isExpanded) {
                if (PatchProxy.proxy(new Object[]{new Byte(isExpanded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11773, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (isExpanded) {
                    horizontalScroll.setBackground(null);
                    orderTypeTab.setBackground(getResources().getDrawable(R.drawable.order_type_tab_bg));
                } else {
                    horizontalScroll.setBackground(getResources().getDrawable(R.drawable.order_type_tab_bg));
                    orderTypeTab.setBackground(null);
                }
            }
        });
        // Extra spacing is applied only when the sixth tab is present.
        if (isTabEnabled) {
            orderTypeTab.updateTabSpacing(15);
        }
        // orderTypeItems must already be filled here, which onCreate ensures. Reselecting the
        // current tab does nothing.
        orderTypeTab.setTabs(orderTypeItems, new BizTabListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTabSelected(int index) {
                if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 11774, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Example without the gate: tabs are types 1,2,3,4,5 and the position itself picks
                // the case, so position 4 opens the map picker. With the gate: tabs are
                // 1,2,3,6,4,5, so position 3 holds type 6, maps to case 5 and reports "5", and
                // position 5 holds type 5 and still opens the map picker.
                switch (mapTabToOrderType(index)) {
                    case 0:
                        reportOrderType("14");
                        break;
                    case 1:
                        reportOrderType("13");
                        break;
                    case 2:
                        reportOrderType("7");
                        break;
                    case 3:
                        reportOrderType("11");
                        break;
                    case 4:
                        // This branch opens the map picker instead of switching the service type.
                        getPresenter().openMapPicker();
                        break;
                    case 5:
                        reportOrderType("5");
                        break;
                }
            }

            @Override
            public void onTabReselected(int index) {
            }
        });

        // Collapses the tab bar 100 ms after setup; resetTabPosition repeats the same call.
        orderTypeTab.collapseDelayed(100);

        // Needs processArea and processContainer, which were assigned above.
        setupLayoutTransitions();

        changeBoardingTimeLayout = view.findViewById(R.id.change_boarding_time_layout);

        passengerLayout = view.findViewById(R.id.order_passenger_layout);

        accountLayout = view.findViewById(R.id.order_account_layout);
        uPlusLayout = view.findViewById(R.id.order_u_plus_layout);

        priceDescLayout = view.findViewById(R.id.order_price_desc_layout);

        estimateLeft = view.findViewById(R.id.estimate_left);
        estimateFailLayout = view.findViewById(R.id.order_estimate_fail_layout);

        priceDetailLayout = view.findViewById(R.id.order_price_detail_layout);
        noServiceLayout = view.findViewById(R.id.order_no_service_layout);
        noServiceHint = view.findViewById(R.id.order_no_service_hint);
        estimateLoading = view.findViewById(R.id.estimate_loading);
        loadingLayout = view.findViewById(R.id.order_loading_layout);
        loadingIndicator = view.findViewById(R.id.order_loading_image);
        boardingTimeText = view.findViewById(R.id.order_time_tv);

        passengerName = view.findViewById(R.id.passenger_name);
        passengerPhone = view.findViewById(R.id.passenger_phone);
        accountName = view.findViewById(R.id.account_name);

        priceText = view.findViewById(R.id.order_price);
        priceHintIcon = view.findViewById(R.id.iv_hint);
        priceTitle = view.findViewById(R.id.order_price_title);
        originalPrice = view.findViewById(R.id.order_price_before);
        floatCouponTip = view.findViewById(R.id.order_float_coupon_tip);
        floatPriceText = view.findViewById(R.id.order_float);
        couponDiscount = view.findViewById(R.id.coupon_discount);
        discountIcon = view.findViewById(R.id.iv_discount);
        promotionTip = view.findViewById(R.id.order_promotion_tip);
        requestLocalIcon = view.findViewById(ViewIds.request_local);

        uPlusIcon = view.findViewById(R.id.order_u_plus_icon);
        uPlusTitle = view.findViewById(R.id.order_u_plus_title);
        carTypeList = view.findViewById(R.id.car_type_horiziontal_list);
        noCarText = view.findViewById(R.id.no_available_car_tv);
        uPlusLine = view.findViewById(ViewIds.u_plus_line);
        orderCarButton = view.findViewById(R.id.order_car_button);

        blankArea = view.findViewById(R.id.blank_area);

        // 0 is View.VISIBLE, so the order button always starts shown.
        orderCarButton.setVisibility(0);
        allowCallCheck = view.findViewById(ViewIds.tv_is_allow_call);
        allowCallLayout = view.findViewById(R.id.layout_allow_call);

        pickupVipContainer = view.findViewById(R.id.pickup_vip_container);
        pickupFlightVipText = view.findViewById(ViewIds.tv_pickup_flight_vip);
        pickupVipWebIcon = view.findViewById(R.id.pickup_vip_web);
        pickupVipPriceText = view.findViewById(R.id.order_price_pickup_vip);
    }

    /**
     * Runs after presenter.initFromBundle. The same handler, onClick, serves every row here; car
     * types use the item listener instead.
     */
    private void bindClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11714, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        requestLocalIcon.setOnClickListener(this);
        allowCallLayout.setOnClickListener(this);

        changeBoardingTimeLayout.setOnClickListener(this);

        passengerLayout.setOnClickListener(this);
        // In mode 1 the account row gets no listener; setTabIndex also clears it if the mode
        // arrives after binding.
        if (orderMode != 1) {
            accountLayout.setOnClickListener(this);
        }
        uPlusLayout.setOnClickListener(this);
        carTypeList.setOnItemClickListener(this);
        estimateLeft.setOnClickListener(this);
        estimateFailLayout.setOnClickListener(this);
        couponDiscount.setOnClickListener(this);
        allowCallCheck.setOnClickListener(this);
        orderCarButton.setOnClickListener(this);
        pickupFlightVipText.setOnClickListener(this);
        pickupVipWebIcon.setOnClickListener(this);
    }

    /**
     * Dispatches on the clicked view id. Both the allow-call layout and its checkbox lead to the
     * same presenter call, and the order button takes the local confirmation path instead of
     * calling the presenter directly.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11715, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The join point is built before dispatch, so the tracker in the finally block gets it
        // even if a presenter call throws.
        final JoinPoint makeJavaJoinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        try {
            int id = v.getId();
            if (id == R.id.change_boarding_time_layout) {
                presenter.showTimePicker();
            } else if (id == R.id.order_passenger_layout) {
                presenter.openChangePassenger();
            } else if (id == R.id.order_account_layout) {
                presenter.openPayerSelect();
            } else if (id == R.id.order_u_plus_layout) {
                presenter.onAcceptCooperationClick();
            } else if (id == R.id.estimate_left) {
                presenter.openFeeDetail();
            } else if (id == ViewIds.request_local) {
                presenter.clearRoute();
            } else if (id == R.id.order_estimate_fail_layout) {
                presenter.refreshEstimate();
            } else if (id == R.id.coupon_discount) {
                presenter.openCouponSelect();
            } else if (id == R.id.layout_allow_call || id == ViewIds.tv_is_allow_call) {
                presenter.onCallDriverClick();
            } else if (id == R.id.order_car_button) {
                // Goes through the special-city and health-code checks before any order is
                // started.
                onOrderButtonClick();
            } else if (id == ViewIds.tv_pickup_flight_vip) {
                presenter.onPickupVipClicked();
            } else if (id == R.id.pickup_vip_web) {
                presenter.openWebPage();
            }
        } finally {
            // Runs whether or not the branch above threw, so every click is reported once.
            ClickEventTracker.getInstance().trackClick(makeJavaJoinPoint);
        }
    }

    /**
     * When a special city matches, the dialog decides whether to continue. Otherwise the flow
     * continues straight to proceedToOrder.
     */
    private void onOrderButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11716, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final Pair<Boolean, String> filterResult = findSpecialCity();
        if (filterResult.first) {
            showCityDialog(filterResult.second);
        } else {
            proceedToOrder();
        }
    }

    /**
     * 检查订单的起点或终点是否匹配特殊城市
     *
     * @return filterResult.first - 为true 时 filterResult.second 表示要使用的特殊城市id，否则为null
     */
    private Pair<Boolean, String> findSpecialCity() {
        // The fallback pair (false, null) is returned when there is no order info, the config
        // string is empty, nothing matches, or the config fails to parse as a JSON object.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11717, new Class[0], Pair.class);
        if (result.isSupported) {
            return (Pair) result.result;
        } else {
            final Pair<Boolean, String> notSpecialCity = new Pair<>(false, null);
            try {
                final UCarOrderInfo orderInfo = presenter.getOrderInfo();
                final String specialCities = BaseConfig.getInstance().getDialogFilterCity();
                if (orderInfo == null || TextUtils.isEmpty(specialCities)) {
                    return notSpecialCity;
                }

                // The config is a JSON object whose keys are city ids. For each key, the start
                // city is compared first and then the end city. Example: keys "A","B" with start
                // "B" and end "A" return "A" if the iterator yields "A" first, because "A" matches
                // the end city.
                final JSONObject specialCityArray = new JSONObject(specialCities);
                final Iterator<String> cityCodes = specialCityArray.keys();
                while (cityCodes.hasNext()) {
                    final String cityCode = cityCodes.next();
                    if (TextUtils.equals(cityCode, orderInfo.getStartCityId())) {
                        return new Pair<>(true, cityCode);
                    } else if (TextUtils.equals(cityCode, orderInfo.getEndCityId())) {
                        return new Pair<>(true, cityCode);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return notSpecialCity;
        }
    }

    /**
     * Re-reads the same config as findSpecialCity and shows one of four dialog layouts. The layout
     * depends on whether the city's entry has a title and whether it has a cancel button. Missing
     * fields default to "". Each early exit or exception continues to proceedToOrder, so a bad
     * config never blocks ordering.
     */
    private void showCityDialog(final String cityCode) {
        if (PatchProxy.proxy(new Object[]{cityCode}, this, changeQuickRedirect, false, 11718, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            final BaseActivity baseActivity = getBaseActivity();
            final String specialCities = BaseConfig.getInstance().getDialogFilterCity();
            // If the activity is gone or finishing, or there is no config or city id, no dialog is
            // shown and ordering continues.
            if (baseActivity == null || baseActivity.isFinishing() || TextUtils.isEmpty(specialCities) || TextUtils.isEmpty(cityCode)) {
                proceedToOrder();
                return;
            }
            final JSONObject specialCityArray = new JSONObject(specialCities);
            if (specialCityArray.has(cityCode)) {
                // If the key's value is not a JSON object, optJSONObject returns null, and the
                // following optString call throws. The catch block below then continues to
                // proceedToOrder.
                final JSONObject dialogContent = specialCityArray.optJSONObject(cityCode);
                final String title = dialogContent.optString("title", "");
                final String content = dialogContent.optString("content", "");
                final String cancelButton = dialogContent.optString("cancelButton", "");
                final String confirmButton = dialogContent.optString("confirmButton", "");
                if (TextUtils.isEmpty(title)) {
                    if (TextUtils.isEmpty(cancelButton)) {
                        //无标题、一个按钮
                        DialogParams params = DialogParams.oneTitleOneBtn(content, confirmButton);
                        // With a single button, the one button-click callback records the choice
                        // and continues ordering.
                        new CommonAlertDialog().show(baseActivity, params, new DialogCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onButtonClick(int which) {
                                if (PatchProxy.proxy(new Object[]{new Integer(which)}, this, changeQuickRedirect, false, 11775, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // The recorded value is the city id followed by "_1", for example
                                // "A_1", and is logged before ordering continues.
                                MonitorManager.getInstance().recordEventValue(Sdk.getApplication(), "XQ_dialog_filter_city_click", cityCode + "_1");
                                proceedToOrder();
                            }
                        });
                    } else {
                        //无标题、两个按钮
                        DialogParams params = DialogParams.noTitleOneDescTwoBtn(content, cancelButton, confirmButton);
                        // With two buttons only onRightButtonClick is overridden here, so only the
                        // right button continues to proceedToOrder.
                        new CommonAlertDialog().show(baseActivity, params, new DialogCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onRightButtonClick(int which) {
                                if (PatchProxy.proxy(new Object[]{new Integer(which)}, this, changeQuickRedirect, false, 11776, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                    return;
                                }
                                MonitorManager.getInstance().recordEventValue(Sdk.getApplication(), "XQ_dialog_filter_city_click", cityCode + "_1");
                                proceedToOrder();
                            }
                        });
                    }
                } else {
                    if (TextUtils.isEmpty(cancelButton)) {
                        //有标题、一个按钮
                        DialogParams params = DialogParams.oneTitleOneDescOneBtn(title, content, confirmButton);
                        new CommonAlertDialog().show(baseActivity, params, new DialogCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onButtonClick(int which) {
                                if (PatchProxy.proxy(new Object[]{new Integer(which)}, this, changeQuickRedirect, false, 11777, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                    return;
                                }
                                MonitorManager.getInstance().recordEventValue(Sdk.getApplication(), "XQ_dialog_filter_city_click", cityCode + "_1");
                                proceedToOrder();
                            }
                        });
                    } else {
                        //有标题、两个按钮
                        DialogParams params = DialogParams.oneTitleOneDescTwoBtn(title, content, cancelButton, confirmButton);
                        new CommonAlertDialog().show(baseActivity, params, new DialogCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onRightButtonClick(int which) {
                                if (PatchProxy.proxy(new Object[]{new Integer(which)}, this, changeQuickRedirect, false, 11778, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                    return;
                                }
                                MonitorManager.getInstance().recordEventValue(Sdk.getApplication(), "XQ_dialog_filter_city_click", cityCode + "_1");
                                proceedToOrder();
                            }
                        });
                    }
                }
            } else {
                // The city id is not a key of the config, so there is no dialog content and
                // ordering continues.
                proceedToOrder();
            }
        } catch (Exception e) {
            // Any failure while building or showing the dialog still lets the order go ahead.
            proceedToOrder();
        }
    }

    /**
     * 需要健康码时打开健康码页面，否则进入下单流程
     */
    private void proceedToOrder() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11719, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Either branch ends this click: the health-code screen is opened with type 1 and
        // startOrder is not called here.
        if (isHealthCodeRequired()) {
            // 显示健康码
            final Intent intent = new Intent(getActivity(), EpidemicHealthCodeActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        } else {
            // 进入下单流程
            presenter.startOrder();
        }
    }

    /**
     * 根据订单的起点与终点判断是否需要显示健康码
     */
    private boolean isHealthCodeRequired() {
        // Returns true when either end of the order is in the configured list, and false on no
        // order info, an empty config or any exception.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11720, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            try {
                UCarOrderInfo orderInfo = presenter.getOrderInfo();
                String cities = BaseConfig.getInstance().getUploadHealthCodeCity();
                if (orderInfo != null && !TextUtils.isEmpty(cities)) {
                    // The config is a comma-separated list of city ids, compared exactly with no
                    // trimming, so "A, B" holds " B" and will not match "B".
                    String[] cityArray = cities.split(",");
                    if (cityArray != null && cityArray.length > 0) {
                        for (String city : cityArray) {
                            // Example: list "A,B", start "C", end "B": "A" matches neither end,
                            // "B" equals the end city, so the result is true.
                            if (TextUtils.equals(city, orderInfo.getStartCityId()) || TextUtils.equals(city, orderInfo.getEndCityId())) {
                                return true;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }
    }

    /**
     * EventBus delivers this event on the main thread. It starts the order directly, without the
     * special-city or health-code checks that the order button runs.
     */
    public void onEventMainThread(StartCreateOrderEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 11721, new Class[]{StartCreateOrderEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        presenter.startOrder();
    }

    /**
     * The clicked position goes to the presenter; the item click is reported in the finally block
     * even if that call throws.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 11722, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final JoinPoint makeJavaJoinPoint = Factory.makeJP(onItemClickStaticPart, this, this, new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
        try {
            presenter.onChangeCarType(position);
        } finally {
            ClickEventTracker.getInstance().trackItemClick(makeJavaJoinPoint);
        }
    }

    /**
     * Hides the whole horizontal scroll area that holds the order-type tab bar.
     */
    @Override
    public void refreshPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11723, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        horizontalScroll.setVisibility(View.GONE);
    }

    /**
     * Creates the presenter with the hosting activity and this fragment as its view on the first
     * call. Later calls return the same instance, which the field-based calls elsewhere rely on.
     */
    public UCarBaseConfirmPresenter getPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11724, new Class[0], UCarBaseConfirmPresenter.class);
        if (result.isSupported) {
            return (UCarBaseConfirmPresenter) result.result;
        } else {
            if (presenter == null) {
                presenter = new UCarBaseConfirmPresenter<>(getActivity(), this);
            }
            return presenter;
        }
    }

    /**
     * true shows the time-picker row and labels the button with book_car; false hides the row and
     * labels it now_use_car. Each branch records its own show event.
     */
    @Override
    public void setSubmitEnabled(boolean reserveEnable) {
        if (PatchProxy.proxy(new Object[]{new Byte(reserveEnable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11725, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (reserveEnable) {
            // 开启时间选择布局
            changeBoardingTimeLayout.setVisibility(View.VISIBLE);
            // 修改按钮文字
            setOrderButtonText(getString(R.string.book_car));

            // The monitor event and its description are sent each time this method runs with true,
            // not only on the first display.
            MonitorManager.getInstance().recordEventValue(getActivity(), "XQ_yy_jrddqry_show", "预约-进入订单确认页， 展示埋点");
        } else {
            // 关闭时间选择布局
            changeBoardingTimeLayout.setVisibility(View.GONE);
            // 修改按钮文字
            setOrderButtonText(getString(R.string.now_use_car));

            MonitorManager.getInstance().recordEventValue(getActivity(), "XQ_lj_jrddqry_show", "立即-进入订单确定页，展示埋点");
        }

    }

    @Override
    public void setReturnDate(Date date) {
        if (PatchProxy.proxy(new Object[]{date}, this, changeQuickRedirect, false, 11726, new Class[]{Date.class}, Void.TYPE).isSupported) {
            return;
        }
        if (date != null) {
            boardingTimeText.setText(OrderUtils.formatDateLabel(getActivity(), date));
        } else {
            // A null date empties the time text, and setInsuranceEnabled then keeps the order
            // button disabled while the time row is visible.
            boardingTimeText.setText("");
        }
    }

    /**
     * Writes the formatted flight_boarding_time_pick_desc text into the time row, in place of a
     * date.
     */
    @Override
    public void showError(String error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 11727, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        String s = String.format(getResources().getString(R.string.flight_boarding_time_pick_desc), error);
        SpannableStringBuilder style = new SpannableStringBuilder(s);
        // Colors characters 5 through 9 (end index 10 is exclusive) of the formatted text,
        // whatever the error string is, so the resource text must have at least 10 characters.
        style.setSpan(new ForegroundColorSpan(getResources().getColor(Color2.order_theme_high_color)), 5, 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        boardingTimeText.setText(style);
    }

    /**
     * 初始化所有的类型标签
     */
    private void initOrderTypes() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11728, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clearing first keeps repeated onCreate calls from appending duplicate tabs.
        orderTypeItems.clear();

        orderTypeItems.add(new OrderTypeTabItem(1));
        orderTypeItems.add(new OrderTypeTabItem(2));
        orderTypeItems.add(new OrderTypeTabItem(3));
        // The extra type-6 tab sits at position 3, before types 4 and 5, which shifts their
        // positions by one when the gate is on.
        if (isTabEnabled) {
            orderTypeItems.add(new OrderTypeTabItem(6));
        }
        orderTypeItems.add(new OrderTypeTabItem(4));
        orderTypeItems.add(new OrderTypeTabItem(5));
    }

    /**
     * 将标签位置映射为选择分支；开关打开时按标签的订单类型映射
     */
    private int mapTabToOrderType(int tabIndex) {
        // Maps a tab position to the case number used by the tab-selection switch. With the gate
        // on, types 1 to 6 map to cases 0 to 5 whatever their position. Example: position 4 holds
        // type 4, which maps to case 3. With the gate off, the position is used as is.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(tabIndex)}, this, changeQuickRedirect, false, 11729, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else if (isTabEnabled) {
            int orderType = orderTypeItems.get(tabIndex).getOrderType();
            if (orderType == 1) {
                return 0;
            }
            if (orderType == 2) {
                return 1;
            }
            if (orderType == 3) {
                return 2;
            }
            if (orderType == 4) {
                return 3;
            }
            if (orderType == 5) {
                return 4;
            }
            if (orderType == 6) {
                return 5;
            }
            // An order type outside 1 to 6 falls back to the raw position.
            return tabIndex;
        } else {
            return tabIndex;
        }
    }

    /**
     * Forwards the reported code to the presenter's switchServiceType; the tab switch calls it
     * with the code for each selected tab.
     */
    public void reportOrderType(String orderType) {
        if (PatchProxy.proxy(new Object[]{orderType}, this, changeQuickRedirect, false, 11730, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        getPresenter().switchServiceType(orderType);
    }

    /**
     * Forwards this callback to the presenter's openBizPage.
     */
    @Override
    public void onStop2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11731, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getPresenter().openBizPage();
    }

    /**
     * Shows the blank area on success and removes it from layout on failure.
     */
    @Override
    public void onResult(boolean success) {
        if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11732, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (success) {
            blankArea.setVisibility(View.VISIBLE);
        } else {
            blankArea.setVisibility(View.GONE);
        }
    }

    /**
     * Public entry that asks the presenter to open the map page; isSwipeBackEnabled uses the same
     * presenter call.
     */
    public void openMapPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11733, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getPresenter().openMapPage();
    }

    /**
     * Frees the location service that registerCallback gave a touch listener, removes route
     * markers and leaves EventBus; onCreateView registers all three again if the view is rebuilt.
     */
    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11734, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        MapServiceHolder.getInstance().getLocationService().free();
        getPresenter().getRouteHelper().removeMarkers();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Makes the price area visible and writes the value into the main price text. An empty value
     * shows "--" aligned to the bottom and hides the hint icon. setCityCode later checks for that
     * "--".
     */
    @Override
    public void setCompanyName(String code) {
        if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 11735, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        priceDescLayout.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(code)) {
            priceText.setText("--");
            priceText.setGravity(Gravity.BOTTOM);
            priceHintIcon.setVisibility(View.GONE);
        } else {
            priceText.setText(code);
            priceText.setGravity(Gravity.CENTER);
            priceHintIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes the value into the price title text.
     */
    @Override
    public void setCompanyCode(String companyCode) {
        if (PatchProxy.proxy(new Object[]{companyCode}, this, changeQuickRedirect, false, 11736, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        priceTitle.setText(companyCode);
    }

    /**
     * Shows a struck-through original price only when hideOriginalPrice is true, displayTips is
     * false and the value is non-empty; every other case hides it. Does nothing once the fragment
     * is detached.
     */
    @Override
    public void setOptionState(boolean hideOriginalPrice, boolean displayTips, String originalPriceValue) {
        if (PatchProxy.proxy(new Object[]{new Byte(hideOriginalPrice ? (byte) 1 : (byte) 0), new Byte(displayTips ? (byte) 1 : (byte) 0), originalPriceValue}, this, changeQuickRedirect, false, 11737, new Class[]{Boolean.TYPE, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        if (!hideOriginalPrice || displayTips) {
            originalPrice.setVisibility(View.GONE);
            return;
        }
        if (TextUtils.isEmpty(originalPriceValue)) {
            originalPrice.setVisibility(View.GONE);
            return;
        }
        String priceDescription = getPilotApp().getString(R.string.order_price_estimated_before, originalPriceValue);
        SpannableString str = new SpannableString(priceDescription);
        // The strike runs from index 1 to length-1, leaving the first and last characters of the
        // formatted text unstruck. Example: a 7-character text gets characters 1 through 5 struck.
        str.setSpan(new StrikethroughSpan(), 1, str.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        originalPrice.setText(str);
        originalPrice.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the combined tip container when the coupon row or the float price text is visible.
     * Call it after showCityTip, updateItem or setPhone so it reads their latest state.
     */
    @Override
    public void hideCompanyPanel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11738, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (couponDiscount.getVisibility() == View.VISIBLE || floatPriceText.getVisibility() == View.VISIBLE) {
            floatCouponTip.setVisibility(View.VISIBLE);
        } else {
            floatCouponTip.setVisibility(View.GONE);
        }
    }

    /**
     * Only toggles the promotion tip's visibility; its text comes from setCityCode.
     */
    @Override
    public void setTimeEnabled(boolean promoEnabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(promoEnabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11739, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        promotionTip.setVisibility(promoEnabled ? View.VISIBLE : View.GONE);
    }

    /**
     * The account row and the line view are shown or hidden together.
     */
    @Override
    public void setPickupEnabled(boolean accountPaymentAvailable) {
        if (PatchProxy.proxy(new Object[]{new Byte(accountPaymentAvailable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11740, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (accountPaymentAvailable) {
            accountLayout.setVisibility(View.VISIBLE);
            uPlusLine.setVisibility(View.VISIBLE);
        } else {
            accountLayout.setVisibility(View.GONE);
            uPlusLine.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the label into the account name text.
     */
    @Override
    public void setCityNameText(String label) {
        if (PatchProxy.proxy(new Object[]{label}, this, changeQuickRedirect, false, 11741, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        accountName.setText(label);
    }

    /**
     * A null entry leaves the current name and phone unchanged; resetForm restores the
     * placeholder.
     */
    @Override
    public void showPassenger(PassengerEntry passengerEntry) {
        if (PatchProxy.proxy(new Object[]{passengerEntry}, this, changeQuickRedirect, false, 11742, new Class[]{PassengerEntry.class}, Void.TYPE).isSupported) {
            return;
        }
        if (passengerEntry != null) {
            passengerName.setText(passengerEntry.name);
            passengerPhone.setText(passengerEntry.phone);
            passengerPhone.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the change_passenger prompt in place of a name and hides the phone.
     */
    @Override
    public void resetForm() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11743, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        passengerName.setText(getString(R.string.change_passenger));
        passengerPhone.setVisibility(View.GONE);
    }

    /**
     * Passes the config back to the presenter's showCompanyTip without changing any view here.
     */
    @Override
    public void showConfig(CompanyConfig companyConfig) {
        if (PatchProxy.proxy(new Object[]{companyConfig}, this, changeQuickRedirect, false, 11744, new Class[]{CompanyConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        getPresenter().showCompanyTip(companyConfig);
    }

    public void setOrderButtonText(String label) {
        if (PatchProxy.proxy(new Object[]{label}, this, changeQuickRedirect, false, 11745, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        orderCarButton.setText(label);
    }

    /**
     * The button is enabled only when the presenter reports cooperation enabled and the argument
     * is true. Otherwise it is disabled with the disabled background, whatever was asked.
     */
    @Override
    public void setReturnEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11746, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (getPresenter().getCooperationEnabled()) {
            if (enabled) {
                orderCarButton.setBackgroundResource(R.drawable.order_button_selected);
            } else {
                orderCarButton.setBackgroundResource(R.drawable.order_button_disabled);
            }
            orderCarButton.setEnabled(enabled);
        } else {
            orderCarButton.setBackgroundResource(R.drawable.order_button_disabled);
            orderCarButton.setEnabled(false);
        }
    }

    /**
     * true enters the estimating state: indicator running, price area hidden, button disabled.
     * false leaves it and re-enables the button unless a visible time row has no time yet. It
     * returns early when the indicator is missing or the activity is gone or finishing.
     */
    @Override
    public void setInsuranceEnabled(boolean insuranceEnabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(insuranceEnabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11747, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (loadingIndicator == null) {
            return;
        }
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Stops and hides the indicator first, so the true branch always starts it from a hidden
        // state.
        loadingIndicator.hide();
        if (loadingIndicator.getVisibility() == View.VISIBLE) {
            loadingIndicator.setVisibility(View.GONE);
        }
        if (insuranceEnabled) {
            loadingIndicator.setVisibility(View.VISIBLE);
            estimateFailLayout.setVisibility(View.GONE);
            loadingIndicator.show();
            estimateLoading.setVisibility(View.VISIBLE);
            setLoadingViews(false);
            setReturnEnabled(false);
        } else {
            loadingLayout.setVisibility(View.GONE);
            estimateLoading.setVisibility(View.GONE);
            setLoadingViews(true);
            // Example: the booking mode shows the time row; if setReturnDate was given null, the
            // text is empty and the button stays disabled after the estimate loads.
            if (changeBoardingTimeLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(boardingTimeText.getText())) {
                setReturnEnabled(false);
            } else {
                setReturnEnabled(true);
            }
        }
    }

    /**
     * Switches between the loaded price views and the loading layout. The false case also hides
     * the combined coupon tip.
     */
    private void setLoadingViews(boolean isVisible) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11748, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isVisible) {
            priceDescLayout.setVisibility(View.VISIBLE);
            promotionTip.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        } else {
            floatCouponTip.setVisibility(View.GONE);
            // INVISIBLE keeps the price area's space while loading, so the layout does not jump
            // when the price returns.
            priceDescLayout.setVisibility(View.INVISIBLE);
            loadingLayout.setVisibility(View.VISIBLE);
            promotionTip.setVisibility(View.GONE);
        }
    }

    /**
     * Estimate-failed state: all price, coupon and float views are hidden, the fail row is shown
     * (clicking it calls refreshEstimate in onClick), and the order button is disabled.
     */
    @Override
    public void clearSelection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11749, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        priceDescLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        promotionTip.setVisibility(View.GONE);

        couponDiscount.setVisibility(View.GONE);
        discountIcon.setVisibility(View.GONE);
        floatPriceText.setVisibility(View.GONE);
        floatCouponTip.setVisibility(View.GONE);

        estimateFailLayout.setVisibility(View.VISIBLE);
        setReturnEnabled(false);
    }

    /**
     * Does nothing once the fragment is detached. The enabled case only resets the title color and
     * leaves the icon to setNightFeeEnabled, while the disabled case also swaps in the disabled
     * icon.
     */
    @Override
    public void setCouponEnabled(boolean couponEnabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(couponEnabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11750, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        if (couponEnabled) {
            uPlusTitle.setTextColor(PilotApp.getInstance().getResources().getColor(Color2.color_666666));
        } else {
            uPlusIcon.setImageResource(R.drawable.uplus_disable);
            uPlusTitle.setTextColor(PilotApp.getInstance().getResources().getColor(Color2.color_b2b2b2));
        }
    }

    /**
     * Picks the selected or unselected icon and always resets the title color to color_666666.
     */
    @Override
    public void setNightFeeEnabled(boolean nightFeeEnabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(nightFeeEnabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11751, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (nightFeeEnabled) {
            uPlusIcon.setImageResource(R.drawable.uplus_select);
        } else {
            uPlusIcon.setImageResource(R.drawable.uplus_unselect);
        }
        uPlusTitle.setTextColor(PilotApp.getInstance().getResources().getColor(Color2.color_666666));
    }

    /**
     * Delegates to the checkbox widget and returns whatever its select call reports.
     */
    @Override
    public boolean checkOptions(boolean showAllowCallCheck, boolean isAllowCall) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(showAllowCallCheck ? (byte) 1 : (byte) 0), new Byte(isAllowCall ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11752, new Class[]{Boolean.TYPE, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            return allowCallCheck.select(showAllowCallCheck, isAllowCall);
        }
    }

    /**
     * An empty percent hides the float price text. Otherwise the arrow follows the parsed value:
     * "1.2" is above 1 and gets price_up, while "1" or "0.9" get price_down. A non-numeric percent
     * makes Float.parseFloat throw NumberFormatException.
     */
    @Override
    public void updateItem(String percent, boolean limit, String reason) {
        if (PatchProxy.proxy(new Object[]{percent, new Byte(limit ? (byte) 1 : (byte) 0), reason}, this, changeQuickRedirect, false, 11753, new Class[]{String.class, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(percent)) {
            floatPriceText.setVisibility(View.GONE);
        } else {
            floatPriceText.setVisibility(View.VISIBLE);
            if (Float.parseFloat(percent) > 1) {
                Drawable drawable = PilotApp.getInstance().getResources().getDrawable(R.drawable.price_up);
                // Compound drawables set this way need explicit bounds; here they are the
                // drawable's intrinsic size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                floatPriceText.setCompoundDrawables(drawable, null, null, null);
            } else {
                Drawable drawable = PilotApp.getInstance().getResources().getDrawable(R.drawable.price_down);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                floatPriceText.setCompoundDrawables(drawable, null, null, null);
            }
            // With the limit flag, the text uses order_float_factor_limit with both the percent
            // and the reason; without it, only the percent.
            if (limit) {
                String string = String.format(getPilotApp().getString(R.string.order_float_factor_limit), percent, reason);
                floatPriceText.setText(string);
            } else {
                String string = String.format(getPilotApp().getString(R.string.order_float_factor), percent);
                floatPriceText.setText(string);
            }
        }
    }

    /**
     * Reuses the float price text: a non-blank value is shown with the price_down arrow, and a
     * blank one hides the text.
     */
    @Override
    public void setPhone(String pickupPrice) {
        if (PatchProxy.proxy(new Object[]{pickupPrice}, this, changeQuickRedirect, false, 11754, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!StringUtils2.isBlank(pickupPrice)) {
            floatPriceText.setVisibility(View.VISIBLE);
            Drawable drawable = PilotApp.getInstance().getResources().getDrawable(R.drawable.price_down);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            floatPriceText.setCompoundDrawables(drawable, null, null, null);
            floatPriceText.setText(pickupPrice);
        } else {
            floatPriceText.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the coupon text by flag and amount. The NO_USE flag always shows the not-use text,
     * even with no amount. Otherwise an empty or zero amount hides the row, and a non-zero amount
     * shows the recommend or discount text.
     */
    @Override
    public void showCityTip(String couponDiscountValue, String priceLabel, int couponFlag) {
        if (PatchProxy.proxy(new Object[]{couponDiscountValue, priceLabel, new Integer(couponFlag)}, this, changeQuickRedirect, false, 11755, new Class[]{String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (couponFlag == CouponType.NO_USE.getType()) {
            couponDiscount.setVisibility(View.VISIBLE);
            discountIcon.setVisibility(View.VISIBLE);
            couponDiscount.setText(getString(R.string.order_coupon_not_use));
        } else if (TextUtils.isEmpty(priceLabel) || NumberUtils.parseDouble(priceLabel) == 0) {
            couponDiscount.setVisibility(View.GONE);
            discountIcon.setVisibility(View.GONE);
            couponDiscount.setOnClickListener(null);
        } else {
            if (couponFlag == CouponType.SYSTEM_RECOMMEND.getType()) {
                couponDiscount.setVisibility(View.VISIBLE);
                discountIcon.setVisibility(View.VISIBLE);
                String string = String.format(getPilotApp().getString(R.string.order_coupon_system_recommend), priceLabel);
                couponDiscount.setText(string);
            } else {
                couponDiscount.setVisibility(View.VISIBLE);
                discountIcon.setVisibility(View.VISIBLE);
                String string = String.format(getPilotApp().getString(R.string.order_coupon_discount), priceLabel);
                couponDiscount.setText(string);
            }

            // Re-attaches the listener, because a previous zero-amount call may have removed it.
            couponDiscount.setOnClickListener(this);
        }
    }

    /**
     * A blank value, while the price text is not the "--" placeholder, gives the large bold
     * color_dbac6f style with bottom padding; any other case gives the small normal style. Either
     * way the formatted value becomes the promotion tip text.
     */
    @Override
    public void setCityCode(String cityCode) {
        if (PatchProxy.proxy(new Object[]{cityCode}, this, changeQuickRedirect, false, 11756, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Because this compares against "--", call it after setCompanyName, which writes the
        // placeholder.
        if (StringUtils2.isBlank(cityCode) && !StringUtils2.isSame(priceText.getText().toString(), "--")) {
            priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(Dimen.dd_dimen_39px));
            priceText.setPadding(0, 0, 0, getResources().getDimensionPixelSize(Dimen.dd_dimen_10px));
            priceText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            priceText.setTextColor(getResources().getColor(Color2.color_dbac6f));
        } else {
            priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(Dimen.dd_dimen_24px));
            priceText.setPadding(0, 0, 0, 0);
            priceText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            priceText.setTextColor(getResources().getColor(Color2.color_666666));
        }

        CharSequence price = StringUtils2.format(cityCode, true);

        promotionTip.setText(price);
    }

    /**
     * Does nothing if the car type list has not been found yet.
     */
    @Override
    public void bindModel(CarTypeAdapter2 adapter) {
        if (PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 11757, new Class[]{CarTypeAdapter2.class}, Void.TYPE).isSupported) {
            return;
        }
        if (carTypeList != null) {
            carTypeList.setAdapter(adapter);
        }
    }

    /**
     * 0 hides the pickup-VIP container and clears the selection. 2 shows it selected, and 1 shows
     * it unselected. Any other value shows the container but keeps the current selection.
     */
    @Override
    public void setCount(int pickupVipOption) {
        if (PatchProxy.proxy(new Object[]{new Integer(pickupVipOption)}, this, changeQuickRedirect, false, 11758, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (pickupVipOption == 0) {
            pickupFlightVipText.setSelected(false);
            pickupVipContainer.setVisibility(View.GONE);
        } else {
            pickupVipContainer.setVisibility(View.VISIBLE);
            if (pickupVipOption == 2) {
                pickupFlightVipText.setSelected(true);
            } else if (pickupVipOption == 1) {
                pickupFlightVipText.setSelected(false);
            }
        }
    }

    /**
     * Reads the pickup-VIP toggle's selected state, which setCount sets.
     */
    @Override
    public boolean isPassengerChecked() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11759, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            return pickupFlightVipText.isSelected();
        }
    }

    /**
     * true shows the no-car text in place of the car type list; false shows the list.
     */
    @Override
    public void setTipVisible(boolean invisible) {
        if (PatchProxy.proxy(new Object[]{new Byte(invisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11760, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (invisible) {
            noCarText.setVisibility(View.VISIBLE);
            carTypeList.setVisibility(View.GONE);
        } else {
            noCarText.setVisibility(View.GONE);
            carTypeList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the mode for bindClickListeners. Mode 1 also drops the listeners of the tab bar and
     * account row, covering the case where binding has already run.
     */
    @Override
    public void setTabIndex(int tabIndex) {
        if (PatchProxy.proxy(new Object[]{new Integer(tabIndex)}, this, changeQuickRedirect, false, 11761, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        orderMode = tabIndex;
        if (tabIndex == 1) {
            orderTypeTab.setOnClickListener(null);
            accountLayout.setOnClickListener(null);
        }
    }

    /**
     * Replaces the "#" placeholder in the pickup-VIP price resource with the given value; a blank
     * value hides the price text.
     */
    @Override
    public void setPlace(String place) {
        if (PatchProxy.proxy(new Object[]{place}, this, changeQuickRedirect, false, 11762, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (StringUtils2.isBlank(place)) {
            pickupVipPriceText.setVisibility(View.GONE);
        } else {
            pickupVipPriceText.setVisibility(View.VISIBLE);
            String priceString = getString(R.string.order_setting_pickup_vip_price).replace("#", place);
            pickupVipPriceText.setText(priceString);
        }
    }

    /**
     * Selects the car type at the index with the list's second argument set to true; skipped if
     * the list is not bound yet.
     */
    @Override
    public void setStep(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 11763, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (carTypeList != null) carTypeList.setSelection(index, true);
    }

    /**
     * After the superclass handles the result, it is passed on to the presenter unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 11764, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        getPresenter().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * If the fragmentation host or its top fragment is missing, the map page is opened and true is
     * returned; otherwise the superclass decides.
     */
    @Override
    public boolean isSwipeBackEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11765, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (mFragmentation == null || mFragmentation.getTopFragment() == null) {
            getPresenter().openMapPage();
            return true;
        } else {
            return super.isSwipeBackEnabled();
        }
    }

    /**
     * Selects the first tab whose order type matches. Type 1 labels the button now_use_car and any
     * other matched type book_car. An unknown type changes neither the tab nor the label.
     */
    @Override
    public void setCurrentTab(int orderType) {
        if (PatchProxy.proxy(new Object[]{new Integer(orderType)}, this, changeQuickRedirect, false, 11766, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < orderTypeItems.size(); i++) {
            if (orderTypeItems.get(i).getOrderType() == orderType) {
                orderTypeTab.setCurrentTab(i);
                if (orderType == 1) {
                    // 修改按钮文字
                    setOrderButtonText(getString(R.string.now_use_car));
                } else {
                    setOrderButtonText(getString(R.string.book_car));
                }
                break;
            }
        }
    }

    /**
     * 配置布局动画
     */
    private void setupLayoutTransitions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11767, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Android API 12 and later only; older versions get no layout animation.
        if (Build.VERSION.SDK_INT >= 12) {
            LayoutTransition layoutTransition = new LayoutTransition();

            // With null appear and disappear animators, children of the process area pop in and
            // out at once while their siblings still animate into new positions.
            layoutTransition.setAnimator(LayoutTransition.APPEARING, null);
            layoutTransition.setAnimator(LayoutTransition.DISAPPEARING, null);

            layoutTransition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
            layoutTransition.setStartDelay(LayoutTransition.APPEARING, 0);

            // An overshoot tension of 1.5 makes siblings slide slightly past their new place and
            // settle back, over 300 ms.
            layoutTransition.setInterpolator(LayoutTransition.CHANGE_DISAPPEARING, new OvershootInterpolator(1.5f));

            layoutTransition.setDuration(300);

            processArea.setLayoutTransition(layoutTransition);

            // The inner container keeps the default appear and disappear animators and adds the
            // overshoot to both change types.
            LayoutTransition containerInner = new LayoutTransition();

            containerInner.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
            containerInner.setStartDelay(LayoutTransition.APPEARING, 0);

            containerInner.setInterpolator(LayoutTransition.CHANGE_APPEARING, new OvershootInterpolator(1.5f));
            containerInner.setInterpolator(LayoutTransition.CHANGE_DISAPPEARING, new OvershootInterpolator(1.5f));

            containerInner.setDuration(300);

            processContainer.setLayoutTransition(containerInner);
        }
    }

    /**
     * Looks up the process area from the root view again, so it must only be called while the view
     * exists.
     */
    @Override
    public View getContentView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11768, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            return getView().findViewById(ViewIds.process_area);
        }
    }

    /**
     * Collapses the tab bar after the same 100 ms delay used in initViews.
     */
    public void resetTabPosition() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11769, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        orderTypeTab.collapseDelayed(100);
    }

    /**
     * Switches between the price detail layout and the no-service layout; the tip text is written
     * only in the disabled case.
     */
    @Override
    public void showHint(boolean enabled, String tip) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0), tip}, this, changeQuickRedirect, false, 11770, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (enabled) {
            priceDetailLayout.setVisibility(View.VISIBLE);
            noServiceLayout.setVisibility(View.GONE);
        } else {
            priceDetailLayout.setVisibility(View.GONE);
            noServiceLayout.setVisibility(View.VISIBLE);
            noServiceHint.setText(tip);
        }
    }
}
