/*
 * Runs the home screen: a map view, a left drawer holding the user fragment, a fragment layer
 * above the map, and an overlay that lists missing permissions. onCreate must set up the map
 * container first, then the views, then the permission flow, because the permission code writes to
 * the overlay views that initViews looks up. Four presenters are created lazily, each attached
 * with this activity as its view, and they call back through the interface methods to update title
 * badges, drawer lock and the drawer fragment. Lifecycle callbacks are forwarded to the map and
 * overlay singletons, which onDestroy frees, and EventBus delivers upgrade and flag events on the
 * main thread.
 */
package com.ixratia.home.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.home.widget.HomeTitleView;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.businesscomponent.biz.map.MapContainer;
import com.lorvalix.businesscomponent.biz.map.widget.CenterMarkView;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.sdk.util.snackbar.SnackBarEvent;
import com.lorvalix.utcar.ucar.book.fragment.UCarPickFragment;
import com.lorvalix.utcar.usercenter.myuser.MyUserHomeFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.PermissionHelper;
import unnamed.PermissionCallback;
import unnamed.IndexBannerPresenter;
import unnamed.MallPromotionPresenter;
import unnamed.HomePopupPresenter;
import unnamed.MainPresenter;
import unnamed.HomeMenuItem;
import unnamed.HomeTabManager;
import unnamed.PopupToggleView;
import unnamed.DualToggleView;
import unnamed.ContentView;
import unnamed.LoadingView;
import unnamed.BaseConfig;
import unnamed.MapFlagManager;
import unnamed.DialogInfo;
import unnamed.MapOverlayManager;
import unnamed.MapServiceHolder;
import unnamed.MapLocationState;
import unnamed.DeviceInfoReporter;
import unnamed.PromotionManager;
import unnamed.UpgradeEvent;
import com.orhanobut.logger.Logger;
import unnamed.ConnectivityUtils;
import unnamed.PermissionSnackBarUtils;
import unnamed.FlagState;
import de.greenrobot.event.EventBus;
import unnamed.CarGroupIconCache;

/**
 * Implements one view interface per presenter type, so each lazily created presenter can call back
 * into this activity.
 */
