/*
 * Runs a short-term rental booking form. It lets the user fill in pickup and return city, store or
 * address, and times, shows a banner carousel, and validates the draft before opening vehicle
 * selection. When the view is created it sets a default city, turns the last known or freshly
 * requested location into a city and store through a server call, and loads banners from
 * HomeDataCache or the network. City, store, map and time pickers open other screens or a wheel
 * fragment; onActivityResult and onDatePicked route their results into apply and set methods,
 * which write the shared selectCarInfo draft, the two BaseCityInfo flag holders, the type fields
 * and the on-screen labels. Business hours feed the calendar helpers, and every hours change
 * reruns updateDateDisplay, which recomputes the displayed times. Most methods first ask
 * PatchProxy whether another implementation handles the call, and return that result when
 * isSupported is true.
 */
package com.ixratia.home.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixratia.base.fragment.DateWheelWidget;
import com.ixratia.base.widget.CustomRadioGroup;
import com.ixratia.chooseposition.activity.ChoicePositionFromMapActivity;
import com.ixratia.commonmapi.locationcity.LocationCityRequest;
import com.ixratia.commonmapi.locationcity.LocationCityResponse;
import com.ixratia.commonmapi.validaterule.ValidateOrderInfoRequest;
import com.ixratia.commonmapi.validaterule.ValidateOrderInfoResponse;
import com.ixratia.home.activity.UserGuideWebActivity;
import com.ixratia.home.mapi.focuspic.FocusPicRequest;
import com.ixratia.home.mapi.focuspic.FocusPicResponse;
import com.ixratia.home.mapi.focuspic.ShareEntry;
import com.ixratia.home.mapi.focuspic.ShareMapEntry;
import com.ixratia.model.BaseCityInfo;
import com.ixratia.model.BaseSelectCarInfo;
import com.ixratia.model.PoiDataInfo;
import com.ixratia.model.ShortleaseOrderInfo;
import com.ixratia.selectcity.activity.ActivitySelectCity;
import com.ixratia.storelist.activity.ActivityStoreList;
import com.ixratia.storelist.model.StoreInfo;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.vehicle.activity.VehicleMainActivity;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.network.MAPIStatus;
import com.lorvalix.base.view.WidgetPilotLamp;
import com.lorvalix.base.view.ZCLoopViewPager;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.businesscomponent.promotion.dto.PromotionShareDto;
import com.lorvalix.sdk.Sdk;

import java.lang.invoke.MethodHandles;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;

import unnamed.ClickEventTracker;
import unnamed.DeviceUtils;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import unnamed.CommonAlertDialog;
import unnamed.GeoPoint;
import unnamed.HomeDataCache;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.LocationCallback;
import unnamed.LocationRequester;
import unnamed.LocationResult;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.MonitorManager;
import unnamed.ConnectivityUtils;
import unnamed.NumberUtils;
import unnamed.OnStateCallback;
import com.ixratia.ucar.pilot.R;
import unnamed.ResultCallback;
import unnamed.SnackBarHelper;

