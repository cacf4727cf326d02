/*
 * Drives the main screen for a LoadingView: it reacts to new intents and activity results,
 * registers broadcast receivers, handles back presses and app exit, and uploads the start city at
 * most once successfully per presenter. A new intent goes through onNewIntent. That method either
 * forces BizType.BIZ_TYPE_UCAR and opens login, or, when isCityReady is false, lets dispatchGoHome
 * read goHomeType and pick a tab, an order bundle, city location or the default map.
 * initBaseActivity should run first, because it caches the activity that onResume,
 * showPickFragment, showDefaultMap and handleBackPress use. Location refreshes share one
 * AppStartManager, created lazily.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.ixratia.assistant.activity.AssistantHomeActivity;
import com.ixratia.home.activity.MainActivity;
import com.ixratia.home.mapi.upLoadCityId.UpLoadCityIdRequest;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.businesscomponent.biz.szmapserver.SZZCMapLBSService;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.businesscomponent.promotion.dto.PromotionDto;
import com.lorvalix.businesscomponent.router.bizconstants.BizType;
import com.lorvalix.utcar.core.map.MapInfo;
import com.lorvalix.utcar.ucar.book.fragment.UCarPickFragment;
import com.lorvalix.utcar.ucar.book.mode.UCarOrderInfo;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainPresenter<V extends LoadingView> extends BasePresenter<V> {

    /**
     * Captured in the constructor; its login state decides branches in onResume and
     * onActivityResult.
     */
    private PilotApp app = null;

    /**
     * Created by initBaseActivity or on demand by refreshLocation, so refreshLocation works even
     * if initBaseActivity never ran.
     */
    private AppStartManager locationRefresher = null;

    /**
     * Time of the last back press that showed the toast. It starts at 0, so the first press always
     * shows the toast.
     */
    private long lastBackPressTime;

    /**
     * Built lazily by isCityReady from the attached view.
     */
    private ActivityTransferHelper cityChecker;

    /**
     * Set only by initBaseActivity when the view is attached and the context is a BaseActivity,
     * and null otherwise.
     */
    private BaseActivity baseActivity;

    public MainPresenter(Activity activity) {
        super(activity);
        app = PilotApp.getInstance();
    }

    public void  initBaseActivity() {
        initLocationRefresher(mContext);
        if(isViewAttached() && mContext instanceof BaseActivity){
            baseActivity = (BaseActivity)mContext;
        }
    }

    /**
     * The context parameter is not used; the refresher only receives this presenter.
     */
    private void initLocationRefresher(Context mContext) {
        locationRefresher = new AppStartManager(this);
    }

    /**
     * The message receiver is always registered. The connectivity receiver is registered only when
     * the device is offline at this moment, and it removes itself once the network returns.
     */
    public void registerReceivers() {
        //如果有新信息，更新菜单
        IntentFilter newMsgFilter = new IntentFilter("com.ixratia.ACTION_RECEIVE_NEWMSG");
        mContext.registerReceiver(messageReceiver, newMsgFilter);

        if(!ConnectivityUtils.isNetworkConnected()) {
            IntentFilter networkConnectFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            mContext.registerReceiver(connectivityReceiver, networkConnectFilter);
        }
    }

    public void unregisterReceivers() {
        // Both receivers are non-null fields, so both unregister calls run. An
        // IllegalArgumentException from either one ends the method after it is caught, for example
        // for a connectivity receiver that was never registered or already removed itself. If it
        // comes from the message receiver, the connectivity call is not reached.
        try {
            if (messageReceiver != null) {
                mContext.unregisterReceiver(messageReceiver);
            }
            if (connectivityReceiver != null) {
                mContext.unregisterReceiver(connectivityReceiver);
            }
        }catch (IllegalArgumentException e) {
            if(e.getMessage().contains("Receiver not registered"))
                return;
        }
    }

    public boolean isCityReady() {

        // The checker is created only once, from a BaseActivity view. Each call asks it to consume
        // a transfer jump and returns that result.
        if(cityChecker == null && getView() instanceof BaseActivity) {
            cityChecker  = new ActivityTransferHelper((BaseActivity)getView());
        }
        return cityChecker.consumeTransferJump();
    }

    /**
     * Set only in the success callback. A failed upload leaves it false, so the next call, for
     * instance from onNewIntent, sends again. After one success, later calls return early.
     */
    private boolean cityUploaded = false;
    /**
     * 上传cityid
     */
    public void uploadCityId(){
        // No request is sent when logged out or when the start city or its id is missing.
        if(!PilotApp.getInstance().isLogin()){
            return;
        }
        BaseCityInfo cityInfo = PilotApp.getInstance().getStartCity();
        if(cityInfo==null||StringUtils2.isEmpty(cityInfo.cityId)){
            return;
        }

        if(cityUploaded) {
            return;
        }

        // mContext must also be an AndroidContextProvider for this cast to hold.
        UpLoadCityIdRequest request = new UpLoadCityIdRequest((AndroidContextProvider) mContext);
        request.cityId = cityInfo.cityId;
        HttpRequester.send(request, new MapiCallback<HttpMapiResponse<String>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<String> response) {
                cityUploaded = true;
                return false;
            }

            @Override
            public boolean onFinish() {
                return false;
            }

            @Override
            public boolean onFailure(boolean isShowMsg, Object errorObject) {
                return false;
            }
        });
    }

    public void handleIntent(Intent intent) {
        if(intent == null) {
            return;
        }

        // skipFlag 1 opens an in-app URL. Any other value, including the default -1 when the extra
        // is absent, tries the web page extras instead.
        int actionType = intent.getIntExtra("skipFlag", -1);
        if(actionType == 1){
            openInnerUrl(intent.getStringExtra("skipinnerUrl"));
        } else {
            String weburl = intent.getStringExtra("forwardurl");
            String title = intent.getStringExtra("title");
            ArrayList mshareList = intent.getParcelableArrayListExtra("shareList");
            boolean isShowshare = intent.getBooleanExtra("isShowShare", false);

            // A page opens only for a non-empty forwardurl while the view is attached; title,
            // share list and share flag are passed on unchanged.
            if(weburl != null && !TextUtils.isEmpty(weburl) && isViewAttached()) {
                openWebPage(weburl, title, mshareList, isShowshare);
            }
        }
    }

    private void openInnerUrl(String innerUrl){
        if(innerUrl != null && isViewAttached() && getView() instanceof Activity) {
            Activity activity = (Activity) getView();
            // The URL travels as the intent data under the action adjumpinner, so whichever
            // activity filters that action handles it.
            Intent intent = new Intent("adjumpinner", Uri.parse(innerUrl));
            activity.startActivity(intent);
        }
    }

    private void openWebPage(String weburl, String title, List mshareList, boolean isShowshare) {
        if(isViewAttached() && getView() instanceof Activity) {
            Activity activity = (Activity) getView();
            Intent intent = new Intent(activity, CommonWebActivity.class);
            intent.putExtra("forwardurl", weburl);
            intent.putExtra("title", title);
            intent.putParcelableArrayListExtra("shareList", (ArrayList) mshareList);
            intent.putExtra("isShowShare", isShowshare);
            activity.startActivity(intent);

            // The event is recorded only after the web activity has been started.
            Analytics.getInstance().recordSimpleEvent(activity, "H_start_gg");
        }
    }

    public void refreshLocation() {
        if(locationRefresher == null) {
            locationRefresher = new AppStartManager(this);
        }
        locationRefresher.requestAppStart();
    }

    public void  onResume() {
        // A logged-out user gets the loading view hidden on every resume.
        if(app != null && !app.isLogin() && isViewAttached()) {
            ((LoadingView)getView()).onHide();
        }
        // Coupon redemption is posted on the MainActivity handler to run 500 ms later, not during
        // resume.
        if(baseActivity instanceof MainActivity){
            ((MainActivity) baseActivity).handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RedeemCouponHelper.tryRedeemCoupon(baseActivity);
                }
            }, 500);
        }

    }

    public void onNewIntent(Intent intent) {
        Logger.d("MainActivity onNewIntent");
        // This runs first, so every new intent retries the city upload until one succeeds.
        uploadCityId();
        // The new intent is stored on the activity so that dispatchGoHome, which reads getIntent,
        // sees it; the header is then hidden.
        if(isViewAttached()) {
            ((BaseActivity)getView()).setIntent(intent);
            ((LoadingView)getView()).setHeaderVisible(false);
        }

        //New Intent contains gotologin, show login dialog
        if(intent != null && intent.getBooleanExtra("gotologin", false) && isViewAttached()) {
            // 强制跳转回首页
            switchBizType(BizType.BIZ_TYPE_UCAR);
            // 跳转到登录页
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Login opens 500 ms after the switch to BizType.BIZ_TYPE_UCAR was requested.
                    openLogin();
                }
            }, 500);

            // Login intents skip the city check and dispatchGoHome.
            return;
        }

        Logger.d("MainActivity onNewIntent");
        if(isViewAttached()) {
            // dispatchGoHome runs only when isCityReady returns false.
            boolean cityReady = isCityReady();
            if(!cityReady) {
                dispatchGoHome();
            }
        }
    }

    public void switchBizType(BizType type) {
        // Always uses route type 1 with a MapInfo of type 0 under mapOperateInfo; only the BizType
        // varies. mContext must be a MainActivity for the cast below.
        Bundle bundle = new Bundle();
        MapInfo mapInfo=new MapInfo();
        mapInfo.type = 0;
        bundle.putSerializable("mapOperateInfo",mapInfo);

        ((MainActivity)mContext).getPermissionManager().switchTo(1, type , bundle);
    }

    private void dispatchGoHome() {
        if(mContext == null || !(mContext instanceof Activity)) {
            return;
        }

        // Reads the activity's current intent, which onNewIntent replaced with the newest one.
        // goHomeType defaults to 0 and is checked in a fixed order. For example, 2 switches to
        // BizType.BIZ_TYPE_TCAR, and 0 with fromEntUseCarApply false falls through to
        // showDefaultMap.
        Intent intent = ((Activity)mContext).getIntent();
        if(intent != null && isViewAttached()) {
            if (intent.getIntExtra("goHomeType", 0) == 3) {
                // Types 3 and 5 share one path: the order_info bundle is passed as the bundle for
                // route type 2 on BizType.BIZ_TYPE_UCAR. The bundle is dereferenced directly, so
                // it must be present for these types.
                Bundle orderBundle = intent.getBundleExtra("order_info");
                UCarOrderInfo orderInfo = (UCarOrderInfo) orderBundle.getSerializable("orderInformation");
                orderBundle.putSerializable("orderInformation", orderInfo);
                ((MainActivity)mContext).getPermissionManager().switchTo(2, BizType.BIZ_TYPE_UCAR, orderBundle);

            } else if (intent.getIntExtra("goHomeType", 0) == 5) {
                Bundle orderBundle = intent.getBundleExtra("order_info");
                UCarOrderInfo orderInfo = (UCarOrderInfo) orderBundle.getSerializable("orderInformation");
                orderBundle.putSerializable("orderInformation", orderInfo);
                ((MainActivity)mContext).getPermissionManager().switchTo(2, BizType.BIZ_TYPE_UCAR, orderBundle);
            }else if (intent.getIntExtra("goHomeType", 0) == 4) {
                switchBizType(BizType.BIZ_TYPE_UCAR);
            }else if (intent.getIntExtra("goHomeType", 0) == 2) {
                switchBizType(BizType.BIZ_TYPE_TCAR);
            } else if (intent.getIntExtra("goHomeType", 0) == 7) {
                switchBizType(BizType.BIZ_TYPE_RCAR);
            }else if (intent.getIntExtra("goHomeType", 0) == 6) {
                locateCity();
            } else if(intent.getBooleanExtra("fromEntUseCarApply", false)){
                showPickFragment(intent);
            }else {
                showDefaultMap();
            }
        }
    }

    /**
     * 企业用车申请跳转回来时，交给当前的 UCarPickFragment 处理
     */
    private void showPickFragment(Intent intent) {
        // Uses the cached baseActivity, so initBaseActivity must have set it. With no top fragment
        // the intent is dropped, and a top fragment of another type ignores it.
        if(baseActivity.getTopFragment() == null) {
            Log.d("BookFactory", "No PickFragment exist!");
            return;
        }

        if(baseActivity.getTopFragment() instanceof  UCarPickFragment) {
            ((UCarPickFragment)baseActivity.getTopFragment()).handleIntent(intent);
        }

    }

    private void showDefaultMap() {
        // The default map is switched in only when no fragment is on top, so an existing fragment
        // is never replaced. The bundle matches the one switchBizType builds.
        if((baseActivity instanceof MainActivity) &&(((MainActivity)baseActivity).getTopFragment() == null)) {
            Bundle bundle = new Bundle();
            MapInfo mapInfo=new MapInfo();
            mapInfo.type = 0;
            bundle.putSerializable("mapOperateInfo",mapInfo);

          ((MainActivity)baseActivity).getPermissionManager().switchTo(1, BizType.BIZ_TYPE_UCAR, bundle);
        }
    }

    private void openLogin() {
        if(isViewAttached() && getView() instanceof Activity) {
            Activity activity = (Activity)getView();
            LoginFlow.startVerify(activity, null);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Logger.d("MainActivity onActivityResult  requestCode ==" + requestCode);
        if(!isViewAttached()) {
            return;
        }

        // Successful results are handled only while the view is a MainActivity. Otherwise the
        // method returns before the 10173 check below.
        if(resultCode == Activity.RESULT_OK){
            if(!(getView() instanceof MainActivity)) {
                return;
            }

            MainActivity activity = (MainActivity)getView();
            switch (requestCode) {
                case 10011: {
                    refreshLocation();
                    break;
                }
                // Request 10012 on success and 10013 on cancel are handled the same way. A
                // logged-in user ends loading. A logged-out one restarts loading, hides the header
                // and the view, then refreshes location.
                case 10012:
                    if(app.isLogin()) {
                        if(isViewAttached()) {
                            ((LoadingView)getView()).onLoadEnd();
                        }
                    } else {
                        if(isViewAttached()) {
                            ((LoadingView)getView()).onLoadStart();
                            ((LoadingView)getView()).setHeaderVisible(false);
                            ((LoadingView)getView()).onHide();
                        }
                        refreshLocation();
                    }
                    break;
                case 10020:{
                    Logger.d("首页礼物推荐返回");
                    // The result carries a compare string and a PromotionDto, both handed to the
                    // map presenter; with no data nothing changes.
                    if(data!=null){
                        String certify_str=data.getStringExtra("compare_str");
                        PromotionDto resultDto= (PromotionDto) data.getSerializableExtra("promotion_dto");
                        activity.getMapPresenter().setPromotionDto(resultDto);
                        activity.getMapPresenter().saveVersionMap(certify_str);
                    }
                    break;
                }
                default:
                    break;
            }
        } else if(resultCode == Activity.RESULT_CANCELED){
            // Among cancelled results, only request 10013 gets a reaction.
            if(requestCode == 10013) {
                if(app.isLogin()) {
                    if(isViewAttached()) {
                        ((LoadingView)getView()).onLoadEnd();
                    }
                } else {
                    if(isViewAttached()) {
                        ((LoadingView)getView()).onLoadStart();
                        ((LoadingView)getView()).setHeaderVisible(false);
                        ((LoadingView)getView()).onHide();
                    }
                    refreshLocation();
                }
            }
        }

        // 首页当前标签为 0 时按开关清理选点地图或附近车辆
        if(requestCode == 10173 && HomeTabManager.getInstance().getMode() == 1
                && HomeTabManager.getInstance().getCurrentTab()==0){
            // This check runs for request 10173 whatever the result code, as long as the view was
            // attached and no earlier branch returned. The feature flag picks which presenter
            // clears its center mark.
            if(GatekeeperManager.isEnabled(FeatureKeys.PICK_MAP)){
                PickMapPresenter.getInstance().clearCenterMark();
            }else {
                UCarPickMapPresenter.getInstance().clearCenterMark();
            }

        }
    }

    public void handleBackPress(){
        // Back presses do nothing until initBaseActivity has cached an activity.
        if(baseActivity != null) {
            // A matched deep link exits on the first press, after the helper is released.
            if(SingletonHelper.getInstance().isDeepLinkMatched()) {
                SingletonHelper.getInstance().release();
                baseActivity.finish();
                exitApp(mContext);
                return;
            }
           //第一次按下回退键
            if(System.currentTimeMillis()-lastBackPressTime>2000){
                // Presses more than 2000 ms apart only show the toast and restart the window. For
                // example, a press 1500 ms after the toast finishes the activity, while one 2500
                // ms after shows the toast again.
                baseActivity.showToast(mContext.getString(R.string.please_press_again));
                lastBackPressTime=System.currentTimeMillis();
            }else{
                baseActivity.finish();
                exitApp(mContext);
            }
        }
    }

    public void exitApp(Context context) {
        // When the map flag has changed, the process is killed at once and the cleanup below is
        // skipped. Otherwise the process keeps running and only reporting, login state and the LBS
        // service are reset.
        if(MapFlagManager.getInstance().hasFlagChanged()) {
            android.os.Process.killProcess(android.os.Process.myPid());
            return;
        }
        MobclickAgent.onKillProcess(context);
        Analytics.getInstance().setReportEnabled(false);
        LoginFlow.clear();
        SZZCMapLBSService.getInstance().reset();
    }

    public void uploadImei() {
        // The IMEI is wrapped in a one-entry map and sent as a JSON event value.
        HashMap<String, String> params = new HashMap<>();
        params.put("imei", DeviceInfo.getImei());
        Analytics.getInstance().recordEventValue(mContext, "Android_IMEI", MonitorUtils.mapToJson(params));
    }


    public void  locateCity() {
        if (!isViewAttached()) {
            return;
        }
        if(!(getView() instanceof MainActivity)) {
            return;
        }
        MainActivity activity = (MainActivity)getView();

        // The compass is disabled for any attached MainActivity, logged in or not.
        MapServiceHolder.getInstance().getRouteService().getMapListener().setCompassEnabled(false);

        // A logged-in user gets the footer set from the new-message flag, order popups, the search
        // service resumed and the view shown.
        if(PilotApp.getInstance().isLogin()){
            ((LoadingView)getView()).setFooterVisible(PilotApp.hasNewMessage());
            activity.getOrderPresenter().showPopups();
            MapServiceHolder route = MapServiceHolder.getInstance();
            route.getSearchService().onResume();

            ((LoadingView) getView()).onShow();

        }
        // While no end city is known, a locating toast is shown.
        if(PilotApp.getInstance().getEndCity() == null) {
            activity.showToast(activity.getString(R.string.city_locating));
        }
    }

    /**
     * 开启用车助手
     */
    public void openAssistant() {
        // A logged-out user is sent to login instead, and this call does not open the assistant
        // afterwards.
        if(!PilotApp.getInstance().isLogin()){
            LoginFlow.startVerify(mContext, null);
            return;
        }
        Intent intent=new Intent(mContext, AssistantHomeActivity.class);
        mContext.startActivity(intent);
    }

    //广播以检测是否新信息动态
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The app-wide flag is set even with no view attached, so locateCity can show the
            // footer later.
            if(intent.getAction().equals("com.ixratia.ACTION_RECEIVE_NEWMSG")) {
                PilotApp.setNewMessage(true);
                if(isViewAttached())
                    ((LoadingView)getView()).setFooterVisible(true);
            }

        }
    };

    //广播以检测网络变化状态
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if(ConnectivityUtils.isNetworkConnected()) {
                    // Unregistering first makes this a one-shot receiver that reacts only to the
                    // first connected broadcast; unregisterReceivers later catches the resulting
                    // IllegalArgumentException.
                    mContext.unregisterReceiver(connectivityReceiver);
                    // After the refresh, a MainActivity context also reshows order popups and has
                    // its permission manager retry location.
                    refreshLocation();
                    if(mContext!=null&&mContext instanceof MainActivity){
                        ((MainActivity)mContext).getOrderPresenter().showPopups();
                        ((MainActivity)mContext).getPermissionManager().onLocationRetry();
                    }

                }
            }
        }
    };
}
