/*
 * Keeps the home screen's business tabs and its root page in step with the services open in the
 * current city and with the current page mode. init casts the context to MainActivity, binds the
 * tab bar and its toggle button, shows a default car-pick page and registers for EventBus events.
 * The location lookup started from initViews then applies the city, asks which businesses are open
 * there, rebuilds tabItems and may switch the root page. Tab taps, EventBus jump events and
 * callers of switchTo, switchTab and showFragment all reach createFragmentFor, which picks a page
 * by mode and by the tab's business type, while currentMode, tabItems and currentFragment are
 * state shared by every path.
 */
package unnamed;

import de.greenrobot.event.EventBus;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.flyco.tablayout.CommonTabLayout;
import com.ixratia.home.activity.MainActivity;
import com.ixratia.home.fragment.RCarFragment;
import com.ixratia.home.fragment.RCarWebFragment;
import com.ixratia.home.mapi.mapChange.CheckOpenBusinessRequest;
import com.ixratia.home.mapi.mapChange.CheckOpenBusinessResponse;
import com.ixratia.home.mapi.processingorder.ProcessingOrderRequest;
import com.ixratia.home.mapi.processingorder.ProcessingOrderResponse;
import com.ixratia.home.model.BusinessTypeItem;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;
import com.lorvalix.businesscomponent.bizline.data.BaseShareOrderInfo;
import com.lorvalix.businesscomponent.router.bizconstants.BizType;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.core.map.MapInfo;
import com.lorvalix.utcar.tcar.book.fragment.TCarConfirmFragment;
import com.lorvalix.utcar.tcar.book.fragment.TCarPickFragment;
import com.lorvalix.utcar.tcar.rollorder.fragment.TCarDispatchFragement;
import com.lorvalix.utcar.ucar.book.fragment.UCarConfirmFragment;
import com.lorvalix.utcar.ucar.book.fragment.UCarMultiConfirmFragment;
import com.lorvalix.utcar.ucar.book.fragment.UCarPickFragment;
import com.lorvalix.utcar.ucar.rollorder.fragment.DispatchFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @description tab管理
 */
public class HomeTabManager implements BizTabListener, View.OnClickListener {

    /**
     * Single shared manager, created lazily by getInstance and dropped by clear; while set, it
     * keeps the activity and its views reachable.
     */
    private static HomeTabManager instance;
    /**
     * Set only by init; most methods dereference it without a check, so init must run before any
     * tab, badge or event handling.
     */
    private MainActivity activity;
    /**
     * Looked up in initViews; showTabs checks it for null, but getCurrentTab, setCurrentTab,
     * onClick and the badge methods use it directly.
     */
    private CommonTabLayout tabLayout;
    /**
     * Its visibility is set by updateForMode, switchTab and the single-tab case; clicks on it
     * toggle the tab bar in onClick.
     */
    private ImageView tabBarButton;

    /**
     * Tabs in display order; a position in this list is the tab index used by setCurrentTab,
     * bizTypeAt, createFragment and indexOfBizType. createDefaultTabs clears and refills this same
     * object, so every holder of the reference sees the change.
     */
    private ArrayList<HomeMenuItem> tabItems = new ArrayList<>();
    // 模式：1 首页选点，2 确认订单，3 派单
    private int currentMode = 1;
    /**
     * Last root page built by showDefaultFragment, showMapPickFragment, restoreTcarIfNeeded or
     * createFragment; updateTabs checks it to avoid rebuilding a pick page that is already shown.
     */
    private BaseFragment currentFragment;

    /**
     * Starts as a new BaseCityInfo; onCityChanged replaces it only when the incoming cityId
     * differs, and buildShareOrderInfo reads its coordinates.
     */
    private BaseCityInfo cityInfo = new BaseCityInfo();

    /**
     * Private so instances come only from getInstance.
     */
    private HomeTabManager() {
    }

    /**
     * synchronized so two threads calling this together cannot each create a manager.
     */
    public static synchronized HomeTabManager getInstance() {
        if (instance == null) {
            instance = new HomeTabManager();
        }
        return instance;
    }