public class RCarFragment extends BaseFragment implements View.OnClickListener,
        OnStateCallback {

    /**
     * Used by every PatchProxy.proxy call in this class's own methods. Each anonymous class
     * declares its own field of the same name, so their calls consult a separate field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final int orderTypeDefault = 2;

    /**
     * The business code that handleValidateResponse treats as a passed validation. Any other code,
     * or a null code, shows the server message instead.
     */
    private final String successBusiCode = "BASE000";

    /**
     * Read from the application's resources when the fragment instance is created, as are the
     * three hints below.
     */
    private String takeCityHint = Sdk.getApplication().getResources().getString(R.string.please_select_city);

    /**
     * Label text for a door-to-door side that has no address yet. The reset methods set it, and
     * isClickable, openMapPicker and buildShortleaseOrder compare against it to detect that
     * nothing was picked.
     */
    private String selectCityAddressHint = Sdk.getApplication().getResources().getString(R.string.select_city_addrss);

    /**
     * setReturnDate compares the pickup time label against this text; while the label shows it, a
     * new return time is neither displayed nor stored in the draft.
     */
    private String selectDateHint = Sdk.getApplication().getResources().getString(R.string.select_date);

    /**
     * Label text for a store side that has no store yet. While a label matches it, the time picker
     * is blocked, Next stays disabled and submitOrder refuses the order.
     */
    private String selectCityHint = Sdk.getApplication().getResources().getString(R.string.select_city);

    /**
     * 取车位置显示
     */
    @BindView(R.id.take_car_location_name)
    TextView mTakeLocationName;

    /**
     * 还车位置显示
     */
    @BindView(R.id.return_car_location_name)
    TextView mReturnLocationName;

    /**
     * 取车时间
     */
    @BindView(R.id.take_car_date_hhmm)
    TextView mTakeTimeTV;

    /**
     * 取车天时间
     */
    @BindView(R.id.take_car_date_id)
    TextView mTakeDayTV;

    /**
     * 还车时间
     */
    @BindView(R.id.return_car_date_hhmm)
    TextView mReturnTimeTV;

    /**
     * 还车天时间
     */
    @BindView(R.id.return_car_date_id)
    TextView mReturnDayTV;

    /**
     * 下一步按钮
     */
    @BindView(R.id.home_bottom_next)
    Button mNextButton;

    /**
     * 轮播图滚动区域
     */
    @BindView(R.id.home_ads)
    ZCLoopViewPager mAdsViewPager;

    /**
     * 图片底部的轮播图点
     */
    @BindView(R.id.ads_point_index)
    WidgetPilotLamp mPilotLamp;

    /**
     * 取车网点单选按钮
     */
    @BindView(R.id.radio_button_take_store)
    RadioButton mTakeStoreRB;

    /**
     * 上门取车单选按钮
     */
    @BindView(R.id.radio_button_take_call)
    RadioButton mTakeCallRB;

    /**
     * 还车网点单选按钮
     */
    @BindView(R.id.radio_button_return_store)
    RadioButton mReturnStoreRB;

    /**
     * 上门还车单选按钮
     */
    @BindView(R.id.radio_button_return_call)
    RadioButton mReturnCallRB;

    /**
     * 用户选择的取车城市
     */
    @BindView(R.id.take_car_city_name)
    TextView mTakeCityName;

    /**
     * 用户选择的还车城市
     */
    @BindView(R.id.return_car_city_name)
    TextView mReturnCityName;

    /**
     * 取车类型标题
     */
    @BindView(R.id.take_car_type_name)
    TextView mTakeTypeName;

    /**
     * 还车类型标题
     */
    @BindView(R.id.return_car_type_name)
    TextView mReturnTypeName;

    /**
     * 租车天数
     */
    @BindView(R.id.rent_car_num_day)
    TextView mRentDuration;

    /**
     * 可选择的取车类型布局
     */
    @BindView(R.id.take_car_type_radio_group)
    CustomRadioGroup mTakeRadioGroup;

    /**
     * 取车底部分割线
     */
    @BindView(R.id.fast_lease_take_car_layout_divider)
    View mTakeCarLayoutDivider;

    /**
     * 可选择的还车类型布局
     */
    @BindView(R.id.return_car_type_radio_group)
    CustomRadioGroup mReturnRadioGroup;

    /**
     * 还车底部分割线
     */
    @BindView(R.id.fast_lease_return_car_layout_divider)
    View mReturnCarLayoutDivider;

    /**
     * 取车类型选择布局
     */
    @BindView(R.id.take_car_location_container)
    LinearLayout mTakeChooseLayout;

    /**
     * 还车类型选择布局
     */
    @BindView(R.id.return_car_location_container)
    LinearLayout mReturnChooseLayout;

    /**
     * 用户指引容器
     */
    @BindView(R.id.home_guide_layout)
    RelativeLayout mUserGuideLayout;

    /**
     * 用户选择取车时间选择控件
     */
    @BindView(R.id.take_car_time_container)
    LinearLayout mTakeTimeContainer;

    /**
     * 用户选择还车时间选择控件
     */
    @BindView(R.id.return_car_time_container)
    LinearLayout mReturnTimeContainer;

    /**
     * 取车类型展开指示图标
     */
    @BindView(R.id.take_car_type_expand_icon)
    ImageView mTakeTypeIndicatedIcon;

    /**
     * 还车类型展开指示图标
     */
    @BindView(R.id.return_car_type_expand_icon)
    ImageView mReturnTypeIndicatedIcon;

    /**
     * 错误弹出
     */
    private AlertDialog errorDialog;

    /**
     * The order draft. City ids and names, store ids and names, addresses, coordinates, business
     * hours and date strings all accumulate here. The same object is handed to the city picker and
     * wrapped in ShortleaseOrderInfo when Next is pressed.
     */
    private BaseSelectCarInfo selectCarInfo;

    /**
     * Holds the pickup city's isChain and isSendCity flags, which allow or refuse door-to-door
     * pickup. Only initDefaultCity assigns the object; applyTakeCity and resetToDefaultCity
     * overwrite its fields in place.
     */
    private BaseCityInfo takeCityInfo;

    /**
     * Return-side counterpart of takeCityInfo. onReturnTypeChanged and submitOrder read its flags.
     */
    private BaseCityInfo returnCityInfo;

    /**
     * Coordinates of the chosen pickup store, set by applyTakeStore. buildShortleaseOrder uses
     * them whenever the pickup side has no map POI.
     */
    private GeoPoint takeGeoPoint;

    private GeoPoint returnGeoPoint;

    private StoreInfo defaultStoreInfo;

    /**
     * Number of banners shown. It bounds the modulo in scrollToNextPic, and a value of 0 stops the
     * auto-scroll loop in messageHandler.
     */
    private int focusPicCount;

    /**
     * The most recent ImageView produced by the banner adapter's instantiateItem, which uses this
     * field as scratch while it fills a page.
     */
    private ImageView currentAdImageView;

    //取车类型
    private int takeType = 1001;
    //还车类型
    private int returnType = 1002;

    /**
     * POIs picked on the map for door-to-door sides. The reset methods clear them, and
     * openMapPicker sends them back so the map can start from the previous pick.
     */
    private PoiDataInfo returnPoiInfo = null;
    private PoiDataInfo takePoiInfo = null;
    /**
     * Store type of the chosen store; 300 is the default. Type 400 adds a two-hour lead in
     * getTakeBaseCalendar and changes the overflow rule in resolveTakeCalendar.
     */
    private int takeDeptType = 300;
    private int returnDeptType = 300;
    //取车时间
    private Date takeDate = new Date();
    //还车时间
    private Date returnDate = new Date();

    /**
     * Shared pattern for the date strings stored in selectCarInfo. calcRentDays and submitOrder
     * parse those strings with it, so dateTimeFormat must keep producing the same layout.
     */
    private String dateTimePattern = "yyyy-MM-dd HH:mm";
    /**
     * Weekday plus hour and minute for the time labels, formatted in the device's default locale.
     * dayFormat supplies the separate month-and-day label.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("E HH:mm");
    private SimpleDateFormat dayFormat = new SimpleDateFormat("MM月dd日");
    private SimpleDateFormat dateTimeFormat =
            new SimpleDateFormat(dateTimePattern);

    /**
     * Pool of banner ImageViews. destroyItem adds removed views and instantiateItem takes them
     * back, so paging does not allocate a new view per page.
     */
    private LinkedList<ImageView> recycledImageViews = new LinkedList<>();

    /**
     * The same key sends the previous POI to the map picker and reads the picked POI from its
     * result.
     */
    private String poiDataInfoExtraKey = "poiDataInfo";

    /**
     * Drives banner auto-scroll by reposting message 711 to itself every 5 s. onDestroyView clears
     * all pending messages.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 1067,
                    new Class[]{Message.class}, void.class).isSupported) {
                return;
            }
            if (msg.what == 711) {
                // A banner count of 0 ends the loop here, with no scroll and no repost. A message
                // sent for an empty banner list therefore fires once and stops.
                if (focusPicCount > 0) {
                    scrollToNextPic();
                    sendMessageDelayed(obtainMessage(711), 5 * 1000);
                }
            }
        }

    };
    /**
     * Static join-point descriptor for onClick. The static initializer at the bottom of the class
     * builds it once, and onClick combines it with each click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    /**
     * 创建实例
     */
    public static RCarFragment newInstance(Bundle data) {
        // When PatchProxy reports isSupported, its result replaces the method body. The same guard
        // opens most methods below, each with its own numeric key.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 984,
                new Class[]{Bundle.class}, RCarFragment.class);
        if (result.isSupported) {
            return (RCarFragment) result.result;
        }
        RCarFragment fragment = new RCarFragment();
        // The Bundle is attached as fragment arguments before the fragment is used, the standard
        // way to hand data to a fragment.
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * 创建Fragment时执行
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 985,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        // Touches the HomeDataCache singleton early. The time helpers and loadFocusPics later read
        // its calendar, day limits and cached banners.
        HomeDataCache.getInstance();
    }

    /**
     * 创建UI视图，并初始化页面
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this,
                changeQuickRedirect, false, 986,
                new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        View view = inflater.inflate(R.layout.fragment_rcar_main, container, false);
        // Binding must come before initViews and initData, because both use the @BindView fields.
        ButterKnife.bind(this, view);
        // initViews runs before initData, so the text watchers already exist when data later sets
        // the location labels and can update the Next button.
        initViews();
        initData();
        return view;
    }

    /**
     * 初始化UI数据
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 987, new Class[0],
                void.class).isSupported) {
            return;
        }

        bindRadioGroups();
        bindSearchWatchers();
    }

    /**
     * 初始化页面数据
     */
    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 988, new Class[0],
                void.class).isSupported) {
            return;
        }

        // initDefaultCity must run first: it creates selectCarInfo and the two city holders that
        // the location callback and every date update write to.
        initDefaultCity();
        loadLocation();
        loadFocusPics();
    }

    /**
     * 加载定位信息，根据定位信息或设置城市信息
     */
    private void loadLocation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 989, new Class[0],
                void.class).isSupported) {
            return;
        }

        // A cached fix from PilotApp skips a new location request.
        if (PilotApp.getInstance().lastLocation != null) {
            requestCityByLocation(PilotApp.getInstance().lastLocation);
        } else {
            // On location failure only the time labels are refreshed for the default city. On
            // cancel everything stays as initDefaultCity set it.
            LocationRequester.requestLocation(new LocationCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLocationCanceled() {
                }

                @Override
                public void onLocationFailed() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1076, new Class[0],
                            void.class).isSupported) {
                        return;
                    }
                    updateDateDisplay("TAKE_DATE");
                }

                @Override
                public void onLocationSuccess(LocationResult result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 1075,
                            new Class[]{LocationResult.class}, void.class).isSupported) {
                        return;
                    }
                    requestCityByLocation(result);
                }

            });
        }
    }

    /**
     * 根据定位信息，切换对应的城市
     */
    private void requestCityByLocation(LocationResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 990,
                new Class[]{LocationResult.class}, void.class).isSupported) {
            return;
        }

        // 定位信息无效时只刷新取车时间
        if (result == null ||
                result.getLatitude() == 0 || result.getLongitude() == 0 ||
                (NumberUtils.isEqual(result.getLatitude(), Double.MIN_VALUE)) || (NumberUtils.isEqual(result.getLongitude(), Double.MIN_VALUE))) {
            // A zero or Double.MIN_VALUE value on either axis, compared through
            // NumberUtils.isEqual, counts as no usable fix, so the form keeps its current city.
            updateDateDisplay("TAKE_DATE");
            return;
        }

        // Coordinates go to the server as decimal strings. The reply carries a city and possibly a
        // store for that point.
        LocationCityRequest request = new LocationCityRequest();
        request.setLat(String.valueOf(result.getLatitude()));
        request.setLng(String.valueOf(result.getLongitude()));

        // No loading indicator is shown for this lookup, and a failed lookup only refreshes the
        // times for the current city.
        MapiClient.send(RCarFragment.this, request, new MapiCallback<HttpMapiResponse<LocationCityResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onFailure(boolean isFail, Object object) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isFail ? (byte) 1 : (byte) 0), object}, this,
                        changeQuickRedirect, false, 1078, new Class[]{boolean.class, Object.class}, boolean.class);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                updateDateDisplay("TAKE_DATE");
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<LocationCityResponse> response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false,
                        1077, new Class[]{HttpMapiResponse.class}, boolean.class);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }

                // A reply without content changes nothing; the times set earlier remain.
                if (response.getContent() != null) {
                    StoreInfo info = response.getContent().convertToStoreInfo();
                    if (info != null) {
                        // The store gets the reply's city before applyStoreInfo reads
                        // info.baseCityInfo. When convertToStoreInfo yields null, applyStoreInfo
                        // falls back to the default city.
                        info.baseCityInfo = response.getContent().convertToCityInfo();
                    }
                    applyStoreInfo(info);
                }
                return false;
            }

            @Override
            public boolean isShowLoading() {
                return false;
            }
        });
    }

    /**
     * 初始化默认城市信息
     */
    private void initDefaultCity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 991, new Class[0],
                void.class).isSupported) {
            return;
        }

        //初始化用户选择信息对象
        selectCarInfo = new BaseSelectCarInfo();
        takeCityInfo = new BaseCityInfo();
        returnCityInfo = new BaseCityInfo();
        // Sets the default city first and then its computed times, so the labels are filled even
        // if no location ever arrives.
        resetToDefaultCity();
        updateDateDisplay("TAKE_DATE");
    }

    /**
     * 根据网点信息设置取车城市、还车城市、取车网点、还车网点
     */
    private void applyStoreInfo(StoreInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 992,
                new Class[]{StoreInfo.class}, void.class).isSupported) {
            return;
        }

        // A missing store or city falls back to the default city and returns before the time
        // refresh at the end of this method.
        if (info == null || info.baseCityInfo == null) {
            resetToDefaultCity();
            return;
        }

        // A city id of 0 or -1 is treated like a missing city.
        if (info.baseCityInfo.cityId == 0 || info.baseCityInfo.cityId == -1) {
            resetToDefaultCity();
        } else {
            //设置选中城市和网点信息
            applyTakeCity(info.baseCityInfo);
            applyReturnCity(info.baseCityInfo);

            //判断是否是联网城市
            if (info.baseCityInfo.isChain == 1) {
                // For a chain city both holders get isSendCity false, which makes
                // onTakeTypeChanged and onReturnTypeChanged refuse any switch to door-to-door.
                returnCityInfo.isSendCity = false;
                takeCityInfo.isSendCity = false;
            }

            // A store id of 0 means the reply named only a city. Both sides then show the
            // store-pick hint with the default store type 300, and hours come from the valid
            // workTime in info or fall back to 08:00-21:00.
            if (info.id == 0) {
                returnDeptType = 300;
                takeDeptType = 300;
                resetTakeLocation(1001);
                resetReturnLocation(1002);
                applyDeptTimeRange(1001, info);
                applyDeptTimeRange(1002, info);
            } else {
                // With a real store, both sides use it and the return store type mirrors the
                // pickup one. applyTakeStore and applyReturnStore then set those types again from
                // info.deptType.
                takeDeptType = info.deptType;
                returnDeptType = takeDeptType;
                applyTakeStore(info);
                applyReturnStore(info);
                applyDeptTimeRange(1001, info);
                applyDeptTimeRange(1002, info);
            }
        }

        // Recomputes the pickup time, and through the nested call the return time, for the hours
        // just applied.
        updateDateDisplay("TAKE_DATE");
    }

    /**
     * 初始化取车、还车类型选择点击事件监听
     */
    private void bindRadioGroups() {
        // Both radio groups forward selection changes to handlers that check the city and then
        // rewrite the type, the location and the hours.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 993, new Class[0],
                void.class).isSupported) {
            return;
        }

        //取车类型选择事件监听绑定
        mTakeRadioGroup.setOnSelectionChangedListener(new CustomRadioGroup.OnSelectionChangedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSelectionChanged(CustomRadioGroup source, int checkedId) {
                if (PatchProxy.proxy(new Object[]{source, Integer.valueOf(checkedId)}, this, changeQuickRedirect,
                        false, 1079, new Class[]{CustomRadioGroup.class, int.class}, void.class).isSupported) {
                    return;
                }

                onTakeTypeChanged(source, checkedId);
            }

        });

        //还车类型选择事件监听绑定
        mReturnRadioGroup.setOnSelectionChangedListener(new CustomRadioGroup.OnSelectionChangedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSelectionChanged(CustomRadioGroup source, int checkedId) {
                if (PatchProxy.proxy(new Object[]{source, Integer.valueOf(checkedId)}, this, changeQuickRedirect,
                        false, 1080, new Class[]{CustomRadioGroup.class, int.class}, void.class).isSupported) {
                    return;
                }

                onReturnTypeChanged(source, checkedId);
            }

        });
    }

    /**
     * 用户选择取车类型改变回调，分为网点取车和上门取车
     *
     * @param radioGroup 取车类型选择控件
     * @param checkedId  选择的取车类型标识
     */
    private void onTakeTypeChanged(CustomRadioGroup radioGroup, int checkedId) {
        if (PatchProxy.proxy(new Object[]{radioGroup, Integer.valueOf(checkedId)}, this, changeQuickRedirect, false,
                994, new Class[]{CustomRadioGroup.class, int.class}, void.class).isSupported) {
            return;
        }

        /**
         * 联网城市或严格限制上门取车
         */
        if (takeCityInfo.isChain == 1 || !takeCityInfo.isSendCity) {
            // Door-to-door pickup is refused for a chain city or a city with isSendCity false. The
            // two cases show different messages, and the chain message wins when both hold.
            String bodyMsg = getString(takeCityInfo.isChain == 1 ?
                    R.string.align_store_warn : R.string.align_store_warn_new);
            showErrorTip(bodyMsg);
            collapseTakeType();
            // Puts the radio back on store pickup so the UI matches takeType, which this path
            // leaves unchanged.
            mTakeStoreRB.setChecked(true);
            // Records the refused switch, with the city id, for monitoring.
            MonitorManager.getInstance().recordEventValue(getContext(), "rcar_way_switch_fail", "cityid= " + takeCityInfo.cityId + "way= take");
            return;
        }

        // 上门取车处理
        if (checkedId == R.id.radio_button_take_call && radioGroup.getCheckedRadioButtonId() == R.id.radio_button_take_call) {
            // Reached only when both checkedId and the group's current selection name the
            // door-to-door button; an event where they differ does nothing. The switch clears the
            // previous location and sets the fixed 09:00-20:00 hours, which also recomputes both
            // times.
            takeType = 1003;
            collapseTakeType();
            showTypeSelection(takeType);
            //切换选择上门之后，清空缓存信息
            resetTakeLocation(takeType);
            applyDeptTimeRange(takeType, null);
            MonitorManager.getInstance().recordEventValue(getContext(), "rcar_way_switch_success", "mTakeType= " + takeType);
        }
        // 网点取车处理
        else if (checkedId == R.id.radio_button_take_store && radioGroup.getCheckedRadioButtonId() == R.id.radio_button_take_store) {
            // For store pickup, passing null to applyDeptTimeRange applies the default 08:00-21:00
            // until a store is picked, then recomputes both times.
            takeType = 1001;
            collapseTakeType();
            showTypeSelection(takeType);
            //切换选择网点之后，清空取车缓存信息
            resetTakeLocation(takeType);
            applyDeptTimeRange(takeType, null);
            MonitorManager.getInstance().recordEventValue(getContext(), "rcar_way_switch_success", "mTakeType= " + takeType);
        }
    }

    /**
     * 用户选择还车类型改变回调，分为网点还车和上门还车
     *
     * @param radioGroup 还车类型选择控件
     * @param checkedId  选择的还车类型标识
     */
    private void onReturnTypeChanged(CustomRadioGroup radioGroup, int checkedId) {
        if (PatchProxy.proxy(new Object[]{radioGroup, Integer.valueOf(checkedId)}, this, changeQuickRedirect, false,
                995, new Class[]{CustomRadioGroup.class, int.class}, void.class).isSupported) {
            return;
        }

        /**
         * 联网城市错误提示处理
         */
        if (returnCityInfo.isChain == 1 || !returnCityInfo.isSendCity) {
            // The return side applies the same chain and isSendCity rule as pickup, using
            // returnCityInfo's flags.
            String bodyMsg = getString(returnCityInfo.isChain == 1 ?
                    R.string.align_store_warn : R.string.align_store_warn_new);
            showErrorTip(bodyMsg);
            collapseReturnType();
            mReturnStoreRB.setChecked(true);
            MonitorManager.getInstance().recordEventValue(getContext(), "rcar_way_switch_fail", "cityid= " + returnCityInfo.cityId + "way= return");
            return;
        }

        // 上门还车处理
        if (checkedId == R.id.radio_button_return_call && radioGroup.getCheckedRadioButtonId() == R.id.radio_button_return_call) {
            // For door-to-door return, the location is cleared and the fixed 09:00-20:00 hours are
            // applied. For type 1004, applyDeptTimeRange refreshes only the return time.
            returnType = 1004;
            collapseReturnType();
            showTypeSelection(returnType);
            //切换选择上门之后，清空还车缓存信息
            resetReturnLocation(returnType);
            applyDeptTimeRange(returnType, null);
            MonitorManager.getInstance().recordEventValue(getContext(), "rcar_way_switch_success", "mReturnType= " + returnType);
        }
        // 网点还车处理
        else if (checkedId == R.id.radio_button_return_store && radioGroup.getCheckedRadioButtonId() == R.id.radio_button_return_store) {
            // Store return falls back to 08:00-21:00 hours until a store is picked, and only the
            // return time is recomputed.
            returnType = 1002;
            collapseReturnType();
            showTypeSelection(returnType);
            //切换选择网点之后，清空还车缓存信息
            resetReturnLocation(returnType);
            applyDeptTimeRange(returnType, null);
            MonitorManager.getInstance().recordEventValue(getContext(), "rcar_way_switch_success", "mReturnType= " + returnType);
        }
    }

    /**
     * 重置取车位置信息
     */
    private void resetTakeLocation(int takeType) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(takeType)}, this, changeQuickRedirect, false, 996,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }

        // Clears the store id and name, the address, the POI and the coordinates, so no earlier
        // pick reaches the order.
        selectCarInfo.takeAddress = "";
        selectCarInfo.takeDeptId = "";
        selectCarInfo.takeDeptName = "";
        takePoiInfo = null;

        selectCarInfo.takeCarX = 0;
        selectCarInfo.takeCarY = 0;
        // The label hint depends on the new type: the address hint for door-to-door, the store
        // hint for store pickup. Any other value leaves the label unchanged.
        if (takeType == 1003) {
            mTakeLocationName.setText(selectCityAddressHint);
        } else if (takeType == 1001) {
            mTakeLocationName.setText(selectCityHint);
        }
    }

    /**
     * 重置还车位置信息
     */
    private void resetReturnLocation(int returnType) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(returnType)}, this, changeQuickRedirect, false, 997,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }

        // Return-side mirror of resetTakeLocation, with 1004 for door-to-door and 1002 for store.
        selectCarInfo.returnAddress = "";
        selectCarInfo.returnDeptId = "";
        selectCarInfo.returnDeptName = "";
        returnPoiInfo = null;

        selectCarInfo.returnCarX = 0;
        selectCarInfo.returnCarY = 0;
        if (returnType == 1004) {
            mReturnLocationName.setText(selectCityAddressHint);
        } else if (returnType == 1002) {
            mReturnLocationName.setText(selectCityHint);
        }
    }

    private Calendar getTakeBaseCalendar() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 998, new Class[0],
                Calendar.class);
        if (result.isSupported) {
            return (Calendar) result.result;
        }
        // Starts from HomeDataCache's calendar and rounds up to the next half hour; seconds are
        // not cleared. For example, 10:00 stays, 10:17 becomes 10:30 and 10:45 becomes 11:00.
        Calendar calendar = HomeDataCache.getInstance().getCalendar();
        int currentMinute = calendar.get(Calendar.MINUTE);
        //时间处理，取车时间和还车时间必须为半点或者整点
        if (currentMinute > 0 && currentMinute <= 30) {
            calendar.set(Calendar.MINUTE, 30);
        } else if (currentMinute > 30) {
            calendar.set(Calendar.MINUTE, 0);
            calendar.add(Calendar.HOUR_OF_DAY, 1);
        }

        // Lead time: door-to-door pickup adds 4 hours and store pickup at a type 400 store adds 2;
        // store type 300 adds nothing. For example, 10:17 with door-to-door pickup rounds to 10:30
        // and then becomes 14:30.
        if (takeType == 1003) {
            calendar.add(Calendar.HOUR, 4);
        } else if (takeType == 1001 && takeDeptType == 400) {
            calendar.add(Calendar.HOUR, 2);
        }
        return calendar;
    }

    /**
     * 计算取车起始时间
     * <p>
     * - 调整后的时间不晚于营业起始时间，取营业起始时间；
     * - 调整后的时间在营业时间内，取调整后的时间；
     * - 调整后的时间不早于营业末尾时间，顺延到次日。
     */
    private Calendar getTakeCalendar() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 999, new Class[0],
                Calendar.class);
        if (result.isSupported) {
            return (Calendar) result.result;
        }
        // Returned directly only when resolveTakeCalendar matches no type rule. The three
        // comparisons below cover every possible time.
        Calendar calendar = Calendar.getInstance();
        Calendar adjustCalendar = getTakeBaseCalendar();
        // Opening and closing times are placed on the rounded day, so a lead time that crosses
        // midnight moves the whole window to the next day.
        int currentDay = adjustCalendar.get(Calendar.DAY_OF_YEAR);
        int year = adjustCalendar.get(Calendar.YEAR);
        Calendar takeStartCalendar = Calendar.getInstance();
        takeStartCalendar.set(Calendar.DAY_OF_YEAR, currentDay);
        takeStartCalendar.set(Calendar.YEAR, year);
        Calendar takeEndCalendar = Calendar.getInstance();
        takeEndCalendar.set(Calendar.YEAR, year);
        takeEndCalendar.set(Calendar.DAY_OF_YEAR, currentDay);
        // A parse failure aborts the remaining sets, leaving those fields at the current clock's
        // hour and minute. Seconds and milliseconds are never reset, so they carry the current
        // clock too.
        try {
            takeStartCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(getTakeStartTimeParts()[0]));
            takeStartCalendar.set(Calendar.MINUTE, Integer.parseInt(getTakeStartTimeParts()[1]));
            takeEndCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(getTakeEndTimeParts()[0]));
            takeEndCalendar.set(Calendar.MINUTE, Integer.parseInt(getTakeEndTimeParts()[1]));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example with hours 08:00-21:00: a rounded 06:30 becomes 08:00 the same day, 14:30 stays
        // as it is, and 21:30 goes to resolveTakeCalendar.
        if (adjustCalendar.getTimeInMillis() <= takeStartCalendar.getTimeInMillis()) {
            calendar = takeStartCalendar;
        } else if (adjustCalendar.getTimeInMillis() > takeStartCalendar.getTimeInMillis() &&
                adjustCalendar.getTimeInMillis() < takeEndCalendar.getTimeInMillis()) {
            calendar = adjustCalendar;
        } else if (adjustCalendar.getTimeInMillis() >= takeEndCalendar.getTimeInMillis()) {
            calendar = resolveTakeCalendar(calendar, adjustCalendar, takeStartCalendar, takeEndCalendar);
        }
        return calendar;
    }

    private Calendar resolveTakeCalendar(Calendar calendar, Calendar adjustCalendar, Calendar takeStartCalendar, Calendar takeEndCalendar) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{calendar, adjustCalendar, takeStartCalendar, takeEndCalendar}, this,
                changeQuickRedirect, false, 1000,
                new Class[]{Calendar.class, Calendar.class, Calendar.class, Calendar.class}, Calendar.class);
        if (result.isSupported) {
            return (Calendar) result.result;
        }
        // 超出营业末尾时间时，顺延到次日营业起始时间
        if (takeType == 1001 && takeDeptType == 300) {
            // For store type 300, the result is the next day's opening time, for example 08:00
            // after a rounded 21:30.
            takeStartCalendar.add(Calendar.DAY_OF_YEAR, 1);
            calendar = takeStartCalendar;
        } else if (takeType == 1001 && takeDeptType == 400) {
            // For store type 400, the overshoot past closing is carried into the next morning,
            // capped at 2 hours (7200000 ms). With 08:00-21:00, a rounded 22:30 overshoots by 1.5
            // hours and gives 09:30 the next day; 23:30 overshoots by 2.5 hours and gives 10:00.
            long offset = adjustCalendar.getTimeInMillis() - takeEndCalendar.getTimeInMillis();
            if (offset <= 7200000L) {
                takeStartCalendar.add(Calendar.DAY_OF_YEAR, 1);
                takeStartCalendar.setTimeInMillis(takeStartCalendar.getTimeInMillis() + offset);
                calendar = takeStartCalendar;
            } else {
                takeStartCalendar.add(Calendar.DAY_OF_YEAR, 1);
                takeStartCalendar.add(Calendar.HOUR_OF_DAY, 2);
                calendar = takeStartCalendar;
            }
        } else if (takeType == 1003) {
            // Door-to-door pickup uses the same carry-over with a 4-hour cap (14400000 ms). With
            // hours 09:00-20:00, a rounded 22:00 gives 11:00 the next day.
            long offset = adjustCalendar.getTimeInMillis() - takeEndCalendar.getTimeInMillis();
            if (offset <= 14400000L) {
                takeStartCalendar.add(Calendar.DAY_OF_YEAR, 1);
                takeStartCalendar.setTimeInMillis(takeStartCalendar.getTimeInMillis() + offset);
                calendar = takeStartCalendar;
            } else {
                takeStartCalendar.add(Calendar.DAY_OF_YEAR, 1);
                takeStartCalendar.add(Calendar.HOUR_OF_DAY, 4);
                calendar = takeStartCalendar;
            }
        }
        // For any other combination of type and store type, the incoming calendar is returned
        // unchanged; getTakeCalendar passes in the current time.
        return calendar;
    }

    private Calendar getTakeMaxCalendar() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1001, new Class[0],
                Calendar.class);
        if (result.isSupported) {
            return (Calendar) result.result;
        }
        Calendar calendar = Calendar.getInstance();
        Calendar adjustCalendar = getTakeBaseCalendar();
        int currentDay = adjustCalendar.get(Calendar.DAY_OF_YEAR);
        Calendar takeStartCalendar = Calendar.getInstance();
        takeStartCalendar.set(Calendar.YEAR, adjustCalendar.get(Calendar.YEAR));
        takeStartCalendar.set(Calendar.DAY_OF_YEAR, currentDay);
        Calendar takeEndCalendar = Calendar.getInstance();
        takeEndCalendar.set(Calendar.YEAR, adjustCalendar.get(Calendar.YEAR));
        takeEndCalendar.set(Calendar.DAY_OF_YEAR, currentDay);
        try {
            takeStartCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(getTakeStartTimeParts()[0]));
            takeStartCalendar.set(Calendar.MINUTE, Integer.parseInt(getTakeStartTimeParts()[1]));
            takeEndCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(getTakeEndTimeParts()[0]));
            takeEndCalendar.set(Calendar.MINUTE, Integer.parseInt(getTakeEndTimeParts()[1]));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Taken together the three conditions hold for any time, so the method returns
        // getTakeCalendar plus HomeDataCache.maxTakeDays days.
        boolean needAddDay = adjustCalendar.getTimeInMillis() <= takeStartCalendar.getTimeInMillis();
        needAddDay = needAddDay || adjustCalendar.getTimeInMillis() > takeStartCalendar.getTimeInMillis() &&
                adjustCalendar.getTimeInMillis() < takeEndCalendar.getTimeInMillis();
        needAddDay = needAddDay || adjustCalendar.getTimeInMillis() >= takeEndCalendar.getTimeInMillis();

        if (needAddDay) {
            calendar = getTakeCalendar();
            calendar.add(Calendar.DAY_OF_YEAR, HomeDataCache.getInstance().maxTakeDays);
        }
        return calendar;
    }

    private Calendar getReturnCalendar() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1002, new Class[0],
                Calendar.class);
        if (result.isSupported) {
            return (Calendar) result.result;
        }
        // The return window is built on the chosen pickup day, using the return side's hours.
        Calendar calendar = Calendar.getInstance();
        // 获取用户设置的租车起始时间时间
        Calendar localUserTakeDateCalendar = Calendar.getInstance();
        localUserTakeDateCalendar.setTime(takeDate);
        int currentDay = localUserTakeDateCalendar.get(Calendar.DAY_OF_YEAR);
        Calendar returnStartCalendar = Calendar.getInstance();
        returnStartCalendar.set(Calendar.YEAR, localUserTakeDateCalendar.get(Calendar.YEAR));
        returnStartCalendar.set(Calendar.DAY_OF_YEAR, currentDay);
        Calendar returnEndCalendar = Calendar.getInstance();
        returnEndCalendar.set(Calendar.YEAR, localUserTakeDateCalendar.get(Calendar.YEAR));
        returnEndCalendar.set(Calendar.DAY_OF_YEAR, currentDay);
        try {
            returnStartCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(getReturnStartTimeParts()[0]));
            returnStartCalendar.set(Calendar.MINUTE, Integer.parseInt(getReturnStartTimeParts()[1]));
            returnEndCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(getReturnEndTimeParts()[0]));
            returnEndCalendar.set(Calendar.MINUTE, Integer.parseInt(getReturnEndTimeParts()[1]));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clamps the pickup time into the return hours: before opening gives the opening time,
        // inside gives the pickup time itself, after closing gives the closing time. With
        // 08:00-21:00 and a pickup at 22:00, the result is 21:00 that day; updateDateDisplay then
        // adds 48 hours.
        if (localUserTakeDateCalendar.getTimeInMillis() <= returnStartCalendar.getTimeInMillis()) {
            calendar = returnStartCalendar;
        } else if (localUserTakeDateCalendar.getTimeInMillis() > returnStartCalendar.getTimeInMillis() &&
                localUserTakeDateCalendar.getTimeInMillis() < returnEndCalendar.getTimeInMillis()) {
            calendar = localUserTakeDateCalendar;
        } else if (localUserTakeDateCalendar.getTimeInMillis() > returnEndCalendar.getTimeInMillis()) {
            calendar = returnEndCalendar;
        }
        return calendar;
    }

    private Calendar getReturnMaxCalendar() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1003, new Class[0],
                Calendar.class);
        if (result.isSupported) {
            return (Calendar) result.result;
        }
        Calendar calendar = Calendar.getInstance();
        // Sets the allowed return span. If the pickup day is at most 30 calendar days after the
        // earliest pickup day, the span is HomeDataCache.maxDaysAhead days; otherwise it is 120
        // minus that gap, so a 40-day gap leaves 80.
        int minDayCount = daysBetween(getReturnCalendar(), getTakeCalendar()) <= 30 ?
                HomeDataCache.getInstance().maxDaysAhead : 120 - daysBetween(getReturnCalendar(), getTakeCalendar());
        Calendar adjustCalendar = getTakeBaseCalendar();
        int currentDay = adjustCalendar.get(Calendar.DAY_OF_YEAR);
        Calendar takeStartCalendar = Calendar.getInstance();
        takeStartCalendar.set(Calendar.DAY_OF_YEAR, currentDay);
        Calendar takeEndCalendar = Calendar.getInstance();
        takeEndCalendar.set(Calendar.DAY_OF_YEAR, currentDay);
        try {
            takeStartCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(getReturnStartTimeParts()[0]));
            takeStartCalendar.set(Calendar.MINUTE, Integer.parseInt(getReturnStartTimeParts()[1]));
            takeEndCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(getReturnEndTimeParts()[0]));
            takeEndCalendar.set(Calendar.MINUTE, Integer.parseInt(getReturnEndTimeParts()[1]));
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean needAddDay = adjustCalendar.getTimeInMillis() <= takeStartCalendar.getTimeInMillis();
        needAddDay = needAddDay || adjustCalendar.getTimeInMillis() > takeStartCalendar.getTimeInMillis() &&
                adjustCalendar.getTimeInMillis() < takeEndCalendar.getTimeInMillis();
        needAddDay = needAddDay || adjustCalendar.getTimeInMillis() >= takeEndCalendar.getTimeInMillis();

        // As in getTakeMaxCalendar, the three tests cover any time, so the result is the earliest
        // return time plus minDayCount days.
        if (needAddDay) {
            calendar = getReturnCalendar();
            calendar.add(Calendar.DAY_OF_YEAR, minDayCount);
        }

        return calendar;
    }

    public String[] getTakeStartTimeParts() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1004, new Class[0],
                String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        // Returns the pickup opening time as hour and minute strings. Door-to-door always uses
        // 09:00. Otherwise takeDeptStartTime is split when it has a colon and yields exactly two
        // parts, and a value without a colon falls back to 08:00.
        String[] parts = new String[2];
        if (takeType != 1003) {
            if (selectCarInfo.takeDeptStartTime.contains(":")) {
                // A value with a colon but not exactly two parts, such as 08:00:00, leaves both
                // elements null. The caller's parseInt then throws into its catch block.
                if ((selectCarInfo.takeDeptStartTime.split(":").length) == 2) {
                    parts = selectCarInfo.takeDeptStartTime.split(":");
                }
            } else {
                parts = "08:00".split(":");
            }
        } else {
            parts = "09:00".split(":");
        }
        return parts;
    }

    public String[] getReturnStartTimeParts() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1005, new Class[0],
                String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        // Return-side opening time, split the same way from returnDeptStartTime, with the same
        // 08:00 fallback for a value without a colon.
        String[] parts = new String[2];
        if (returnType != 1003) {
            if (selectCarInfo.returnDeptStartTime.contains(":")) {
                if ((selectCarInfo.returnDeptStartTime.split(":").length) == 2) {
                    parts = selectCarInfo.returnDeptStartTime.split(":");
                }
            } else {
                parts = "08:00".split(":");
            }
        } else {
            parts = "09:00".split(":");
        }
        return parts;
    }

    public String[] getTakeEndTimeParts() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1006, new Class[0],
                String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        // Closing-time counterpart: door-to-door uses 20:00, and a store value without a colon
        // falls back to 21:00.
        String[] parts = new String[2];
        if (takeType != 1003) {
            if (selectCarInfo.takeDeptEndTime.contains(":")) {
                if ((selectCarInfo.takeDeptEndTime.split(":").length) == 2) {
                    parts = selectCarInfo.takeDeptEndTime.split(":");
                }
            } else {
                parts = "21:00".split(":");
            }
        } else {
            parts = "20:00".split(":");
        }
        return parts;
    }

    public String[] getReturnEndTimeParts() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1007, new Class[0],
                String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        // Return closing time, taken from returnDeptEndTime with the same 21:00 fallback.
        String[] parts = new String[2];
        if (returnType != 1003) {
            if (selectCarInfo.returnDeptEndTime.contains(":")) {
                if ((selectCarInfo.returnDeptEndTime.split(":").length) == 2) {
                    parts = selectCarInfo.returnDeptEndTime.split(":");
                }
            } else {
                parts = "21:00".split(":");
            }
        } else {
            parts = "20:00".split(":");
        }
        return parts;
    }

    /**
     * 更新用户选择时间显示
     *
     * @param name TAKE_DATE：取车时间的显示；RETURN_DATE：还车时间的显示
     */
    public void updateDateDisplay(String name) {
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 1008, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }

        // TAKE_DATE discards any earlier pick and resets the pickup to the earliest allowed time,
        // then recurses with RETURN_DATE so the return follows. Any other name only refreshes the
        // duration.
        if ("TAKE_DATE".equals(name)) {
            takeDate = getTakeCalendar().getTime();
            mTakeTimeTV.setText(timeFormat.format(takeDate));
            mTakeDayTV.setText(dayFormat.format(takeDate));
            // The draft keeps the date as a yyyy-MM-dd HH:mm string, which calcRentDays and
            // submitOrder parse back.
            selectCarInfo.takeDate = dateTimeFormat.format(takeDate);
            updateDateDisplay("RETURN_DATE");
            if (takeDate != null) {
                MonitorManager.getInstance().recordEventValue(getContext(), "rcar_init_date", "mTakeDate= " + takeDate.toString());
            }
        } else if ("RETURN_DATE".equals(name)) {
            // 默认还车时间为两天后
            returnDate = new Date(getReturnCalendar().getTimeInMillis() + 172800000L);
            // Example: a pickup at 10:00 with 08:00-21:00 hours stays 10:00 in getReturnCalendar,
            // so the return becomes 10:00 two days later (172800000 ms is 48 hours).
            mReturnTimeTV.setText(timeFormat.format(returnDate));
            mReturnDayTV.setText(dayFormat.format(returnDate));
            selectCarInfo.returnDate = dateTimeFormat.format(returnDate);
            if (returnDate != null) {
                MonitorManager.getInstance().recordEventValue(getContext(), "rcar_init_date", "mReturnDate= " + returnDate.toString());
            }
        }

        // The duration label uses both stored strings. In the TAKE_DATE path, the nested
        // RETURN_DATE call has already set it once with the same values.
        mRentDuration.setText(calcRentDays(selectCarInfo.returnDate, selectCarInfo.takeDate));
    }

    private String calcRentDays(String dateEnd, String dateBegin) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dateEnd, dateBegin}, this, changeQuickRedirect, false,
                1009, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String days = "";
        // Uses a local formatter for parsing. Returns an empty string when either string cannot be
        // parsed.
        SimpleDateFormat sdf = new SimpleDateFormat(dateTimePattern);
        try {
            Date d1 = sdf.parse(dateEnd);
            Date d2 = sdf.parse(dateBegin);
            // Computes fractional days between the two times, with integer part di. A remainder
            // under 0.17 day (about 4 hours 5 minutes) is dropped, anything more counts as a
            // further day, and a zero or negative result shows 1. Examples: 2 days 3 hours is
            // 2.125 and shows 2; 2 days 5 hours is 2.208 and shows 3; 90 minutes is 0.0625 and
            // shows 1.
            float days_f = (d1.getTime() - d2.getTime()) / (24 * 60 * 60 * 1000.0f);
            int di = (int) days_f;
            days = days_f < ((float) di + 0.17) ?
                    (di <= 0 ? "1" : String.valueOf(di)) : String.valueOf(di + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return days;
    }

    /**
     * 设置取车或还车类型的选中状态和标题
     */
    private void showTypeSelection(int takeType) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(takeType)}, this, changeQuickRedirect, false, 1010,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }

        // Despite the parameter name, all four types are handled: 1001 and 1003 set the pickup
        // radio and title, and 1002 and 1004 set the return ones. Other values do nothing.
        switch (takeType) {
            case 1001: {
                mTakeStoreRB.setChecked(true);
                mTakeTypeName.setText(getResources().getString(R.string.home_take_type_store));
                break;
            }
            case 1002: {
                mReturnStoreRB.setChecked(true);
                mReturnTypeName.setText(getResources().getString(R.string.home_return_type_store));
                break;
            }
            case 1003: {
                mTakeCallRB.setChecked(true);
                mTakeTypeName.setText(getResources().getString(R.string.home_take_type_call));
                break;
            }
            case 1004: {
                mReturnCallRB.setChecked(true);
                mReturnTypeName.setText(getResources().getString(R.string.home_return_type_call));
                break;
            }
        }
    }

    /**
     * 打开地图进行坐标选择
     */
    private void openMapPicker(int type) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(type)}, this, changeQuickRedirect, false, 1011,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }

        //先检查网络，无网络时提示用户
        if (!ConnectivityUtils.isNetworkConnected()) {
            // Without a connection, a message is shown and the map picker is not opened.
            SnackBarHelper.showText(getContext(), "网络不可用，请检查网络后重试", true);
            return;
        }

        Intent intent = new Intent();
        intent.setClass(getContext(), ChoicePositionFromMapActivity.class);
        switch (type) {
            case 1003: {
                // The previous POI is passed only when the label holds a real pick rather than the
                // address hint, so the map can start from it.
                if (!TextUtils.isEmpty(mTakeLocationName.getText()) &&
                        !mTakeLocationName.getText().toString().equals(selectCityAddressHint)) {
                    intent.putExtra(poiDataInfoExtraKey, takePoiInfo);
                }
                intent.putExtra("city_name", mTakeCityName.getText().toString());
                // The city id is parsed from the draft's string. The picker also receives the
                // displayed city name and a type of 1 for pickup. Request code 20103 routes the
                // result to applyTakePoi.
                intent.putExtra("cityId", Integer.parseInt(selectCarInfo.takecityId));
                intent.putExtra("type", 1);
                startActivityForResult(intent, 20103);
                break;
            }
            case 1004: {
                if (!TextUtils.isEmpty(mReturnLocationName.getText()) &&
                        !mReturnLocationName.getText().toString().equals(selectCityAddressHint)) {
                    intent.putExtra(poiDataInfoExtraKey, returnPoiInfo);
                }
                intent.putExtra("city_name", mReturnCityName.getText().toString());
                // The return map gets type 2, and request code 20104 routes its result to
                // applyReturnPoi.
                intent.putExtra("cityId", Integer.parseInt(selectCarInfo.returnCityId));
                intent.putExtra("type", 2);
                startActivityForResult(intent, 20104);
                break;
            }
        }
    }

    /**
     * 用户交互点击事件回调，指引页、收起或展开取车类型、收起或展开还车类型、选取取车城市、选取还车城市、选取取车网点、
     * 选取还车网点、选取取车时间、选取还车时间、用户确定选择信息
     */
    @Override
    @OnClick
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1012, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // The join point pairs the static onClick descriptor with this call. The finally block
        // hands it to ClickEventTracker even when a handler throws.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        try {
            int id = view.getId();
            // 用户指引
            if (id == R.id.home_guide_layout) {
                Intent guide_intent = new Intent();
                guide_intent.setClass(getActivity(), UserGuideWebActivity.class);
                guide_intent.putExtra("title", getString(R.string.home_user_guide));
                // Opens the help page under the app's web domain with a localized title.
                guide_intent.putExtra("forwardurl", PilotApp.getInstance().getWebDomain() + "/html5/helpcenter/servicerule.html");
                startActivity(guide_intent);
            }
            // 取车类型选择或还车类型选择
            else if (id == R.id.take_car_type_name ||
                    id == R.id.take_car_type_expand_icon) {
                toggleTakeType();
            } else if (id == R.id.return_car_type_name ||
                    id == R.id.return_car_type_expand_icon) {
                toggleReturnType();
            }
            // 取车类型选择
            else if (id == R.id.radio_left_take_store) {
                // Tapping the row next to a radio button selects that button and closes the list.
                mTakeStoreRB.setChecked(true);
                collapseTakeType();
            } else if (id == R.id.radio_left_take_call) {
                mTakeCallRB.setChecked(true);
                collapseTakeType();
            }
            // 还车类型选择
            else if (id == R.id.radio_left_return_call) {
                mReturnCallRB.setChecked(true);
                collapseReturnType();
            } else if (id == R.id.radio_left_return_store) {
                mReturnStoreRB.setChecked(true);
                collapseReturnType();
            }
            // 点击城市选择
            else if (id == R.id.take_car_city_name) {
                selectTakeCity();
            } else if (id == R.id.return_car_city_name) {
                selectReturnCity();
            }
            // 点击网点选择
            else if (id == R.id.return_car_location_name) {
                selectReturnStore();
            } else if (id == R.id.take_car_location_name) {
                selectTakeStore();
            }
            // 点击取车时间选择控件
            else if (view.getId() == R.id.take_car_date_hhmm ||
                    view.getId() == R.id.take_car_date_id) {
                selectTakeTime();
            }
            // 点击还车时间选择控件
            else if (view.getId() == R.id.return_car_date_hhmm ||
                    view.getId() == R.id.return_car_date_id) {
                selectReturnTime();
            }
            // 点击下一步按钮
            else if (id == R.id.home_bottom_next) {
                // Next records one counter before submitOrder and one after it. The second is
                // recorded even when submitOrder refuses the order.
                addCount(getContext(), "DZZJ_xuanche");
                submitOrder();
                addCount(getContext(), "slSelectCar");
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    /**
     * 对取车类型展开或收起进行控制
     */
    private void toggleTakeType() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1013, new Class[0],
                void.class).isSupported) {
            return;
        }

        // Toggles the list by its current visibility, then re-checks the radio that matches
        // takeType so the list reflects the applied type.
        if (mTakeChooseLayout.getVisibility() == View.VISIBLE) {
            collapseTakeType();
        } else {
            expandTakeType();
        }
        //如果取车类型为1003(上门取车)，选中上门取车
        if (takeType == 1003) {
            mTakeCallRB.setChecked(true);
        }
        //如果取车类型为1001(网点取车)，选中网点取车
        else if (takeType == 1001) {
            mTakeStoreRB.setChecked(true);
        }
    }

    /**
     * 对还车类型展开或收起进行控制
     */
    private void toggleReturnType() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1014, new Class[0],
                void.class).isSupported) {
            return;
        }

        if (mReturnChooseLayout.getVisibility() == View.VISIBLE) {
            collapseReturnType();
        } else {
            expandReturnType();
        }
        // Re-checks the radio that matches returnType, whichever way the list toggled.
        if (returnType == 1002) {
            mReturnStoreRB.setChecked(true);
        }
        //如果还车类型为1004(上门还车)，选中上门还车
        else if (returnType == 1004) {
            mReturnCallRB.setChecked(true);
        }
    }

    /**
     * 根据取车类型，进入到城市选择界面
     */
    private void selectTakeCity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1015, new Class[0],
                void.class).isSupported) {
            return;
        }

        //如果取车类型为上门取车
        if (takeType == 1003) {
            // Door-to-door pickup asks the city list only for a city (select_store true, no
            // draft). Store pickup sends the draft and taketype 11 instead. Both use request code
            // 20105, which onCityResultForTake handles.
            Intent intent = new Intent();
            intent.setClass(getContext(), ActivitySelectCity.class);
            intent.putExtra("select_store", true);
            intent.putExtra("city_key", "city_short_lease_key");
            startActivityForResult(intent, 20105);
        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), ActivitySelectCity.class);
            intent.putExtra("city_key", "city_short_lease_key");
            intent.putExtra("taketype", 11);
            intent.putExtra("carInfo", selectCarInfo);
            startActivityForResult(intent, 20105);
        }
    }

    /**
     * 根据还车类型，进入到城市选择界面
     */
    private void selectReturnCity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1016, new Class[0],
                void.class).isSupported) {
            return;
        }

        //如果还车类型为上门还车
        if (returnType == 1004) {
            // Same split for the return city, with request code 20106, which onCityResultForReturn
            // handles.
            Intent intent = new Intent();
            intent.setClass(getContext(), ActivitySelectCity.class);
            intent.putExtra("select_store", true);
            intent.putExtra("city_key", "city_short_lease_key");
            startActivityForResult(intent, 20106);
        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), ActivitySelectCity.class);
            intent.putExtra("city_key", "city_short_lease_key");
            intent.putExtra("taketype", 11);
            intent.putExtra("carInfo", selectCarInfo);
            startActivityForResult(intent, 20106);
        }
    }

    /**
     * 选择还车网点或选择还车位置
     */
    private void selectReturnStore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1017, new Class[0],
                void.class).isSupported) {
            return;
        }

        // 从地图中选择位置
        if (returnType == 1004) {
            // Door-to-door return records a counter and opens the map picker.
            addCount(getContext(), "TC_songchedizhi");
            openMapPicker(1004);
        } else if (returnType == 1002) {
            // The store list receives the return city together with the current pickup and return
            // date strings. Request code 20102 applies the chosen store in onActivityResult.
            returnCityInfo.takeDate = selectCarInfo.takeDate;
            returnCityInfo.returnDate = selectCarInfo.returnDate;
            Intent intent = new Intent();
            intent.putExtra("city_info", returnCityInfo);
            intent.setClass(getContext(), ActivityStoreList.class);
            startActivityForResult(intent, 20102);
        }
    }

    /**
     * 选择取车网点或选择取车位置
     */
    private void selectTakeStore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1018, new Class[0],
                void.class).isSupported) {
            return;
        }

        //如果是上门取车，从地图中选择位置
        if (takeType == 1003) {
            // Door-to-door pickup records the same counter as the return side and opens the map
            // picker.
            addCount(getContext(), "TC_songchedizhi");
            openMapPicker(1003);
        }
        //如果是网点取车
        else if (takeType == 1001) {
            // The pickup store list gets the pickup city with both dates, and request code 20101
            // goes to onStoreResultForTake.
            takeCityInfo.takeDate = selectCarInfo.takeDate;
            takeCityInfo.returnDate = selectCarInfo.returnDate;
            Intent intent = new Intent();
            intent.putExtra("city_info", takeCityInfo);
            intent.setClass(getContext(), ActivityStoreList.class);
            startActivityForResult(intent, 20101);
        }
    }

    /**
     * 根据取车类型选择取车时间
     */
    private void selectTakeTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1019, new Class[0],
                void.class).isSupported) {
            return;
        }

        addCount(getContext(), "DZZJ_shijianshezhi");
        // Door-to-door pickup opens the time wheel at once. Store pickup first needs a chosen
        // store, because the wheel's daily window comes from that store's hours.
        if (takeType == 1003) {
            showDateWheel("take_date_type");
        } else if (takeType == 1001) {
            if (mTakeLocationName.getText().toString().equals(selectCityHint) ||
                    TextUtils.isEmpty(mTakeLocationName.getText())) {
                showErrorTip(getString(R.string.prompt_select_take_car_store));
            } else {
                showDateWheel("take_date_type");
            }
        }
    }

    /**
     * 根据还车类型选择还车时间
     */
    private void selectReturnTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1020, new Class[0],
                void.class).isSupported) {
            return;
        }

        addCount(getContext(), "DZZJ_shijianshezhi");
        // Any return type other than door-to-door takes the store branch and needs a chosen store
        // first.
        if (returnType == 1004) {
            showDateWheel("return_date_type");
        } else {
            if (mReturnLocationName.getText().toString().equals(selectCityHint) ||
                    TextUtils.isEmpty(mReturnLocationName.getText())) {
                showErrorTip(getString(R.string.prompt_select_return_car_store));
            } else {
                showDateWheel("return_date_type");
            }
        }
    }

    /**
     * 设置取车网点信息
     *
     * @param info 网点信息
     */
    private void applyTakeStore(StoreInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 1021, new Class[]{StoreInfo.class},
                void.class).isSupported) {
            return;
        }

        // Takes the label, coordinates, id, name and store type from the store. Callers apply the
        // hours separately through applyDeptTimeRange.
        mTakeLocationName.setText(info.name);
        takeGeoPoint = new GeoPoint(info.getLatitude(), info.getLongitude());
        selectCarInfo.takeDeptId = String.valueOf(info.id);
        selectCarInfo.takeDeptName = info.name;
        // A new takeDeptType changes the lead time in getTakeBaseCalendar the next time the times
        // are computed.
        takeDeptType = info.deptType;
        MonitorManager.getInstance().recordEventValue(getContext(), "rcar_update_store_info",
                "take dept id=" + selectCarInfo.takeDeptId);
    }

    /**
     * 设置还车网点信息
     *
     * @param info 网点信息
     */
    private void applyReturnStore(StoreInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 1022, new Class[]{StoreInfo.class},
                void.class).isSupported) {
            return;
        }

        // Return-side mirror. returnDeptType is stored here, but the time helpers read only
        // takeDeptType.
        mReturnLocationName.setText(info.name);
        returnGeoPoint = new GeoPoint(info.getLatitude(), info.getLongitude());
        selectCarInfo.returnDeptId = String.valueOf(info.id);
        selectCarInfo.returnDeptName = info.name;
        returnDeptType = info.deptType;
        MonitorManager.getInstance().recordEventValue(getContext(), "rcar_update_store_info",
                "return dept id=" + selectCarInfo.returnDeptId);
    }

    private void resetToDefaultCity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1023, new Class[0],
                void.class).isSupported) {
            return;
        }

        // Resets both sides to city id 1 with a fixed name, chain flag 0 and door-to-door allowed,
        // and sets both store types to 300. Locations and times are not touched here.
        mTakeCityName.setText("北京");
        mReturnCityName.setText("北京");
        selectCarInfo.takecityId = "1";
        selectCarInfo.returnCityId = "1";

        selectCarInfo.takeCityName = "北京";
        selectCarInfo.returnCityName = "北京";

        takeCityInfo.cityId = 1;
        takeCityInfo.cityName = "北京";
        takeCityInfo.isChain = 0;
        takeCityInfo.isSendCity = true;

        returnCityInfo.cityId = 1;
        returnCityInfo.cityName = "北京";
        returnCityInfo.isChain = 0;
        returnCityInfo.isSendCity = true;

        returnDeptType = 300;
        takeDeptType = 300;
        // defaultStoreInfo is updated only when it already exists.
        if (defaultStoreInfo != null) {
            defaultStoreInfo.baseCityInfo.cityName = "北京";
            defaultStoreInfo.baseCityInfo.cityId = 1;
        }
    }

    /**
     * 设置取车城市信息
     *
     * @param info 城市信息
     */
    private void applyTakeCity(BaseCityInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 1024,
                new Class[]{BaseCityInfo.class}, void.class).isSupported) {
            return;
        }

        // Copies the city into the label, into the draft (with the id as a string) and into
        // takeCityInfo's flags, which later allow or refuse door-to-door pickup.
        mTakeCityName.setText(info.cityName);
        selectCarInfo.takecityId = String.valueOf(info.cityId);
        selectCarInfo.takeCityName = info.cityName;

        takeCityInfo.cityId = info.cityId;
        takeCityInfo.cityName = info.cityName;
        takeCityInfo.isChain = info.isChain;
        takeCityInfo.isSendCity = info.isSendCity;
        MonitorManager.getInstance().recordEventValue(getContext(), "rcar_update_city_info",
                "take city id=" + takeCityInfo.cityId);
    }

    /**
     * 设置还车城市信息
     *
     * @param info 城市信息
     */
    private void applyReturnCity(BaseCityInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 1025,
                new Class[]{BaseCityInfo.class}, void.class).isSupported) {
            return;
        }

        // Return counterpart; onReturnTypeChanged and submitOrder read the flags set here.
        mReturnCityName.setText(info.cityName);
        selectCarInfo.returnCityId = String.valueOf(info.cityId);
        selectCarInfo.returnCityName = info.cityName;

        returnCityInfo.cityId = info.cityId;
        returnCityInfo.cityName = info.cityName;
        returnCityInfo.isChain = info.isChain;
        returnCityInfo.isSendCity = info.isSendCity;
        MonitorManager.getInstance().recordEventValue(getContext(), "rcar_update_city_info",
                "return city id=" + returnCityInfo.cityId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this,
                changeQuickRedirect, false, 1026, new Class[]{int.class, int.class, Intent.class},
                void.class).isSupported) {
            return;
        }

        // Only RESULT_OK (-1) results are applied, so a canceled picker leaves the form as it was.
        if (resultCode == -1) {
            // Both extras are read for every request code; each case uses only the one its picker
            // returns.
            StoreInfo info = (StoreInfo) data.getSerializableExtra("store_info");
            PoiDataInfo poiDataInfo = (PoiDataInfo) data.getParcelableExtra(poiDataInfoExtraKey);
            MonitorManager.getInstance().recordEventValue(getContext(), "rcar_fragment_activity_result",
                    "requestCode = " + requestCode);
            // Request codes: 20101 pickup store, 20102 return store, 20103 pickup map POI, 20104
            // return map POI, 20105 pickup city, 20106 return city.
            switch (requestCode) {
                case 20101: {
                    onStoreResultForTake(info);
                    break;
                }
                case 20102: {
                    // A return store sets the return city, the store and then that store's hours,
                    // which recomputes only the return time.
                    applyReturnCity(info.baseCityInfo);
                    applyReturnStore(info);
                    applyDeptTimeRange(returnType, info);
                    break;
                }
                case 20103: {
                    applyTakePoi(poiDataInfo);
                    break;
                }
                case 20104: {
                    applyReturnPoi(poiDataInfo);
                    break;
                }
                case 20105: {
                    onCityResultForTake(data, info);
                    break;
                }
                case 20106: {
                    onCityResultForReturn(data, info);
                    break;
                }
            }
        }
    }

    /**
     * 根据网点信息设置城市信息和网点信息
     *
     * @param storeInfo 网点信息
     */
    private void onStoreResultForTake(StoreInfo storeInfo) {
        if (PatchProxy.proxy(new Object[]{storeInfo}, this, changeQuickRedirect, false, 1027,
                new Class[]{StoreInfo.class}, void.class).isSupported) {
            return;
        }
        // Does nothing while either city id in the draft is unset.
        if (selectCarInfo.returnCityId == null || selectCarInfo.takecityId == null) {
            return;
        }

        onStoreResultForCity(storeInfo);
    }

    /**
     * 根据网点信息设置城市信息和网点信息
     *
     * @param storeInfo 网点信息
     */
    private void onStoreResultForCity(StoreInfo storeInfo) {
        if (PatchProxy.proxy(new Object[]{storeInfo}, this, changeQuickRedirect, false, 1028,
                new Class[]{StoreInfo.class}, void.class).isSupported) {
            return;
        }

        // 取车城市和还车城市相同处理
        if (selectCarInfo.takecityId.equals(selectCarInfo.returnCityId)) {
            applyTakeCity(storeInfo.baseCityInfo);
            applyTakeStore(storeInfo);
            //如果相同，应用城市选择结果信息
            returnCityInfo.isChain = storeInfo.baseCityInfo.isChain;
            // When both sides share a city, the picked store also sets the return city's flags,
            // and with store return it becomes the return store too. With different cities only
            // the pickup side changes. For example, if both sides are in city 3 with store return,
            // picking a pickup store also makes it the return store.
            returnCityInfo.isSendCity = storeInfo.baseCityInfo.isSendCity;
            //如果选择还车网点，也需要设置还车网点
            if (returnType == 1002) {
                applyReturnCity(storeInfo.baseCityInfo);
                applyReturnStore(storeInfo);
            }
            // Applies the pickup hours first, then the return hours when the return uses the same
            // store. Applying the pickup hours also recomputes the return time from the new
            // pickup.
            applyDeptTimeRange(takeType, storeInfo);
            if (returnType == 1002) {
                applyDeptTimeRange(returnType, storeInfo);
            }
        } else if (!selectCarInfo.takecityId.equals(selectCarInfo.returnCityId)) {
            applyTakeCity(storeInfo.baseCityInfo);
            applyTakeStore(storeInfo);
            applyDeptTimeRange(takeType, storeInfo);
        }
    }

    /**
     * 设置取车位置信息
     *
     * @param poi POI位置信息
     */
    private void applyTakePoi(PoiDataInfo poi) {
        if (PatchProxy.proxy(new Object[]{poi}, this, changeQuickRedirect, false, 1029,
                new Class[]{PoiDataInfo.class}, void.class).isSupported) {
            return;
        }

        // A null POI, or one without a title, is ignored and the previous pick stays.
        if (poi == null || TextUtils.isEmpty(poi.mPoiTitle)) {
            return;
        }
        takePoiInfo = poi;
        mTakeLocationName.setText(poi.mPoiTitle);
        //如果取车城市和还车城市相同，且还车类型选择的是上门还车，那么还车位置随取车位置
        if (mTakeCityName.getText().toString().equals(mReturnCityName.getText().toString()) && returnType == 1004) {
            // When both city labels match and the return is door-to-door, the return address
            // follows the pickup address. A later return pick can still change it.
            mReturnLocationName.setText(poi.mPoiTitle);
            returnPoiInfo = poi;
        }
    }

    /**
     * 设置还车位置信息
     *
     * @param poi POI位置信息
     */
    private void applyReturnPoi(PoiDataInfo poi) {
        if (PatchProxy.proxy(new Object[]{poi}, this, changeQuickRedirect, false, 1030,
                new Class[]{PoiDataInfo.class}, void.class).isSupported) {
            return;
        }

        if (poi == null || TextUtils.isEmpty(poi.mPoiTitle)) {
            return;
        }
        returnPoiInfo = poi;
        mReturnLocationName.setText(poi.mPoiTitle);
    }

    /**
     * 根据选择取车城市的结果进行处理
     *
     * @param info 网点信息
     */
    private void onCityResultForTake(Intent data, StoreInfo info) {
        if (PatchProxy.proxy(new Object[]{data, info}, this, changeQuickRedirect, false, 1031,
                new Class[]{Intent.class, StoreInfo.class}, void.class).isSupported) {
            return;
        }

        // The picked city arrives in city_info; for store pickup, a store may also come back as
        // store_info.
        BaseCityInfo baseCityInfo = (BaseCityInfo) data.getSerializableExtra("city_info");

        // 1、上门取车处理；2、无网点取车
        if (takeType == 1003 || (takeType == 1001 && info == null)) {
            // For door-to-door pickup, or store pickup with no store returned, both sides move to
            // the new city and their locations are cleared, keeping the current types.
            applyTakeCity(baseCityInfo);
            resetTakeLocation(takeType);

            applyReturnCity(baseCityInfo);
            resetReturnLocation(returnType);

            // A chain city, or one without door-to-door service, forces store pickup and store
            // return. Both locations are cleared and the default 08:00-21:00 hours are applied.
            if (baseCityInfo.isChain == 1 || !baseCityInfo.isSendCity) {
                //切换联网城市，显示还车和取车都切换为网点还车和网点取车
                takeType = 1001;
                showTypeSelection(takeType);
                resetTakeLocation(takeType);
                applyDeptTimeRange(takeType, null);
                returnType = 1002;
                showTypeSelection(returnType);
                resetReturnLocation(returnType);
                applyDeptTimeRange(returnType, null);
            }
        }
        // 网点取车
        else if (takeType == 1001) {
            applyStoreAndCity(info);
        }
    }

    /**
     * 根据网点信息，设置取车城市、还车城市、取车网点、还车网点
     *
     * @param info 网点信息
     */
    private void applyStoreAndCity(StoreInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 1032, new Class[]{StoreInfo.class},
                void.class).isSupported) {
            return;
        }
        // 应用取车城市
        applyTakeCity(info.baseCityInfo);
        // 应用取车网点
        applyTakeStore(info);

        /**
         * 如果还车类型为网点还车，处理如下：
         *
         * 1、应用还车城市；
         * 2、应用还车网点；
         */
        if (returnType == 1002) {
            applyReturnCity(info.baseCityInfo);
            applyReturnStore(info);
        }
        /**
         * 如果还车类型为上门还车，处理如下：
         *
         * 1、应用还车城市；
         * 2、需要重置还车位置；
         */
        else {
            // Door-to-door return moves to the store's city but needs a new address.
            applyReturnCity(info.baseCityInfo);
            resetReturnLocation(returnType);
        }
        //联网城市
        if (info.baseCityInfo.isChain == 1 || !info.baseCityInfo.isSendCity) {
            // For a chain or non-door city, both sides become store types and the return also
            // takes this store.
            takeType = 1001;
            showTypeSelection(takeType);

            returnType = 1002;
            showTypeSelection(returnType);
            applyReturnStore(info);
        }
        // Applies this store's hours to the store sides, or the fixed 09:00-20:00 to a
        // door-to-door side, recomputing the times after each call.
        applyDeptTimeRange(takeType, info);
        applyDeptTimeRange(returnType, info);
    }

    /**
     * 根据选择还车城市的结果进行处理
     *
     * @param info 网点信息
     */
    private void onCityResultForReturn(Intent data, StoreInfo info) {
        if (PatchProxy.proxy(new Object[]{data, info}, this, changeQuickRedirect, false, 1033,
                new Class[]{Intent.class, StoreInfo.class}, void.class).isSupported) {
            return;
        }

        BaseCityInfo baseCityInfo = (BaseCityInfo) data.getSerializableExtra("city_info");
        // 1、上门还车处理；2、无网点还车
        if (returnType == 1004 || (returnType == 1002 && info == null)) {
            applyReturnCity(baseCityInfo);
            resetReturnLocation(returnType);

            // Door-to-door return into a chain or non-door city switches the return type to store
            // before the hours are applied.
            if (baseCityInfo.isChain == 1 || !baseCityInfo.isSendCity) {
                returnType = 1002;
                showTypeSelection(returnType);
            }
            // Hours are 08:00-21:00 for store return and 09:00-20:00 for door-to-door; only the
            // return time is recomputed.
            applyDeptTimeRange(returnType, null);
        } else if (returnType == 1002) {
            // With a store, the return city, the store and its hours are all taken from it.
            applyReturnCity(info.baseCityInfo);
            applyReturnStore(info);
            if (info.baseCityInfo.isChain == 1 || !info.baseCityInfo.isSendCity) {
                returnType = 1002;
                showTypeSelection(returnType);
            }
            applyDeptTimeRange(returnType, info);
        }
    }

    /**
     * @param type take_date_type：设置取车时间；return_date_type：设置还车时间
     */
    private void showDateWheel(String type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 1034, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }

        // The wheel is created through BaseFragment.createFragment and pushed onto the hosting
        // BaseActivity, so the context must be a BaseActivity.
        Bundle args = new Bundle();
        args.putString("tag", "date_spinner");
        final DateWheelWidget picker = (DateWheelWidget)
                BaseFragment.createFragment(getContext(), DateWheelWidget.class,
                        args, new ResultCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onResult(Object result) {
                                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 1081,
                                        new Class[]{Object.class}, void.class).isSupported) {
                                    return;
                                }

                                // The result is handled in a Runnable posted to the fragment's
                                // view. Any result that is not a Date is ignored.
                                getView().post(new Runnable() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @SuppressLint("NewApi")
                                    @Override
                                    public void run() {
                                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1082,
                                                new Class[0], void.class).isSupported) {
                                            return;
                                        }

                                        if (result instanceof Date) {
                                            onDatePicked(type, (Date) result);
                                        }
                                    }
                                });
                            }

                        });
        ((BaseActivity) this.getContext()).pushFragment(picker);

        if (type.equals("take_date_type")) {
            picker.setTitle(this.getResources().getString(R.string.take_car_time_text));
            String takeDateRange;
            SimpleDateFormat formatterTemp = new SimpleDateFormat(dateTimePattern);
            // Store pickup limits the daily window to the store's stored hours; door-to-door uses
            // 09:00-20:00. The wheel's range runs from the earliest pickup to that time plus
            // maxTakeDays, and it opens on the current takeDate.
            if (takeType == 1001) {
                takeDateRange = selectCarInfo.takeDeptStartTime + "-" + selectCarInfo.takeDeptEndTime;
            } else {
                takeDateRange = "09:00-20:00";
            }
            picker.setDateTimeRange(formatterTemp.format(getTakeCalendar().getTime()),
                    formatterTemp.format(getTakeMaxCalendar().getTime()), takeDateRange, "yyyy-MM-dd HH:mm");
            picker.setDate(takeDate);
        } else if (type.equals("return_date_type")) {
            picker.setTitle(this.getResources().getString(R.string.return_car_time_text));
            String takeDateRange;
            SimpleDateFormat formatterTemp = new SimpleDateFormat(dateTimePattern);
            // The return wheel runs from the earliest return time in getReturnCalendar to
            // getReturnMaxCalendar, and opens on the current returnDate.
            if (returnType == 1002) {
                takeDateRange = selectCarInfo.returnDeptStartTime + "-" + selectCarInfo.returnDeptEndTime;
            } else {
                takeDateRange = "09:00-20:00";
            }
            picker.setDateTimeRange(formatterTemp.format(getReturnCalendar().getTime()),
                    formatterTemp.format(getReturnMaxCalendar().getTime()), takeDateRange, "yyyy-MM-dd HH:mm");
            picker.setDate(returnDate);
        }
    }

    /**
     * 根据不同类型，进行用户选取的时间设置结果确认
     *
     * @param type take_date_type：设置取车时间；return_date_type：设置还车时间
     * @param date 用户选择的时间
     */
    private void onDatePicked(String type, Date date) {
        if (PatchProxy.proxy(new Object[]{type, date}, this, changeQuickRedirect, false, 1035,
                new Class[]{String.class, Date.class}, void.class).isSupported) {
            return;
        }

        // Routes by the wheel type; other strings are ignored.
        if (type.equals("take_date_type") && !TextUtils.isEmpty(type)) {
            setTakeDate(date);
        } else if (type.equals("return_date_type") && !TextUtils.isEmpty(type)) {
            setReturnDate(date);
        }
    }

    /**
     * 设置取车日期
     *
     * @param takeDate 取车时间
     */
    private void setTakeDate(Date takeDate) {
        if (PatchProxy.proxy(new Object[]{takeDate}, this, changeQuickRedirect, false, 1036, new Class[]{Date.class},
                void.class).isSupported) {
            return;
        }

        //取车时间为当前时间或者小于当前时间直接返回
        Date currentDate = new Date(System.currentTimeMillis());
        // A pickup at or before the current moment is refused with a message and changes nothing.
        if (takeDate.compareTo(currentDate) <= 0) {
            showErrorTip(getResources().getString(R.string.current_date_error));
            return;
        }

        //计算取车时间距当前时间的天数
        int multipleDays = Integer.parseInt(calcRentDays(dateTimeFormat.format(takeDate), dateTimeFormat.format(currentDate)));
        // The gap from now is rounded with the same rule as the rental length. With a maxTakeDays
        // of 30, a pick 30 days 5 hours ahead counts as 31 and is refused.
        if (multipleDays > HomeDataCache.getInstance().maxTakeDays) {
            showErrorTip(getString(R.string.beyond_max_take_time));
            return;
        }
        // Unlike updateDateDisplay, this keeps the user's chosen pickup time instead of the
        // earliest allowed one.
        this.takeDate = takeDate;
        mTakeDayTV.setText(dayFormat.format(this.takeDate));
        mTakeTimeTV.setText(timeFormat.format(this.takeDate));
        selectCarInfo.takeDate = dateTimeFormat.format(this.takeDate);

        // The return is reset to the return window's clamp of the new pickup plus 48 hours. The
        // return wheel then opens so the user can confirm it.
        returnDate = new Date(getReturnCalendar().getTimeInMillis() + 172800000L);
        mReturnTimeTV.setText(timeFormat.format(returnDate));
        mReturnDayTV.setText(dayFormat.format(returnDate));
        selectCarInfo.returnDate = dateTimeFormat.format(returnDate);

        mRentDuration.setText(calcRentDays(selectCarInfo.returnDate, selectCarInfo.takeDate));

        showDateWheel("return_date_type");
        MonitorManager.getInstance().recordEventValue(getContext(), "rcar_user_choosen_take_time",
                "mTakeDate= " + this.takeDate.toString() + " mReturnDate= " + returnDate.toString());
    }

    /**
     * 设置还车日期
     *
     * @param returnDate 还车时间
     */
    private void setReturnDate(Date returnDate) {
        if (PatchProxy.proxy(new Object[]{returnDate}, this, changeQuickRedirect, false, 1037, new Class[]{Date.class},
                void.class).isSupported) {
            return;
        }

        this.returnDate = returnDate;
        // While the pickup label still shows the date hint, the return is neither displayed nor
        // written to the draft. Otherwise the labels, draft string and duration update without
        // checking that the return follows the pickup; submitOrder checks that later.
        if (mTakeTimeTV.getText().toString().equals(selectDateHint)) {
            showErrorTip(getString(R.string.first_take_time));
        } else {
            mReturnTimeTV.setText(timeFormat.format(this.returnDate));
            mReturnDayTV.setText(dayFormat.format(this.returnDate));
            selectCarInfo.returnDate = dateTimeFormat.format(this.returnDate);

            mRentDuration.setText(calcRentDays(selectCarInfo.returnDate, selectCarInfo.takeDate));

        }
        MonitorManager.getInstance().recordEventValue(getContext(), "rcar_user_choosen_return_time",
                "mTakeDate= " + takeDate.toString() + " mReturnDate= " + this.returnDate.toString());
    }

    /**
     * 下一步的处理回调，需要根据车辆选择的条件生成订单
     */
    public void submitOrder() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1038, new Class[0],
                void.class).isSupported) {
            return;
        }

        //防止重复点击
        if (DeviceUtils.isFastClick()) {
            // Fast repeated taps are dropped, as decided by DeviceUtils.isFastClick.
            return;
        }
        // A BaseActivity host checks the network and shows its own error; other hosts skip this
        // check.
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            if (!baseActivity.checkNetworkAndShowError()) {
                return;
            }
        }

        //网点取车时，必须选择取车位置，否则弹出提示
        if (takeType == 1001) {
            // Checks run in order and the first failure stops: a store must be chosen for store
            // pickup, then for store return; then come the chain-city rules, the time order and
            // the maximum length.
            if (mTakeLocationName.getText().toString().equals(selectCityHint)) {
                showErrorTip(getResources().getString(R.string.prompt_select_take_car_store));
                return;
            }
        }

        //网点还车时，必须选择还车位置，否则弹出提示
        if (returnType == 1002) {
            if (mReturnLocationName.getText().toString().equals(selectCityHint)) {
                showErrorTip(getResources().getString(R.string.prompt_select_return_car_store));
                return;
            }
        }

        //取车或还车是联网城市，但取车和还车不是同一个城市
        boolean alignDiffAddressFlag = (takeCityInfo.isChain == 1 || returnCityInfo.isChain == 1) && takeCityInfo.cityId != returnCityInfo.cityId;
        // Example: a pickup in a chain city with id 5 and a return in city 7 is refused. Two
        // non-chain cities may differ.
        if (alignDiffAddressFlag) {
            SnackBarHelper.showText(getContext(), getString(R.string.not_support_align_different_address), true);
            return;
        }

        //取车为联网城市，取车和还车不是同一个网点
        boolean alignStoreErrorFlag = takeCityInfo.isChain == 1 && !selectCarInfo.takeDeptId.equals(selectCarInfo.returnDeptId);
        // A chain pickup city also needs the same store on both sides, compared by the id strings
        // in the draft.
        if (alignStoreErrorFlag) {
            SnackBarHelper.showText(getContext(), getString(R.string.not_support_align_different_store), true);
            return;
        }

        SimpleDateFormat formatter = new SimpleDateFormat(dateTimePattern);
        Date dateTake = null;
        Date dateReturn = null;
        try {
            dateTake = formatter.parse(selectCarInfo.takeDate);
            dateReturn = formatter.parse(selectCarInfo.returnDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //取车时间大于还车时间错误处理
        if (dateReturn != null && (dateReturn.compareTo(dateTake) <= 0)) {
            // A return at or before the pickup is refused; equal times count as invalid.
            showErrorTip(getString(R.string.rtime_less_than_ttime));
            return;
        }

        //根据取车时间和还车时间计算租车天数
        int multipleDays = Integer.parseInt(calcRentDays(selectCarInfo.returnDate, selectCarInfo.takeDate));
        // The length uses calcRentDays rounding, so 5 days 3 hours counts as 5 and 5 days 5 hours
        // counts as 6 against maxDaysAhead.
        if (multipleDays > HomeDataCache.getInstance().maxDaysAhead) {
            showErrorTip(getString(R.string.beyond_max_rent_duration_tip));
            return;
        }
        buildShortleaseOrder();
    }

    /**
     * 用户订单生成
     */
    private void buildShortleaseOrder() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1039, new Class[0],
                void.class).isSupported) {
            return;
        }

        // The POI is used only when the label is on screen, holds real text rather than the
        // address hint, and a POI object exists. Otherwise the store name and the store
        // coordinates are sent.
        boolean takePoiFlag = false;
        if (mTakeLocationName.isShown() && !TextUtils.isEmpty(mTakeLocationName.getText().toString()) &&
                !mTakeLocationName.getText().toString().equals(selectCityAddressHint) && takePoiInfo != null) {
            takePoiFlag = true;
        }

        if (takePoiFlag) {
            // The address is sent as the title followed by the snippet in parentheses, with x as
            // longitude and y as latitude. The store name is blanked.
            selectCarInfo.takeAddress = String.format("%s(%s)", takePoiInfo.mPoiTitle, takePoiInfo.mPoiSnippet);
            selectCarInfo.takeCarX = takePoiInfo.mLng;
            selectCarInfo.takeCarY = takePoiInfo.mLat;
            selectCarInfo.takeDeptName = "";
        } else {
            // On the store path, the label text becomes the store name and the stored store
            // coordinates are used, with the address blanked.
            selectCarInfo.takeDeptName = mTakeLocationName.getText().toString();
            selectCarInfo.takeCarX = takeGeoPoint.longitude;
            selectCarInfo.takeCarY = takeGeoPoint.latitude;
            selectCarInfo.takeAddress = "";
        }

        //同上
        boolean returnPoiFlag = false;
        // The return side makes the same POI-or-store choice with its own label, POI and store
        // coordinates.
        if (mReturnLocationName.isShown()
                && !TextUtils.isEmpty(mReturnLocationName.getText().toString())
                && !mReturnLocationName.getText().toString().equals(selectCityAddressHint)
                && returnPoiInfo != null) {
            returnPoiFlag = true;
        }
        if (returnPoiFlag) {
            selectCarInfo.returnAddress = String.format("%s(%s)", returnPoiInfo.mPoiTitle, returnPoiInfo.mPoiSnippet);
            selectCarInfo.returnCarX = returnPoiInfo.mLng;
            selectCarInfo.returnCarY = returnPoiInfo.mLat;
            selectCarInfo.returnDeptName = "";
        } else {
            selectCarInfo.returnDeptName = mReturnLocationName.getText().toString();
            selectCarInfo.returnCarX = returnGeoPoint.longitude;
            selectCarInfo.returnCarY = returnGeoPoint.latitude;
            selectCarInfo.returnAddress = "";
        }
        // The order's store type comes from the pickup side only.
        selectCarInfo.storeType = takeDeptType;

        ShortleaseOrderInfo info = new ShortleaseOrderInfo();
        info.selectCarInfo = selectCarInfo;
        info.isSendTakeCity = takeCityInfo.isSendCity;
        info.isSendReturnCity = returnCityInfo.isSendCity;
        info.isTakeCityChain = takeCityInfo.isChain;
        info.isReturnCityChain = returnCityInfo.isChain;
        // These flags tell the server which sides are door-to-door; orderType is set to 1 here.
        info.takeCarFlag = takeType == 1003;
        info.returnCarFlag = returnType == 1004;
        info.orderType = 1;
        // Monitoring is recorded before the validation request is sent.
        trackOrder(info);
        validateOrder(info);
    }

    /**
     * 埋点，订单生成追踪
     *
     * @param info 订单信息
     */
    private void trackOrder(ShortleaseOrderInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 1040,
                new Class[]{ShortleaseOrderInfo.class}, void.class).isSupported) {
            return;
        }

        // Sends the order's monitor map under a single event key.
        MonitorManager.getInstance().recordEventValue(getContext(), "rcar_order_key", info.getMonitorHashMap());
    }

    /**
     * 对用户生成的订单进行合法性校验
     *
     * @param info 订单信息
     */
    public void validateOrder(final ShortleaseOrderInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 1041,
                new Class[]{ShortleaseOrderInfo.class}, void.class).isSupported) {
            return;
        }

        ValidateOrderInfoRequest request = new ValidateOrderInfoRequest();
        // The second argument is 3 for a logged-in user and 2 otherwise.
        if (PilotApp.getInstance().isLogin()) {
            request.setParams(info, 3);
        } else {
            request.setParams(info, 2);
        }

        MapiClient.send(RCarFragment.this, request, new MapiCallback<HttpMapiResponse<ValidateOrderInfoResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onFailure(boolean isFail, Object object) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isFail ? (byte) 1 : (byte) 0), object}, this,
                        changeQuickRedirect, false, 1084, new Class[]{boolean.class, Object.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }

                // Only failures that carry an HttpMapiResponse are examined; handleValidateError
                // shows a dialog for BASE_ERROR and nothing else.
                if (object instanceof HttpMapiResponse) {
                    handleValidateError((HttpMapiResponse) object);
                }

                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<ValidateOrderInfoResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false,
                        1083, new Class[]{HttpMapiResponse.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }

                // A success without content is ignored.
                if (response == null || response.getContent() == null) {
                    return false;
                }
                handleValidateResponse(response, info);
                return false;
            }
        });
    }

    /**
     * 根据返回的结果进行处理
     *
     * @param response 返回结果
     * @param info     订单信息
     */
    private void handleValidateResponse(HttpMapiResponse<ValidateOrderInfoResponse> response, ShortleaseOrderInfo info) {
        if (PatchProxy.proxy(new Object[]{response, info}, this, changeQuickRedirect, false, 1042,
                new Class[]{HttpMapiResponse.class, ShortleaseOrderInfo.class}, void.class).isSupported) {
            return;
        }

        //请求成功的情况下，busiCode为BASE000
        if (response.getBusiCode() != null && successBusiCode.equals(response.getBusiCode())) {
            handleValidatePass(response, info);
        } else {
            //显示失败的原因
            showErrorDialog(response.getMsg());
        }
    }

    /**
     * 对服务器返回的结果进行错误检查
     *
     * @param response 成功信息返回
     * @param info     订单信息
     */
    private void handleValidatePass(HttpMapiResponse<ValidateOrderInfoResponse> response, ShortleaseOrderInfo info) {
        if (PatchProxy.proxy(new Object[]{response, info}, this, changeQuickRedirect, false, 1043,
                new Class[]{HttpMapiResponse.class, ShortleaseOrderInfo.class}, void.class).isSupported) {
            return;
        }

        // Even a passed check may carry a message that must be shown; the vehicle screen opens
        // only when it does not.
        if (response.getContent().isshowdialog()) {
            showErrorDialog(response.getMsg());
        } else {
            // Started from the application context, which Android requires FLAG_ACTIVITY_NEW_TASK
            // for. The whole order info travels under select_car.
            Intent intent = new Intent(Sdk.getApplication(), VehicleMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("select_car", info);
            Sdk.getApplication().startActivity(intent);
        }
    }

    /**
     * 对服务交互的错误进行处理
     *
     * @param response 服务交互时失败的返回
     */
    private void handleValidateError(HttpMapiResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1044,
                new Class[]{HttpMapiResponse.class}, void.class).isSupported) {
            return;
        }

        // Only BASE_ERROR failures show the server message; other codes show nothing here.
        if (response.getCode() == MAPIStatus.BASE_ERROR.getCode().intValue()) {
            showErrorDialog(response.getMsg());
        }
    }

    /**
     * 应用网点的营业时间给取车时间、还车时间的
     *
     * @param type 取车类型和还车类型
     * @param info 网点信息
     */
    private void applyDeptTimeRange(int type, StoreInfo info) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(type), info}, this, changeQuickRedirect, false, 1045,
                new Class[]{int.class, StoreInfo.class}, void.class).isSupported) {
            return;
        }

        String timeRange;
        // Hours fall back to 08:00-21:00 when there is no store, no workTime, or a value without a
        // dash.
        if (info == null || TextUtils.isEmpty(info.workTime) || !info.workTime.contains("-")) {
            timeRange = "08:00-21:00";
        } else {
            timeRange = info.workTime;
        }

        //取车网点
        if (type == 1001) {
            applyTakeTimeRange(timeRange);
        }
        //上门取车
        else if (type == 1003) {
            // Door-to-door pickup ignores the store, uses the fixed 09:00-20:00 hours, then
            // recomputes both times.
            selectCarInfo.takeDeptStartTime = "09:00";
            selectCarInfo.takeDeptEndTime = "20:00";
            updateDateDisplay("TAKE_DATE");
        }
        //还车网点
        else if (type == 1002) {
            applyReturnTimeRange(timeRange);
        }
        //上门还车
        else if (type == 1004) {
            // Door-to-door return uses the fixed 09:00-20:00 hours and recomputes only the return
            // time.
            selectCarInfo.returnDeptStartTime = "09:00";
            selectCarInfo.returnDeptEndTime = "20:00";
            updateDateDisplay("RETURN_DATE");
        }
    }

    /**
     * 根据网店信息，更新取车时间限制
     *
     * @param timeRange 时间范围，以-分隔
     */
    private void applyTakeTimeRange(String timeRange) {
        if (PatchProxy.proxy(new Object[]{timeRange}, this, changeQuickRedirect, false, 1046,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }

        // Example: 09:00-18:00 gives start 09:00 and end 18:00. A value with more than one dash is
        // ignored and the previous hours stay, though the times are still recomputed.
        String[] takeTimeRange = timeRange.split("-");
        if (takeTimeRange.length == 2) {
            selectCarInfo.takeDeptStartTime = takeTimeRange[0];
            selectCarInfo.takeDeptEndTime = takeTimeRange[1];
        }
        updateDateDisplay("TAKE_DATE");
    }

    /**
     * 根据网点信息，更新还车时间限制
     *
     * @param timeRange 时间范围，以-分隔
     */
    private void applyReturnTimeRange(String timeRange) {
        if (PatchProxy.proxy(new Object[]{timeRange}, this, changeQuickRedirect, false, 1047,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }

        // Same split for the return hours; afterwards only the return time is recomputed.
        String[] returnTimeRange = timeRange.split("-");
        if (returnTimeRange.length == 2) {
            selectCarInfo.returnDeptStartTime = returnTimeRange[0];
            selectCarInfo.returnDeptEndTime = returnTimeRange[1];
        }
        updateDateDisplay("RETURN_DATE");
    }

    /**
     * 当出错的时候，弹出提示信息
     *
     * @param msg 提示信息
     */
    public void showErrorDialog(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 1048, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }

        // Shows one title and one button. The returned dialog is kept in errorDialog so the button
        // callback can dismiss it.
        DialogParams dialogParams = DialogParams.oneTitleOneBtn(msg, getString(R.string.action_know));
        errorDialog = new CommonAlertDialog().show(getContext(), dialogParams, new DialogCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onButtonClick(int which) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(which)}, this, changeQuickRedirect, false, 1085,
                        new Class[]{int.class}, void.class).isSupported) {
                    return;
                }

                // Dismisses whichever dialog errorDialog holds when the button is tapped, which is
                // the most recent one shown.
                errorDialog.dismiss();
            }

        });
    }

    /**
     * 取车和还车位置输入框处理
     */
    public void bindSearchWatchers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1049, new Class[0],
                void.class).isSupported) {
            return;
        }

        //默认无法点击
        mNextButton.setBackgroundResource(R.drawable.un_click_btn_bg);
        // Next starts disabled. Only the two location watchers below enable it, so the dates play
        // no part in its state.
        mNextButton.setClickable(false);

        //监听还车位置变化
        mReturnLocationName.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 1086,
                        new Class[]{Editable.class}, void.class).isSupported) {
                    return;
                }

                // Re-evaluated after every change to the return label, including changes made by
                // code.
                if (isClickable()) {
                    mNextButton.setBackgroundResource(R.drawable.btn_yellow_normal_shape);
                    mNextButton.setClickable(true);
                } else {
                    mNextButton.setBackgroundResource(R.drawable.un_click_btn_bg);
                    mNextButton.setClickable(false);
                }

            }

        });

        //监听取车位置变化
        mTakeLocationName.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 1068,
                        new Class[]{Editable.class}, void.class).isSupported) {
                    return;
                }

                // Same rule, applied after every change to the pickup label.
                if (isClickable()) {
                    mNextButton.setBackgroundResource(R.drawable.btn_yellow_normal_shape);
                    mNextButton.setClickable(true);
                } else {
                    mNextButton.setBackgroundResource(R.drawable.un_click_btn_bg);
                    mNextButton.setClickable(false);
                }
            }

        });
    }

    private boolean isClickable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1050, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Both labels must hold real text, neither empty nor either hint. A door-to-door side
        // therefore needs a map pick, and a store side needs a store.
        if (mReturnLocationName.getText().toString().equals(selectCityAddressHint)
                || mReturnLocationName.getText().toString().equals(selectCityHint)
                || TextUtils.isEmpty(mReturnLocationName.getText().toString())) {
            return false;
        }
        if (mTakeLocationName.getText().toString().equals(selectCityAddressHint)
                || mTakeLocationName.getText().toString().equals(selectCityHint)
                || TextUtils.isEmpty(mTakeLocationName.getText().toString())) {
            return false;
        }
        return true;
    }

    private void loadFocusPics() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1051, new Class[0],
                void.class).isSupported) {
            return;
        }

        // Banners cached in HomeDataCache are shown without a request. Otherwise the request
        // result is cached for later views.
        if (HomeDataCache.getInstance().focusPics != null &&
                !HomeDataCache.getInstance().focusPics.isEmpty()) {
            showFocusPics(HomeDataCache.getInstance().focusPics);
        } else {
            MapiClient.send(this, new FocusPicRequest(), new MapiCallback<HttpMapiResponse<ArrayList<FocusPicResponse>>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean isShowErrorToast() {
                    // Errors are not shown as toasts and failures are ignored, which leaves the
                    // carousel empty.
                    return false;
                }

                @Override
                public boolean onFailure(boolean isFail, Object object) {
                    return false;
                }

                @Override
                public boolean onSuccess(HttpMapiResponse<ArrayList<FocusPicResponse>> response) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect,
                            false, 1069, new Class[]{HttpMapiResponse.class}, boolean.class);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }

                    if (response.getContent() != null) {
                        // Stored before display, so a recreated view finds the banners in the
                        // cache.
                        HomeDataCache.getInstance().focusPics = response.getContent();
                        showFocusPics(HomeDataCache.getInstance().focusPics);
                    }
                    return false;
                }

                @Override
                public boolean isShowLoading() {
                    return false;
                }
            });
        }
    }

    private void showFocusPics(final ArrayList<FocusPicResponse> pics) {
        if (PatchProxy.proxy(new Object[]{pics}, this, changeQuickRedirect, false, 1052, new Class[]{ArrayList.class},
                void.class).isSupported) {
            return;
        }

        // The banner count drives the dot indicator, the adapter size and the auto-scroll loop.
        final int size = pics.size();
        focusPicCount = size;
        mPilotLamp.buildDots(size, 10, 10);
        mPilotLamp.setDotResources(R.drawable.focus_point_selected,
                R.drawable.focus_point_unselected);
        // One dot per banner, with the first one selected to match the pager's starting page.
        mPilotLamp.setSelectedDot(0);
        PagerAdapter adapter = new PagerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int getCount() {
                return size;
            }

            @Override
            public boolean isViewFromObject(View view, Object instance) {
                return view == instance;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                if (PatchProxy.proxy(new Object[]{container, Integer.valueOf(position), object}, this,
                        changeQuickRedirect, false, 1070,
                        new Class[]{ViewGroup.class, int.class, Object.class}, void.class).isSupported) {
                    return;
                }

                // Removed page views go into the recycle pool.
                container.removeView((View) object);
                ImageView view = (ImageView) object;
                recycledImageViews.add(view);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{container, Integer.valueOf(position)}, this,
                        changeQuickRedirect, false, 1071, new Class[]{ViewGroup.class, int.class}, Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                // Reuses a pooled view when one exists; a new view gets pager layout params and
                // FIT_XY scaling.
                if (recycledImageViews.size() > 0) {
                    currentAdImageView = recycledImageViews.remove(0);
                } else {
                    currentAdImageView = new ImageView(getActivity());
                    ViewPager.LayoutParams param = new ViewPager.LayoutParams();
                    currentAdImageView.setLayoutParams(param);
                    currentAdImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                // Loads the banner's picture into the view, passing home_swift as both fallback
                // drawables.
                Sdk.getLocationService().loadImage(pics.get(position).getPicPath(),
                        R.drawable.home_swift, R.drawable.home_swift, currentAdImageView);
                container.addView(currentAdImageView);
                currentAdImageView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    private static JoinPoint.StaticPart onClickJoinPoint = null;

                    static {
                        initJoinPoints();
                    }

                    private static void initJoinPoints() {
                        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1073, new Class[0],
                                void.class).isSupported) {
                            return;
                        }
                        // 当前匿名监听类
                        Factory factory =
                                new Factory("RCarFragment.java", MethodHandles.lookup().lookupClass());
                        // The descriptor names the anonymous listener class itself, found through
                        // MethodHandles.lookup().lookupClass(), so ClickEventTracker attributes
                        // banner clicks to this listener.
                        onClickJoinPoint = factory.makeSJP("method-execution",
                                factory.makeMethodSig("1", "onClick",
                                        "com.ixratia.home.fragment.RCarFragment$12$1", "android.view.View",
                                        "v", "", "void"), 1992);
                    }

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1072,
                                new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }
                        JoinPoint joinPoint =
                                Factory.makeJP(onClickJoinPoint, this, this, view);
                        try {
                            // The page index comes from the pager's current item, not the position
                            // this view was built for, and the counter name ends with that index.
                            int position = mAdsViewPager.getCurrentItem();
                            addCount(getContext(), "H_banner" + position);
                            // A fast repeated tap still records the counter but does not open the
                            // page.
                            if (!DeviceUtils.isFastClick()) {
                                Intent intent_web = new Intent(getContext(), CommonWebActivity.class);
                                // The web page gets the banner's target URL and title, sharing
                                // enabled, and a share list built from the banner's share map.
                                intent_web.putExtra("forwardurl", pics.get(position).getPicPointUrl());
                                intent_web.putExtra("title", pics.get(position).getTitle());
                                intent_web.putExtra("isShowShare", true);
                                MonitorManager.getInstance().recordEventValue(getContext(),
                                        Sdk.getApplication().getString(R.string.guanggao), pics.get(position).getPicPointUrl());
                                intent_web.putParcelableArrayListExtra
                                        ("shareList",
                                                buildShareList(pics.get(position).getShareMap()));
                                startActivity(intent_web);
                            }
                        } finally {
                            ClickEventTracker.getInstance().trackClick(joinPoint);
                        }
                    }

                });
                return currentAdImageView;
            }

        };
        mAdsViewPager.setAdapter(adapter);
        mAdsViewPager.setTouchEnabled(false);
        // With a single banner, scrolling is disabled; below, its dots are hidden and no
        // auto-scroll starts.
        if (adapter.getCount() == 1) {
            mAdsViewPager.setScrollEnabled(false);
        }
        mAdsViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 1074,
                        new Class[]{int.class}, void.class).isSupported) {
                    return;
                }

                // Keeps the dot in step with the page, however the page was changed.
                mPilotLamp.setSelectedDot(position);
            }

        });
        //仅有一张轮播图时没有必要轮播
        if (adapter.getCount() == 1) {
            // Zero banners also reach the else branch; the first message then sees a count of 0
            // and ends the loop.
            mPilotLamp.setVisibility(View.GONE);
        } else {
            startAutoScroll();
        }
    }

    private void startAutoScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1053, new Class[0],
                void.class).isSupported) {
            return;
        }

        // Posts the first scroll message; handleMessage reposts it after that.
        if (messageHandler != null) {
            // The first step comes 5 seconds after the banners appear.
            Message msg = messageHandler.obtainMessage(711);
            messageHandler.sendMessageDelayed(msg, 5 * 1000);
        }
    }

    private ArrayList buildShareList(ShareMapEntry shareMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{shareMap}, this, changeQuickRedirect, false, 1054,
                new Class[]{ShareMapEntry.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        // Returns an empty list when the banner has no share map, so the share extra always holds
        // a list.
        ArrayList shareList = new ArrayList();
        if (shareMap != null) {
            collectShares(shareMap, shareList);
        }
        return shareList;
    }

    private void collectShares(ShareMapEntry shareMap, ArrayList shareList) {
        if (PatchProxy.proxy(new Object[]{shareMap, shareList}, this, changeQuickRedirect, false, 1055,
                new Class[]{ShareMapEntry.class, ArrayList.class}, void.class).isSupported) {
            return;
        }

        // Adds up to four optional entries in a fixed order, skipping any that are null.
        if (shareMap.getWxShareInfo() != null) {
            shareList.add(toPromotionShare(shareMap.getWxShareInfo()));
        }
        if (shareMap.getWxFriendShareInfo() != null) {
            shareList.add(toPromotionShare(shareMap.getWxFriendShareInfo()));
        }
        if (shareMap.getTwitterShareInfo() != null) {
            shareList.add(toPromotionShare(shareMap.getTwitterShareInfo()));
        }
        if (shareMap.getqZoneShareInfo() != null) {
            shareList.add(toPromotionShare(shareMap.getqZoneShareInfo()));
        }
    }

    private PromotionShareDto toPromotionShare(ShareEntry info) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 1056,
                new Class[]{ShareEntry.class}, PromotionShareDto.class);
        if (result.isSupported) {
            return (PromotionShareDto) result.result;
        }
        // A null entry maps to null; collectShares checks for null before calling this.
        return info != null ? convertShareEntry(info) : null;
    }

    @NonNull
    private PromotionShareDto convertShareEntry(ShareEntry shareInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{shareInfo}, this, changeQuickRedirect, false, 1057,
                new Class[]{ShareEntry.class}, PromotionShareDto.class);
        if (result.isSupported) {
            return (PromotionShareDto) result.result;
        }
        PromotionShareDto share = new PromotionShareDto();
        // The share type decides where the text goes: types 0 and 4 set it as the summary, type 2
        // appends the content URL to the content, and any other type uses the content alone.
        // Title, URL, logo and type are copied for every type.
        if (shareInfo.getType() == 0 || shareInfo.getType() == 4) {
            share.setShareSummary(shareInfo.getContent());
        } else if (shareInfo.getType() == 2) {
            share.setContent(shareInfo.getContent() + shareInfo.getContentUrl());
        } else {
            share.setContent(shareInfo.getContent());
        }
        share.setShareTitle(shareInfo.getTitle());
        share.setShareUrl(shareInfo.getContentUrl());
        share.setShareImgUrl(shareInfo.getLogoUrl());
        share.setShareType(shareInfo.getType());
        return share;
    }

    /**
     * The OnStateCallback methods have no behavior in this fragment, and onTouch returns false.
     */
    @Override
    public void onResult(boolean state) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        return false;
    }

    @Override
    public void openMapPage() {
    }

    @Override
    public void onStop2() {
    }

    private void scrollToNextPic() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1058, new Class[0],
                void.class).isSupported) {
            return;
        }

        // Skips the step while the pager is not idle; the next message tries again.
        if (mAdsViewPager.getScrollState() == ViewPager.SCROLL_STATE_IDLE) {
            int current = mAdsViewPager.getCurrentItem();
            // Wraps to the first banner after the last. With 3 banners the order is 0, 1, 2, 0.
            int next = (current + 1) % focusPicCount;
            mAdsViewPager.setCurrentItem(next);
            mPilotLamp.setSelectedDot(next);
        }
    }

    private int daysBetween(Calendar calendarStart, Calendar calendarEnd) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{calendarStart, calendarEnd}, this, changeQuickRedirect,
                false, 1059, new Class[]{Calendar.class, Calendar.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Counts calendar days from calendarEnd to calendarStart by day of year, ignoring the time
        // of day.
        int days = 0;
        int syear = calendarStart.get(Calendar.YEAR);
        int eyear = calendarEnd.get(Calendar.YEAR);
        int sday = calendarStart.get(Calendar.DAY_OF_YEAR);
        int eday = calendarEnd.get(Calendar.DAY_OF_YEAR);
        // Across years, it adds the length of each year from eyear up to syear - 1, then the
        // day-of-year difference. Example: from day 364 of a non-leap year to day 2 of the next
        // gives 365 + 2 - 364 = 3.
        if (syear != eyear) {
            int sync = eyear;
            while (sync < syear) {
                // Gregorian leap-year rule: divisible by 4 but not by 100, or divisible by 400.
                if (sync % 4 == 0 && sync % 100 != 0 || sync % 400 == 0) {
                    days = days + 366;
                } else {
                    days = days + 365;
                }
                sync++;
            }
            days += sday;
            days -= eday;
        } else {
            // Within one year the result is simply the day-of-year difference.
            days = sday - eday;
        }
        return days;
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1065, new Class[0],
                void.class).isSupported) {
            return;
        }
        super.onDestroyView();
        if (messageHandler != null) {
            // Drops pending auto-scroll messages so the loop stops touching the pager once its
            // view is gone. A new view can restart it through loadFocusPics and showFocusPics.
            messageHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 收缩取车类型展示，隐藏选择取车类型列表，改变取车类型旁展开或收缩图标
     */
    private void collapseTakeType() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1060, new Class[0],
                void.class).isSupported) {
            return;
        }

        // Always resets the arrow and shows the divider, even when the list was already hidden.
        mTakeTypeIndicatedIcon.setImageResource(R.drawable.home_expand_arrow);
        if (mTakeChooseLayout.getVisibility() == View.VISIBLE) {
            mTakeChooseLayout.setVisibility(View.GONE);
        }
        mTakeCarLayoutDivider.setVisibility(View.VISIBLE);
    }

    /**
     * 展开取车类型展示，显示选择取车类型列表，改变取车类型旁展开或收缩图标
     */
    private void expandTakeType() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1061, new Class[0],
                void.class).isSupported) {
            return;
        }

        // Opening one list closes the other, so at most one type list is visible at a time.
        mTakeTypeIndicatedIcon.setImageResource(R.drawable.home_collapse_arrow);
        //展开取车类型时收起还车类型
        collapseReturnType();
        mTakeChooseLayout.setVisibility(View.VISIBLE);
        mTakeCarLayoutDivider.setVisibility(View.INVISIBLE);
    }

    /**
     * 展开还车类型展示，显示选择还车类型列表，改变还车类型旁展开或收缩图标
     */
    private void expandReturnType() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1062, new Class[0],
                void.class).isSupported) {
            return;
        }

        mReturnTypeIndicatedIcon.setImageResource(R.drawable.home_collapse_arrow);
        // Closes the pickup list before opening the return one.
        collapseTakeType();
        mReturnChooseLayout.setVisibility(View.VISIBLE);
        mReturnCarLayoutDivider.setVisibility(View.INVISIBLE);
    }

    /**
     * 收缩还车类型展示，隐藏选择还车类型列表，改变还车类型旁展开或收缩图标
     */
    private void collapseReturnType() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1063, new Class[0],
                void.class).isSupported) {
            return;
        }

        mReturnTypeIndicatedIcon.setImageResource(R.drawable.home_expand_arrow);
        if (mReturnChooseLayout.getVisibility() == View.VISIBLE) {
            mReturnChooseLayout.setVisibility(View.GONE);
        }
        mReturnCarLayoutDivider.setVisibility(View.VISIBLE);
    }

    public void addCount(Context context, String string) {
        if (PatchProxy.proxy(new Object[]{context, string}, this, changeQuickRedirect, false, 1064,
                new Class[]{Context.class, String.class}, void.class).isSupported) {
            return;
        }

        // Thin wrapper that records a named counter event.
        MonitorManager.getInstance().recordSimpleEvent(context, string);
    }

    static {
        // Runs once when the class loads, so onClick can combine the descriptor with each call.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1066, new Class[0],
                void.class).isSupported) {
            return;
        }

        // Describes RCarFragment.onClick(View) as a method execution, for ClickEventTracker.
        Factory factory = new Factory("RCarFragment.java", RCarFragment.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ixratia.home.fragment.RCarFragment", "android.view.View", "view", "", "void"), 1055);
    }

}