public class MainActivity extends BaseActivity implements PopupToggleView<IndexBannerPresenter>,
        DualToggleView<MallPromotionPresenter>, ContentView<HomePopupPresenter>, LoadingView<MainPresenter> {

    private DrawerLayout mDrawerLayout;//侧边栏控件
    /**
     * Created once in initViews and placed in the left drawer container; callbacks null-check it
     * because presenters may call them before initViews has run.
     */
    private MyUserHomeFragment myUserFragment = null;//抽屉中的Fragment
    private HomeTitleView titleView;
    private ViewGroup leftContainer;//抽屉的container
    private RelativeLayout mapContent;
    /**
     * Handed to MapOverlayManager in initMapContainer, together with mapContent as the anchor
     * view.
     */
    private CenterMarkView centerMarker;

    /**
     * Android6.0要手动申请的权限
     */
    private static final String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,//读取手机状态权限
            Manifest.permission.ACCESS_COARSE_LOCATION,//定位权限
            Manifest.permission.ACCESS_FINE_LOCATION,//定位权限
            Manifest.permission.READ_EXTERNAL_STORAGE,//读sd卡权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE//写sd卡权限
    };

    ///////////////////////////////////////////////
    /////////////权限提示UI/////////////
    private FrameLayout permissionsView; //提示框布局
    /**
     * Filled by a PermissionAdapter with one row per missing permission group; its parent
     * permissionsView is shown while the system request is pending.
     */
    private ListView permissionsListView;
    ///////////////////////////////////////////////

    private ArrayList<HomeMenuItem> listItems = new ArrayList<>();

    /**
     * Each presenter field is null until its getter runs; the getters are the only place
     * presenters are created.
     */
    private MainPresenter mainPresenter = null;
    private HomePopupPresenter presenter = null;
    private IndexBannerPresenter userPresenter = null;
    private MallPromotionPresenter mapPresenter = null;

    private HomeTabManager startupManager;

    /**
     * Creates the presenter and attaches this activity on first call, then returns the same
     * instance. onDestroy also goes through this getter, so it can create a presenter even if none
     * existed.
     */
    public MainPresenter getMainPresenter() {
        if (mainPresenter == null) {
            mainPresenter = new MainPresenter<>(this);
            mainPresenter.attachView(this);
        }
        return mainPresenter;
    }

    /**
     * Returns the HomePopupPresenter, created lazily; it shows the home popups and also receives
     * every activity result.
     */
    public HomePopupPresenter getOrderPresenter() {
        if (presenter == null) {
            presenter = new HomePopupPresenter<>(this);
            presenter.attachView(this);
        }
        return presenter;
    }

    /**
     * Lazily created presenter that requests the index banner on resume and whenever
     * setFooterVisible runs.
     */
    public IndexBannerPresenter getUserPresenter() {
        if (userPresenter == null) {
            userPresenter = new IndexBannerPresenter<>(this);
            userPresenter.attachView(this);
        }
        return userPresenter;
    }

    /**
     * Lazily created presenter whose promotion load is started at the end of onCreate.
     */
    public MallPromotionPresenter getMapPresenter() {
        if (mapPresenter == null) {
            mapPresenter = new MallPromotionPresenter<>(this);
            mapPresenter.attachView(this);
        }
        return mapPresenter;
    }

    /**
     * Activity创建回调
     *
     * @param savedInstanceState 保存的状态
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before the location service is used, because it passes savedInstanceState to
        // the service's initialize call and adds the service's map view to the layout.
        initMapContainer(savedInstanceState);
        initViews();
        // Needs initViews to have run first: with the permission check enabled, requestPermissions
        // writes to permissionsListView and permissionsView, which would still be null otherwise.
        initPermissionFlow();
        getMainPresenter().initBaseActivity();
        getMainPresenter().registerReceivers();
        getMainPresenter().handleIntent(getIntent());
        getMainPresenter().refreshLocation();
        getMainPresenter().uploadImei();
        getOrderPresenter().showPopups();

        MapFlagManager.getInstance().loadMapFlag();

        // Promotions and their caches are cleared before the load, so entries left in the
        // singleton from an earlier activity instance are not shown again.
        PromotionManager.getInstance().clearPromotions();
        PromotionManager.getInstance().clearPromotionCaches();
        PromotionManager.getInstance().loadPromotions(true);
        MapOverlayManager.getInstance().getPromotionCache().loadFirstPromotionImage();
        MapOverlayManager.getInstance().getPromotionCache().loadSecondPromotionImage();
        CarGroupIconCache.getInstance().loadCarGroupIcons();
        getMapPresenter().loadPromotion();
        // The guard keeps this instance from being registered twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The gray-screen switch comes straight from BaseConfig; nothing in this class changes it.
     */
    @Override
    public boolean showGrayScreen() {
        return BaseConfig.getInstance().getShowMainGrayScreen();
    }

    /**
     * Activity新消息回调
     *
     * @param intent 意图
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getMainPresenter().onNewIntent(intent);
    }

    /**
     * Activity销毁回调
     */
    @Override
    public void onDestroy() {
        // Tears down the shared singletons before super.onDestroy: location updates stop before
        // MapServiceHolder is freed, and HomeTabManager.clear acts on the same instance that init
        // stored in startupManager.
        Logger.d("MainActivity onDestroy");
        MapLocationState.clearInstance();
        getMainPresenter().unregisterReceivers();
        MapServiceHolder.getInstance().getLocationService().stopLocation();
        MapServiceHolder.getInstance().getSearchService().onDestroy();
        MapServiceHolder.getInstance().getRouteService().destroy();
        MapServiceHolder.getInstance().free();
        MapOverlayManager.getInstance().free();
        HomeTabManager.getInstance().clear();

        CarGroupIconCache.getInstance().clear();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pauses location, stops route updates and pauses the move detector; onResume undoes each
        // of these steps.
        Logger.d("MainActivity onPause");
        MapServiceHolder.getInstance().getLocationService().onPause();
        MapServiceHolder.getInstance().getRouteService().onStop();
        MapOverlayManager.getInstance().getMoveDetector().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d("MainActivity onResume");
        // Restarts location, route updates and the move detector, then re-requests the index
        // banner and reloads the pick screen if it is the top fragment.
        getMainPresenter().onResume();
        MapServiceHolder.getInstance().getLocationService().onResume();
        MapServiceHolder.getInstance().getRouteService().onCreate();
        MapOverlayManager.getInstance().getMoveDetector().onResume();
        getUserPresenter().requestIndexBanner();
        refreshPickFragment();
    }

    /**
     * Only a UCarPickFragment in main_layer_layout is reloaded; any other top fragment, or none,
     * leaves the screen as it is.
     */
    private void refreshPickFragment() {
        if (getTopFragment() != null) {
            if (getTopFragment() instanceof UCarPickFragment) {
                ((UCarPickFragment) getTopFragment()).loadData();
            }
        }
    }

    /**
     * 保存状态
     *
     * @param outState 输出状态
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The location service writes its state into the same bundle that initMapContainer passes
        // back to it when the activity is recreated.
        MapServiceHolder.getInstance().getLocationService().onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both presenters receive every result unfiltered, so each one must check the request
        // codes itself.
        getMainPresenter().onActivityResult(requestCode, resultCode, data);
        getOrderPresenter().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * On API 33 and above the permission request is started before init; on lower levels init runs
     * first and the request follows it.
     */
    private void initPermissionFlow() {
        // API 33及以上先申请权限再初始化，否则先初始化再申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissions();
            init();
        } else {
            init();
            requestPermissions();
        }
    }

    /**
     * 权限检查
     */
    private void requestPermissions() {
        // With the main permission check switched off, only the two location permissions are
        // checked, and a missing one produces a snackbar event instead of a system request. Below
        // API 23 both branches return early, because permissions are granted at install time
        // there.
        if (!BaseConfig.getInstance().getMainCheckPermissions()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return;
            }
            /**
             * 定位权限
             */
            if (!PermissionHelper.isPermissionGranted(Sdk.getApplication(), permissions[1])
                    || !PermissionHelper.isPermissionGranted(Sdk.getApplication(), permissions[2])) {
                PermissionSnackBarUtils.handleEvent(new SnackBarEvent(1, true));
            }
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return;
            }

            // Builds one DialogInfo per missing group: phone state at index 0, location when
            // either index 1 or 2 is missing, and storage when read storage at index 3 is missing.
            // Example: if only fine location is denied, the list holds a single location entry and
            // the overlay shows one row.
            ArrayList<DialogInfo> dialogInfoList = new ArrayList<>();
            PermissionHelper permissionHelper = new PermissionHelper();

            /**
             * 读取手机状态的权限引导
             */
            if (!PermissionHelper.isPermissionGranted(Sdk.getApplication(), permissions[0])) {
                dialogInfoList.add(new DialogInfo(getString(R.string.permission_read_phone_state_title),
                        getString(R.string.permission_read_phone_state_message)));
            }

            /**
             * 定位权限的引导
             */
            if (!PermissionHelper.isPermissionGranted(Sdk.getApplication(), permissions[1])
                    || !PermissionHelper.isPermissionGranted(Sdk.getApplication(), permissions[2])) {
                dialogInfoList.add(new DialogInfo(getString(R.string.permission_location_title),
                        getString(R.string.permission_location_message)));
            }

            /**
             * sd卡的权限引导
             */
            if (!PermissionHelper.isPermissionGranted(Sdk.getApplication(), permissions[3])) {
                dialogInfoList.add(new DialogInfo(getString(R.string.permission_write_sdcard_title),
                        getString(R.string.permission_write_sdcard_message)));
            }

            /**
             * 显示自定义权限列表
             */
            if (!dialogInfoList.isEmpty()) {
                // The overlay is shown only when at least one group is missing; with an empty list
                // it stays hidden.
                PermissionAdapter permissionAdapter = new PermissionAdapter();
                permissionAdapter.setData(dialogInfoList);
                permissionsListView.setAdapter(permissionAdapter);
                permissionsView.setVisibility(View.VISIBLE);
            }

            /**
             * 申请权限
             */
            permissionHelper.requestPermissions(Sdk.getApplication(), permissions, new unnamed.PermissionCallback() {
                @Override
                public void onPermissionResult(boolean granted) {
                    permissionsView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * 初始化View
     */
    private void initViews() {
        // The decor background is made transparent so the map layers below can show through.
        getWindow().getDecorView().setBackgroundColor(
                getResources().getColor(R.color.transparent));

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerLayout.setDrawerShadow(R.color.myuser_button_selector_down, GravityCompat.START);
        // Opening the drawer triggers a network check and a user detail load through
        // DrawerListenerImpl.
        mDrawerLayout.setDrawerListener(new DrawerListenerImpl());
        mDrawerLayout.setScrimColor(ContextCompat.getColor(context, R.color.color_3a000000));
        leftContainer = (ViewGroup) findViewById(R.id.activity_main_left);
        titleView = (HomeTitleView) findViewById(R.id.fragment_title_stub);
        // The drawer fragment is created only when the field is still null, so repeated calls
        // reuse the same instance.
        if (myUserFragment == null) {
            myUserFragment = new MyUserHomeFragment();
        }

        ///////////////////////////////////////////////
        /////////////权限提示UI/////////////
        permissionsView = (FrameLayout) findViewById(R.id.permissions_view);
        permissionsListView = (ListView) findViewById(R.id.permissions_listView);
        ///////////////////////////////////////////////

        replaceFragment(R.id.activity_main_left, myUserFragment);
    }

    private void initMapContainer(Bundle savedInstanceState) {
        mapContent = (RelativeLayout) findViewById(R.id.map_content);
        centerMarker = (CenterMarkView) findViewById(R.id.center_marker);
        ViewGroup mapLayout = (ViewGroup) findViewById(R.id.map_layout);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mapContent.getLayoutParams();
        // A negative top margin moves the map content up by mapTopOffset. Example: with an offset
        // of 120 pixels the margin is -120, so the top 120 pixels sit above the container.
        layoutParams.topMargin = MapContainer.mapTopOffset * -1;
        mapContent.setLayoutParams(layoutParams);
        // initialize has to run before getView, because the view added to map_layout comes from
        // the initialized service.
        MapServiceHolder.getInstance().getLocationService().initialize(this, savedInstanceState);
        mapLayout.addView(MapServiceHolder.getInstance().getLocationService().getView());
        MapOverlayManager.getInstance().setCenterMarkView(centerMarker);
        MapOverlayManager.getInstance().setAnchorView(mapContent);
    }

    private void init() {
        // The device info upload is controlled by a config flag; the tab manager singleton is
        // always initialized with this activity.
        if (BaseConfig.getInstance().getDeviceInfoUpload()) {
            DeviceInfoReporter.getInstance().uploadDeviceInfo();
        }

        startupManager = HomeTabManager.getInstance();
        startupManager.init(this);
    }

    /**
     * 打开抽屉
     */
    public void openDrawer() {
        // Does nothing before initViews has run or when the drawer is already open.
        if (mDrawerLayout == null || mDrawerLayout.isDrawerOpen(leftContainer)) {
            return;
        }
        mDrawerLayout.openDrawer(leftContainer);
    }

    /**
     * 关闭抽屉
     */
    @Override
    public void setHeaderVisible(boolean animated) {
        // Closes the start drawer only when it is open; the animated flag is passed straight
        // through to closeDrawer.
        if (mDrawerLayout == null || !mDrawerLayout.isDrawerOpen(leftContainer)) {
            return;
        }
        mDrawerLayout.closeDrawer(GravityCompat.START, animated);
    }

    /**
     * 带切换动画替换根Fragment
     *
     * @param containerViewId 未使用
     * @param requestFragment 要显示的Fragment
     * @param enter           进入动画
     * @param exit            退出动画
     */
    public void replaceRootFragment2(int containerViewId, BaseFragment requestFragment, int enter, int exit) {
        // containerViewId is not used; the root fragment is always replaced through
        // replaceRootFragmentWithAnim.
        replaceRootFragmentWithAnim(requestFragment, enter, exit);
    }

    @Override
    public void onBackPressed() {
        // Fragments get the back press first. If none of them handles it, an open drawer is closed
        // with animation, and only otherwise does the presenter handle the press.
        if (!deliverBackPressed()) {
            // 抽屉打开时，关闭抽屉而不是退出Activity
            if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(this.findViewById(R.id.activity_main_left))) {
                setHeaderVisible(true);
                return;
            }
            getMainPresenter().handleBackPress();
        }
    }

    /**
     * Returns the HomeTabManager stored by init, which is null until init has run.
     */
    public HomeTabManager getPermissionManager() {
        return startupManager;
    }

    /**
     * EventBus运行升级事件
     *
     * @param upgradeEvent 升级事件
     */
    public void onEventMainThread(UpgradeEvent upgradeEvent) {
        // The upgrade event's resultCode is used as the delay in milliseconds before the app exits
        // and the activity finishes. Example: a resultCode of 500 runs the exit half a second
        // later. The Handler is bound to the main thread because this handler runs there.
        if (upgradeEvent != null && upgradeEvent.installed) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getMainPresenter().exitApp(MainActivity.this);
                    MainActivity.this.finish();
                }
            }, upgradeEvent.resultCode);
        }
    }

    /**
     * A non-null flag state is passed through to setFooterVisible, which refreshes the drawer
     * fragment and the banner.
     */
    public void onEventMainThread(FlagState flagState) {
        if (null != flagState) {
            setFooterVisible(flagState.enabled);
        }
    }

    @Override
    public int[] setFragmentContainerIds() {
        // main_layer_layout is the only fragment container, and getTopFragment reads from the same
        // id.
        return new int[]{R.id.main_layer_layout};
    }

    public void setTitleType(int titleType) {
        titleView.setLevel(titleType);
    }

    /**
     * Sets the text of the confirm_title view inside the title bar; this needs initViews to have
     * run first.
     */
    public void setConfirmTitle(String title) {
        ((TextView) titleView.findViewById(R.id.confirm_title)).setText(title);
    }

    /**
     * 解锁抽屉
     */
    @Override
    public void onShow() {
        // Unlocks the drawer so it can be swiped open again after onHide locked it closed.
        if (mDrawerLayout != null) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    /**
     * 锁定抽屉为关闭状态
     */
    @Override
    public void onHide() {
        if (mDrawerLayout != null) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    @Override
    public void setFooterVisible(boolean visible) {
        // Marks the drawer fragment and rebuilds its function bars. The banner request is sent
        // even when the fragment is null.
        if (myUserFragment != null) {
            myUserFragment.setNeedsRefresh(visible);
            myUserFragment.refreshFunctionBars();
        }
        getUserPresenter().requestIndexBanner();
    }

    @Override
    public void onLoadStart() {
        // onLoadStart clears the drawer's user detail and onLoadEnd loads it again, so the user
        // data is refreshed around a load.
        if (myUserFragment != null) {
            myUserFragment.getPresenter().clearUserDetail();
        }
    }

    @Override
    public void onLoadEnd() {
        if (myUserFragment != null) {
            myUserFragment.getPresenter().loadUserDetail();
        }
    }

    @Override
    public void setVisible(boolean visible) {
        // Each of these three callbacks sets a single title-bar badge or visibility and does
        // nothing before titleView has been looked up.
        if (titleView != null) {
            titleView.setMineHasMsg(visible);
        }
    }

    @Override
    public void setTopVisible(boolean visible) {
        if (titleView != null) {
            titleView.setGiftVisible(visible);
        }
    }

    @Override
    public void setBottomVisible(boolean show) {
        if (titleView != null) {
            titleView.setGiftHasMsg(show);
        }
    }

    @Override
    public BaseFragment getTopFragment() {
        // Returns null when the fragment manager is missing, the container is empty, or the top
        // fragment is not a BaseFragment.
        if (manager != null) {
            Fragment fragment = manager.findFragmentById(R.id.main_layer_layout);
            if (fragment instanceof BaseFragment) {
                return (BaseFragment) fragment;
            }
        }
        return null;
    }

    @Override
    public void onNetworkDlgDismiss() {

    }

    /**
     * Its constructor is private, so it can only be created inside this activity.
     */
    public class DrawerListenerImpl implements DrawerLayout.DrawerListener {

        private DrawerListenerImpl() {
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            // When the network is down, a toast is shown and the user detail is not loaded.
            if (!ConnectivityUtils.isNetworkConnected()) {
                showToast(context.getString(R.string.network_response_error));
                return;
            }
            myUserFragment.getPresenter().loadUserDetail();
        }

        @Override
        public void onDrawerClosed(View drawerView) {
        }

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {

        }

        @Override
        public void onDrawerStateChanged(int newState) {
        }
    }

    ///////////////////////////////////////////////
    /////////////权限提示UI/////////////

    public class PermissionAdapter extends BaseAdapter {
        /**
         * setData replaces this list reference with the caller's list instead of copying it, so
         * later changes to that list show up in the adapter.
         */
        public List<DialogInfo> items = new ArrayList<>();

        private PermissionAdapter() {
        }

        @Override
        public Object getItem(int position) {
            return getPermissionItem(position);
        }

        public void setData(@NonNull List<DialogInfo> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        public DialogInfo getPermissionItem(int position) {
            return items.get(position);
        }

        @Override
        public
        @NonNull
        View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // A new row is inflated on every call and filled with the item's title and message.
            View contentView = LayoutInflater.from(MainActivity.this).inflate(R.layout.permission_item, null);
            DialogInfo item = getPermissionItem(position);
            TextView title = (TextView) contentView.findViewById(R.id.title);
            TextView message = (TextView) contentView.findViewById(R.id.message);
            title.setText(item.title);
            message.setText(item.message);
            return contentView;
        }

        @Override
        public long getItemId(int position) {
            // The item id is the position itself; no stable id is kept per permission.
            return position;
        }
    }
    /////////////权限提示UI-END/////////////
    ///////////////////////////////////////////////
}