    /**
     * 消除静态持有对象的引用
     */
    public synchronized void clear() {
        // Unregister before dropping the instance so EventBus stops holding and calling the old
        // manager.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The next getInstance call builds a new manager, which needs init again.
        instance = null;
    }

    public void init(Context context) {
        // Throws ClassCastException when the context is not a MainActivity.
        activity = (MainActivity) context;
        // initViews also starts the location request, whose callback later replaces the page shown
        // by showDefaultFragment.
        initViews();
        showDefaultFragment();
        // The isRegistered guard keeps a repeated init from registering the same object twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 根据业务类型创建对应tab
     *
     * @param item 业务类型
     * @return tab
     */
    private HomeMenuItem createTabItem(BusinessTypeItem item) {
        // Types 2 and 5 yield null and updateTabs skips them; any type not listed falls back to a
        // UCAR tab, so a list with types 1 and 7 gives two UCAR tabs.
        if (item.getBusinessType() == 1) {
            return new HomeMenuItem(activity.getString(R.string.ucar_title), R.drawable.home_tab_ucar_icon, BizType.BIZ_TYPE_UCAR);
        } else if (item.getBusinessType() == 2) {
            return null;
        } else if (item.getBusinessType() == 3) {
            return new HomeMenuItem(activity.getString(R.string.tcar_title), R.drawable.home_tab_taxi_icon, BizType.BIZ_TYPE_TCAR);
        } else if (item.getBusinessType() == 4) {
            HomeMenuItem menuItem = new HomeMenuItem(activity.getString(R.string.rcar_title), R.drawable.home_tab_rcar_icon, BizType.BIZ_TYPE_RCAR);
            // Only the RCAR tab carries the server URL; createFragmentFor uses it to pick between
            // the web rental page and RCarFragment.
            menuItem.setUrl(item.getUrl());
            return menuItem;
        } else if (item.getBusinessType() == 5) {
            return null;
        } else {
            return new HomeMenuItem(activity.getString(R.string.ucar_title), R.drawable.home_tab_ucar_icon, BizType.BIZ_TYPE_UCAR);
        }
    }

    /**
     * 更新 tab，仅支持UCAR/TCAR/RCAR
     *
     * @param list 业务类型列表
     */
    private void updateTabs(List<BusinessTypeItem> list) {
        // An empty list falls back to one UCAR tab, selects it and makes sure the map pick page is
        // showing.
        if (list.size() == 0) {
            tabItems = createDefaultTabs();
            showTabs(tabItems);
            setCurrentTab(0);
            // The pick page is rebuilt only when the root is not already a UCarPickFragment, so an
            // existing one is kept as is.
            boolean isUnderDefault = !(currentFragment instanceof UCarPickFragment);
            if (isUnderDefault) {
                showMapPickFragment();
            }
            //置空
            PilotApp.getInstance().setFlags(false, false);
        } else {
            // Cleared and refilled in place. Example: types 3 and 4 give TCAR and RCAR tabs with
            // both flags true; types 1 and 3 give UCAR and TCAR tabs with only the taxi flag true.
            tabItems.clear();
            boolean isTaxiOpen = false;
            boolean isRentOpen = false;
            for (BusinessTypeItem item : list) {
                HomeMenuItem menuItem = createTabItem(item);
                if (menuItem != null) {
                    tabItems.add(menuItem);
                }
                if (item.getBusinessType() == 3) {
                    //出租车
                    isTaxiOpen = true;
                }
                if (item.getBusinessType() == 4) {
                    isRentOpen = true;
                }
            }
            showTabs(tabItems);
            // Flags go in the order taxi, then rental.
            PilotApp.getInstance().setFlags(isTaxiOpen, isRentOpen);

            //未开通出租车时，切换到首项
            if (!isTaxiOpen) {
                // When taxi is open the selection is left alone here; onCityChanged calls
                // restoreTcarIfNeeded right after this method.
                setCurrentTab(0);
                boolean isUnderDefault = !(currentFragment instanceof UCarPickFragment);
                if (isUnderDefault) {
                    showMapPickFragment();
                }
            }
        }
    }

    private void initViews() {
        tabLayout = (CommonTabLayout) activity.findViewById(R.id.biz_tab);
        tabBarButton = (ImageView) activity.findViewById(R.id.home_tab_bar);
        tabLayout.a(this);
        tabBarButton.setOnClickListener(this);
        // Starts with a single UCAR tab, which showTabs hides because one tab needs no bar.
        tabItems = createDefaultTabs();
        showTabs(tabItems);
        // Runs last because its callback reads tabItems and tabLayout set above.
        requestLocation();
    }

    private void setTabLayoutVisible(int visible) {
        tabLayout.setVisibility(visible);
        // StepCounter receives the View visibility constant itself, so routing every show or hide
        // of the bar through here keeps the two in step.
        StepCounter.getInstance().setCount(visible);
    }

    private ArrayList<HomeMenuItem> createDefaultTabs() {
        // Mutates and returns the field's own list; callers assign the result back to tabItems,
        // which is the same object.
        tabItems.clear();
        HomeMenuItem menuItem = new HomeMenuItem(activity.getString(R.string.ucar_title), R.drawable.home_tab_ucar_icon, BizType.BIZ_TYPE_UCAR);
        tabItems.add(menuItem);
        return tabItems;
    }

    /**
     * On success the city is applied globally, then onCityChanged, then restoreTcarIfNeeded reads
     * tabItems as they stand at this point; onCityChanged's response checks them again.
     */
    private void requestLocation() {
        LocationRequester.requestLocation(new LocationCallback() {
            @Override
            public void onLocationReceived(LocationResult location) {
                // The raw location result is stored on the app before the city lookup.
                PilotApp.getInstance().configHolder = location;
                // The lookup may return null; applyCityInfo then still stores null as start and
                // end city, and onCityChanged returns at once.
                BaseCityInfo baseCityInfo = CityLookup.findCityInfoByAddress(location);
                applyCityInfo(baseCityInfo);
                onCityChanged(baseCityInfo);
                restoreTcarIfNeeded();
                // Badges are added against the tabs as they stand now; showBadge skips any type
                // that has no tab yet.
                loadProcessingOrderBadges();
                activity.getMainPresenter().locateCity();
                activity.getMainPresenter().uploadCityId();
            }

            @Override
            public void onLocationStopped() {

            }

            @Override
            public void onLocationFailed() {
                // On failure the event is recorded, the tabs fall back to one UCAR tab, the
                // presenter still locates a city and the default recharge config is requested
                // because no city id is known.
                MonitorManager.getInstance().recordEventValue(Sdk.getApplication(), "H_map_location_fail", "\u9996\u9875Tab\u5730\u56fe\u5b9a\u4f4d\u5931\u8d25");
                tabItems = createDefaultTabs();
                showTabs(tabItems);
                activity.getMainPresenter().locateCity();
                RechargeSwitchManager.getInstance().requestDefault();
            }
        });
    }

    private void showTabs(ArrayList<HomeMenuItem> tabItems) {
        if (tabLayout != null) {
            // With one tab the bar is hidden; in both branches the list is still handed to the
            // layout. A null layout makes this a no-op.
            if (tabItems.size() == 1) {
                setTabLayoutVisible(View.GONE);
                tabLayout.b(tabItems);
            } else {
                setTabLayoutVisible(View.VISIBLE);
                tabLayout.b(tabItems);
            }
        }
    }

    /**
     * Uses the same city for start and end. A null city is still stored; only the recharge config
     * request needs a city id.
     */
    public void applyCityInfo(BaseCityInfo cityInfo) {
        PilotApp.getInstance().setEndCity(cityInfo);
        PilotApp.getInstance().setStartCity(cityInfo);
        SelectedCityHolder.getInstance().setCity(cityInfo);
        if (cityInfo != null) {
            RechargeSwitchManager.getInstance().requestConfig(cityInfo.cityId);
        }
    }

    private void showDefaultFragment() {
        HomeMenuItem tabItem = new HomeMenuItem(activity.getString(R.string.ucar_title), R.drawable.home_tab_ucar_icon, BizType.BIZ_TYPE_UCAR);
        Bundle args = new Bundle();
        MapInfo mapInfo = new MapInfo();
        // Type 0 here against type 1 in showMapPickFragment, together with the order cache, is all
        // that sets the two pages apart; mode 1 with a UCAR tab yields UCarPickFragment.
        mapInfo.type = 0;
        args.putSerializable("mapOperateInfo", mapInfo);
        currentFragment = createFragmentFor(1, tabItem, args);
        activity.replaceRootFragment(currentFragment);
    }

    private void showMapPickFragment() {
        // Stores the current city's coordinates as upLocation in the shared order cache before the
        // pick page is created.
        ShareOrderCacheProvider.getInstance().setOrderInfo(buildShareOrderInfo());

        HomeMenuItem tabItem = new HomeMenuItem(activity.getString(R.string.ucar_title), R.drawable.home_tab_ucar_icon, BizType.BIZ_TYPE_UCAR);
        Bundle args = new Bundle();
        MapInfo mapInfo = new MapInfo();
        mapInfo.type = 1;
        args.putSerializable("mapOperateInfo", mapInfo);
        currentFragment = createFragmentFor(1, tabItem, args);
        activity.replaceRootFragment(currentFragment);
    }

    private BaseShareOrderInfo buildShareOrderInfo() {
        BaseShareOrderInfo shareOrderInfo = new BaseShareOrderInfo();
        NormalLocation baseMapLatLng = new NormalLocation();
        // Coordinates become strings through String.valueOf; before any city is accepted they come
        // from the initial BaseCityInfo.
        baseMapLatLng.lat = String.valueOf(cityInfo.cityLat);
        baseMapLatLng.lng = String.valueOf(cityInfo.cityLng);
        shareOrderInfo.upLocation = baseMapLatLng;
        return shareOrderInfo;
    }

    /**
     * 无UCAR而有TCAR时，切换到TCAR首页
     */
    private void restoreTcarIfNeeded() {
        // Example: tabs TCAR and RCAR have no UCAR but have TCAR, so a TCAR pick page is built
        // with null args and tab 0 is selected; tabs UCAR and TCAR leave everything unchanged.
        if (tabItems == null || tabItems.size() == 0) {
            return;
        } else {
            if (!hasBizType(BizType.BIZ_TYPE_UCAR) && hasBizType(BizType.BIZ_TYPE_TCAR)) {
                HomeMenuItem tabItem = new HomeMenuItem(activity.getString(R.string.tcar_title), R.drawable.home_tab_taxi_icon, BizType.BIZ_TYPE_TCAR);
                currentFragment = createFragmentFor(1, tabItem, null);
                activity.replaceRootFragment(currentFragment);
                selectBizTab(BizType.BIZ_TYPE_TCAR);
            }
        }
    }

    private boolean hasBizType(BizType bizType) {
        if (tabItems != null && tabItems.size() > 0) {
            for (HomeMenuItem item : tabItems) {
                // Enum constants compare by identity, so == matches exactly one BizType.
                if (item.getBizType() == bizType) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 切换到指定业务首页
     * 参数均由外界提供
     */
    public void switchTo(int targetMode, BizType targetBizType, Bundle args) {
        // A type with no tab maps to index 0, so switchTab never receives -1 from here.
        int tabId = indexOfBizType(targetBizType);
        switchTab(targetMode, tabId, args);
    }

    /**
     * 切换TAB到指定模式
     */
    public void switchTab(int mode, int tabId, Bundle args) {

        // Same mode and same tab means nothing to do.
        if (currentMode == mode) {
            if (tabId == getCurrentTab()) {
                return;
            }
        }
        // Same mode, different tab: animated swap, tab bar restored if in mode 1, and a title type
        // of 1 for unsupported types such as RCAR. Example: in mode 1 on tab 0, switchTab(1, 1,
        // args) slides tab 1's pick page in from the right.
        if (currentMode == mode) {
            switchWithAnimation(tabId, args);
            updateForModeOnExit(currentMode);
            if (isSupportedBizType(bizTypeAt(tabId))) {
                activity.setTitleType(mode);
            } else {
                activity.setTitleType(1);
            }
        } else {
            // Mode change: the tab is selected first because createFragment looks the tab up by
            // index, then the page is replaced without animation. Example: mode 1 to 2 on tab 0
            // builds that tab's confirm page and sets currentMode to 2.
            setCurrentTab(tabId);

            //1.替换控制器
            BaseFragment fragment = createFragment(mode, tabId, args);
            activity.replaceRootFragment(fragment);
            //更新title模式
            activity.setTitleType(mode);
            //2.更新 mode 状态
            currentMode = mode;
            updateForMode(currentMode);

            // args must be non-null on this branch since getBoolean is called on it directly;
            // previewOrder takes a caller title and hides the back button.
            if (args.getBoolean("previewOrder", false)) {
                String title = args.getString("custom_title");
                activity.setConfirmTitle(title);
                tabBarButton.setVisibility(View.GONE);
            } else if (currentMode == 2) {
                String title = Sdk.getApplication().getString(R.string.confirm_info);
                activity.setConfirmTitle(title);
                tabBarButton.setVisibility(View.VISIBLE);
            }
            // A single tab hides both bar and button whatever the mode, overriding updateForMode
            // above.
            if (tabItems.size() == 1) {
                setTabLayoutVisible(View.GONE);
                tabBarButton.setVisibility(View.GONE);
            }

            updateLoadingState();
        }
    }

    /**
     * The drawer is unlocked only in mode 1 (the pick pages) and locked in every other mode.
     */
    private void updateLoadingState() {
        // Returns quietly before init has set the activity.
        if (activity == null) {
            return;
        }
        if (currentMode == 1) {
            activity.onShow();
        } else {
            activity.onHide();
        }
    }

    /**
     * 切换到非 首页场景，所有业务均可调用进入
     */
    public void showFragment(BaseFragment fragment, Bundle args) {
        // fragment must be non-null. Mode becomes 3, which hides both bar and button;
        // currentFragment and the tab selection are left unchanged.
        fragment.setArguments(args);
        activity.replaceRootFragment(fragment);
        currentMode = 3;
        updateForMode(currentMode);
    }

    private BizType bizTypeAt(int position) {
        // An index past the end falls back to UCAR.
        if (tabItems != null && position < tabItems.size()) {
            return tabItems.get(position).getBizType();
        }
        return BizType.BIZ_TYPE_UCAR;
    }

    private boolean isSupportedBizType(BizType bizType) {
        // Only UCAR and TCAR count, so RCAR tabs ignore the toggle button in onClick and get title
        // type 1 in switchTab.
        return bizType.equals(BizType.BIZ_TYPE_UCAR) || bizType.equals(BizType.BIZ_TYPE_TCAR);
    }

    /**
     * Example: tabs UCAR and TCAR with 2 layout tabs: TCAR gives 1, RCAR is absent and gives 0.
     * With duplicate UCAR tabs the first match wins, so both map to 0.
     */
    private int indexOfBizType(BizType bizType) {
        int index = 0;
        if (tabItems != null && tabItems.size() > 0) {
            for (HomeMenuItem item : tabItems) {
                if (item.getBizType() == bizType) {
                    index = tabItems.indexOf(item);
                    break;
                }
            }
        }
        // Clamped to the layout's last tab when the list holds more items than the layout shows,
        // e.g. index 2 with 2 layout tabs becomes 1.
        if (tabLayout != null && tabLayout.getTabCount() > 0) {
            if (index >= tabLayout.getTabCount()) {
                index = tabLayout.getTabCount() - 1;
            }
        }
        return index;
    }

    public int getCurrentTab() {
        // Reads the layout directly, so this throws if called before initViews.
        return tabLayout.getCurrentTab();
    }

    private void setCurrentTab(int tabId) {
        tabLayout.setCurrentTab(tabId);
    }

    private void selectBizTab(BizType bizType) {
        int tabId = indexOfBizType(bizType);
        setCurrentTab(tabId);
    }

    public BizType getCurrentBizType() {
        int currentId = tabLayout.getCurrentTab();
        // A selected index beyond tabItems falls back to UCAR.
        if (currentId < tabItems.size()) {
            return tabItems.get(currentId).getBizType();
        }
        return BizType.BIZ_TYPE_UCAR;
    }

    public int getMode() {
        return currentMode;
    }

    public void setMode(int mode) {
        // Only the field changes; updateForMode must be called separately for the bar and button
        // to follow.
        currentMode = mode;
    }

    private void switchWithAnimation(int tabId, Bundle args) {
        // Compared before setCurrentTab so the slide follows direction: a higher index slides in
        // from the right, a lower one from the left. An equal index replaces nothing and only
        // reselects.
        if (tabId > getCurrentTab()) {
            activity.replaceRootFragment2(R.id.main_layer_layout, createFragment(getMode(), tabId, args), R.anim.slide_right_in, R.anim.slide_left_out);
        } else if (tabId < getCurrentTab()) {
            activity.replaceRootFragment2(R.id.main_layer_layout, createFragment(getMode(), tabId, args), R.anim.slide_left_in, R.anim.slide_right_out);
        }
        setCurrentTab(tabId);
    }

    /**
     * 调用者无需关心具体的Fragment创建,由当前管理器决定创建哪个实例
     */
    private BaseFragment createFragment(int mode, int tabId, Bundle args) {
        // With no tabs this returns null and leaves currentFragment unchanged; otherwise
        // currentFragment is set to the page it returns.
        if (tabItems == null || tabItems.size() == 0) {
            return null;
        }
        if (tabId >= tabItems.size() || tabId < 0) {
            currentFragment = createFragmentFor(mode, tabItems.get(tabId), args);
            return currentFragment;
        }
        //tab切换
        currentFragment = createFragmentFor(mode, tabItems.get(tabId), args);
        return currentFragment;
    }

    private BaseFragment createFragmentFor(int mode, HomeMenuItem menuItem, Bundle args) {
        // Mode 1 builds pick pages, mode 2 confirm pages, and any other mode falls through to
        // UCarPickFragment.
        if (mode == 1) {
            switch (menuItem.getBizType()) {
                case BIZ_TYPE_UCAR:
                    return UCarPickFragment.newInstance("", args);
                case BIZ_TYPE_TCAR:
                    return TCarPickFragment.newInstance("", args);
                case BIZ_TYPE_RCAR:
                    if (StringUtils2.isEmpty(menuItem.getUrl())) {
                        return RCarFragment.newInstance(args);
                    }
                    // args must be non-null here, since the URL is written into the caller's
                    // bundle.
                    args.putString("renbetoUrl", menuItem.getUrl());
                    return RCarWebFragment.newInstance(args);
                default:
                    return UCarPickFragment.newInstance("", args);
            }
        } else if (mode == 2) {
            switch (menuItem.getBizType()) {
                case BIZ_TYPE_UCAR:
                    // The isTransferMultiConfirm flag picks the multi-confirm page over the single
                    // one.
                    if (args != null && args.getBoolean("isTransferMultiConfirm", false)) {
                        return UCarMultiConfirmFragment.newInstance("", args);
                    }
                    return UCarConfirmFragment.newInstance("", args);
                case BIZ_TYPE_TCAR:
                    return TCarConfirmFragment.newInstance("", args);
                case BIZ_TYPE_RCAR:
                    if (StringUtils2.isEmpty(menuItem.getUrl())) {
                        return RCarFragment.newInstance(args);
                    }
                    // In mode 2 the URL is added only when a new bundle is made; a supplied bundle
                    // is passed on unchanged.
                    if (args == null) {
                        args = new Bundle();
                        args.putString("renbetoUrl", menuItem.getUrl());
                    }
                    return RCarWebFragment.newInstance(args);
                default:
                    return UCarConfirmFragment.newInstance("", args);
            }
        }
        return UCarPickFragment.newInstance("", args);
    }

    @Override
    public void onTabSelect(int position) {
        // Acts only when the top page implements OnStateCallback; onStop2 runs first, and in mode
        // 3 nothing follows it.
        if (activity.getTopFragment() instanceof OnStateCallback) {

            ((OnStateCallback) activity.getTopFragment()).onStop2();

            if (getMode() == 1) {
                Bundle args = new Bundle();
                MapInfo mapInfo = new MapInfo();
                mapInfo.type = 1;
                args.putSerializable("mapOperateInfo", mapInfo);
                // The position goes through its business type back to an index, so with duplicate
                // UCAR tabs tapping the second lands on the first; mode 1 passes map type 1 to the
                // pick page.
                switchTo(getMode(), tabItems.get(position).getBizType(), args);
            } else if (getMode() == 2) {
                switchTo(getMode(), tabItems.get(position).getBizType(), null);
            }
        }
    }

    @Override
    public void onTabReselect(int position) {
    }

    /**
     * 向Fragment 通知切换消息
     */
    public void notifyTopFragmentHidden() {
        // Calls openMapPage on the top fragment when it implements OnStateCallback; otherwise nothing
        // happens.
        if (activity.getTopFragment() instanceof OnStateCallback) {
            ((OnStateCallback) activity.getTopFragment()).openMapPage();
        }
    }

    /**
     * A type with no tab gets no badge; otherwise the index comes from indexOfBizType.
     */
    public void showBadge(BizType bizType) {
        // This check comes first because indexOfBizType returns 0 for a missing type and would
        // mark the wrong tab.
        if (!hasBizType(bizType)) {
            return;
        }
        int index = indexOfBizType(bizType);
        tabLayout.cl(index);
    }

    public void clearAllBadges() {
        // Visits each tab index from 0 to the layout's tab count minus 1.
        for (int i = 0, count = tabLayout.getTabCount(); i < count; i++) {
            tabLayout.cm(i);
        }
    }

    private void loadProcessingOrderBadges() {
        // Skipped when logged out. Badges are added without clearing first, unlike
        // refreshProcessingOrders.
        if (!PilotApp.getInstance().isLogin()) {
            return;
        }
        ProcessingOrderRequest request = new ProcessingOrderRequest();
        MapiClient.send(activity, request, new MapiCallback<HttpMapiResponse<ProcessingOrderResponse>>() {
            @Override
            public boolean onStart() {
                return false;
            }

            @Override
            public boolean onResponse(HttpMapiResponse<ProcessingOrderResponse> response) {
                ProcessingOrderResponse result = response.getContent();
                if (result != null) {
                    // A count above zero marks that type's tab; zero or less leaves it as is.
                    if (result.getUcarAmount() > 0) {
                        showBadge(BizType.BIZ_TYPE_UCAR);
                    }
                    if (result.getTcarAmount() > 0) {
                        showBadge(BizType.BIZ_TYPE_TCAR);
                    }
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean isParseError, Object error) {
                return false;
            }

            @Override
            public boolean onFinish() {
                return false;
            }
        });
    }

    public void refreshProcessingOrders() {
        // When logged out, all badges are cleared and no request is sent.
        if (!PilotApp.getInstance().isLogin()) {
            clearAllBadges();
            return;
        }
        ProcessingOrderRequest request = new ProcessingOrderRequest();
        MapiClient.send(activity, request, new MapiCallback<HttpMapiResponse<ProcessingOrderResponse>>() {
            @Override
            public boolean onStart() {
                return false;
            }

            @Override
            public boolean onResponse(HttpMapiResponse<ProcessingOrderResponse> response) {
                ProcessingOrderResponse result = response.getContent();
                // Cleared before re-adding so a type whose count fell to zero loses its badge;
                // this also happens when the content is null.
                clearAllBadges();
                if (result != null) {
                    if (result.getUcarAmount() > 0) {
                        showBadge(BizType.BIZ_TYPE_UCAR);
                    }
                    if (result.getTcarAmount() > 0) {
                        showBadge(BizType.BIZ_TYPE_TCAR);
                    }
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean isParseError, Object error) {
                return false;
            }

            @Override
            public boolean onFinish() {
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the tab bar button on a UCAR or TCAR tab toggles the bar; the top page is told the
        // new state, true for shown, and is cast to OnStateCallback without a check.
        if (v != null && v.getId() == R.id.home_tab_bar &&
                isSupportedBizType(getCurrentBizType())) {
            if (tabLayout.getVisibility() == View.VISIBLE) {
                setTabLayoutVisible(View.GONE);
                ((OnStateCallback) activity.getTopFragment()).onResult(false);
            } else {
                setTabLayoutVisible(View.VISIBLE);
                ((OnStateCallback) activity.getTopFragment()).onResult(true);
            }
        }
    }

    /**
     * 重新加载定位
     */
    public void onLocationRetry() {
        // Reruns the whole location flow; onCityChanged skips the open-business query when the
        // city id has not changed.
        requestLocation();
    }

    /**
     * 收到切换消息：派单页或其他业务页
     *
     * @param params 附加参数
     */
    public void onEventMainThread(BizJumpParams params) {
        // EventBus calls this on the main thread. TODISPATCH opens a dispatch page for TCAR or
        // UCAR in mode 3; OTHERBIZ uses bizCode as the target mode for switchTo.
        if (params == null) {
            return;
        }
        BaseFragment fragment = null;
        switch (params.transferType) {
            case TODISPATCH:
                //切换到派单页面
                if (params.bizType.equals(BizType.BIZ_TYPE_TCAR)) {
                    fragment = new TCarDispatchFragement();
                } else if (params.bizType.equals(BizType.BIZ_TYPE_UCAR)) {
                    fragment = new DispatchFragment();
                }
                showFragment(fragment, params.bundle);
                break;
            case OTHERBIZ:
                switchTo(params.bizCode, params.bizType, params.bundle);
                break;
            default:
                break;
        }
    }

    /**
     * 刷新进行中订单的角标
     */
    public void onEventMainThread(OrderCancelTask task) {
        if (task != null) {
            // Refreshes badges, which also clears them when logged out.
            refreshProcessingOrders();
        }
    }

    /**
     * 处理跟随tab栏显隐的view
     *
     * @param wrapper 持有的view
     */
    public void onEventMainThread(ViewWrapper wrapper) {
        if (wrapper != null && wrapper.view != null) {
            // Copies the tab bar's visibility onto the given view once, at the moment the event
            // arrives.
            if (tabLayout.getVisibility() == View.VISIBLE) {
                wrapper.view.setVisibility(View.VISIBLE);
            } else {
                wrapper.view.setVisibility(View.GONE);
            }
        }
    }

    public void updateForMode(int mode) {
        // Modes other than 1, 2 and 3 change nothing.
        if (mode == 1) {
            // 切换为正常模式，显示tab bar，隐藏tab bar back button
            setTabLayoutVisible(View.VISIBLE);
            tabBarButton.setVisibility(View.GONE);
        } else if (mode == 2) {
            //切换为确认模式，隐藏tab bar，显示tab bar back button
            setTabLayoutVisible(View.GONE);
            tabBarButton.setVisibility(View.VISIBLE);
        } else if (mode == 3) {
            setTabLayoutVisible(View.GONE);
            tabBarButton.setVisibility(View.GONE);
        }
    }

    public void updateForModeOnExit(int mode) {
        // Only leaving mode 1 restores the bar; other modes leave it as is.
        if (mode == 1) {
            //恢复TAB
            setTabLayoutVisible(View.VISIBLE);
            //恢复tabBarButton
            tabBarButton.setVisibility(View.GONE);
        }
    }

    public void onCityChanged(final BaseCityInfo cityInfo) {
        // A null city or one with the same cityId stops here, so repeated lookups for one city
        // send no request.
        if (cityInfo == null) {
            return;
        }
        if (StringUtils2.isEqual(this.cityInfo.cityId, cityInfo.cityId)) {
            return;
        }
        // Stored before the request is sent, so later calls compare against this city even if the
        // request fails.
        this.cityInfo = cityInfo;
        CheckOpenBusinessRequest request = new CheckOpenBusinessRequest(activity);
        request.setCityId(cityInfo.cityId);
        HttpRequester.send(request, new MapiCallback<HttpMapiResponse<CheckOpenBusinessResponse>>() {
            @Override
            public boolean onResponse(HttpMapiResponse<CheckOpenBusinessResponse> response) {
                CheckOpenBusinessResponse result = response.getContent();
                if (result != null) {
                    ArrayList<BusinessTypeItem> list = result.getBusinessTypeList();
                    // Tabs are rebuilt and then TCAR is restored if UCAR is gone; null content or
                    // a failed request leaves the tabs unchanged.
                    updateTabs(list);
                    restoreTcarIfNeeded();
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean isParseError, Object error) {
                return false;
            }
        });
    }
}
