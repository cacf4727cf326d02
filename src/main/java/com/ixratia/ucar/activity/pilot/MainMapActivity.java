/*
 * Runs the app's main screen: a DrawerLayout whose content area holds the map fragment and whose
 * left drawer holds the user home fragment. onCreate places both fragments, starts a location
 * request and registers broadcast receivers. It then calls handleTransferJump, which reads a
 * transferJump bundle from the intent and opens a page chosen by its protocol string. onNewIntent
 * repeats that jump for each later intent. onActivityResult, onResume and the inner drawer
 * listener keep the drawer lock, the user info and the message badge in line with the login state.
 * Static helpers take the activity as an argument so outside code can read or change its private
 * fields; the flags needsRefresh, sharePending and hasShownPopup decide which follow-up requests
 * are sent.
 */
package com.ixratia.ucar.activity.pilot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixratia.ucar.activity.flight.BookCarActivity;
import com.ixratia.ucar.activity.invoice.InvoiceEnterActivity;
import com.ixratia.ucar.activity.login.LoginActivity;
import com.ixratia.ucar.activity.myuser.CreditcardActivity;
import com.ixratia.ucar.activity.myuser.MyUserCoupons;
import com.ixratia.ucar.activity.myuser.MyUserHomeFragment;
import com.ixratia.ucar.activity.myuser.pay.RechargeActivity;
import com.ixratia.ucar.activity.rollorder.WaitResultLogicActivity;
import com.ixratia.ucar.activity.share.MyuserShareActivity;
import com.ixratia.ucar.activity.trip.CompanyTripListActivity;
import com.ixratia.ucar.activity.trip.PartyTripListActivity;
import com.ixratia.ucar.activity.trip.TripDetailActivity;
import com.ixratia.ucar.activity.trip.TripListActivity;
import com.ixratia.ucar.application.PilotApp;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.base.BaseFragment;
import com.ixratia.ucar.fragment.MainMapFragment;
import com.ixratia.ucar.fragment.ShareRewardPopFragment;
import com.ixratia.ucar.pilot.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.SessionState;
import unnamed.MainMsgReceiver;
import unnamed.NoticeRequestListener;
import unnamed.MeetingRequestListener;
import unnamed.PopupRequestListener;
import unnamed.AdCloseReceiver;
import unnamed.MainDelayedRunnable;
import unnamed.LocationResultListener;
import unnamed.VersionDialogListener;
import unnamed.VersionDialogDismissListener;
import unnamed.PendingShareListener;
import unnamed.OrderTipConfirmListener;
import unnamed.OrderTipChoiceListener;
import unnamed.MainRefreshRunnable;
import unnamed.ConfirmRequestListener;
import unnamed.DialogBuilder;
import unnamed.DialogParams;
import unnamed.DialogListener;
import unnamed.Analytics;
import unnamed.TrackingIds;
import unnamed.CityInfo;
import unnamed.ServerInfo;
import unnamed.ShareRewardInfo;
import unnamed.VersionInfo;
import unnamed.MeetingRequest;
import unnamed.ShareRequest;
import unnamed.Logger2;
import unnamed.AppConfig3;
import unnamed.NetworkUtils;
import unnamed.MapLoadThread;
import unnamed.CityItem;
import unnamed.OrderTipInfo;
import unnamed.LocationHelper;
import unnamed.NoticeRequest;
import unnamed.PendingShareRequest;
import unnamed.ActivityTransferHelper;

/**
 * Handles the two buttons of the share-reward pop-up through onGoClick and onWaitClick;
 * showShareRewardFragment shows that pop-up in the redpaper_extra_layout container.
 */
public class MainMapActivity extends BaseActivity implements ShareRewardPopFragment.OnRewardActionListener {
    /**
     * Intent extra key read in onNewIntent; a true value sends the user to LoginActivity with
     * request code 10111.
     */
    public static String GOTO_LOGIN = "gotologin";
    /**
     * When true, onBackPressed returns at once, so neither the map fragment nor the exit logic
     * sees the press.
     */
    public boolean backPressBlocked;
    public CityInfo selectedCity;
    public ArrayList<CityItem> cityList;
    /**
     * Filled from the launching intent's forwardurl, title, shareList and isShowShare extras in
     * onCreate, and copied onto the MyuserShareActivity intent when forwardUrl is non-empty.
     */
    String forwardUrl;
    String pageTitle;
    List shareList;
    boolean showShare;
    public boolean drawerEnabled;
    /**
     * Set by the drawer listener on open and close; onNewIntent, onActivityResult and
     * updateMsgBadge read it to decide whether to close the drawer or skip the icon update.
     */
    public boolean drawerOpened;
    /**
     * Either the fragment restored from saved state under mContent or a new MainMapFragment; most
     * calls check instanceof MainMapFragment before casting.
     */
    private BaseFragment mainFragment;
    private MyUserHomeFragment myUserFragment;
    private boolean unusedFlag;
    private ActivityTransferHelper transferHelper;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; because it starts at
     * zero, the first press always shows the toast.
     */
    private long lastBackPressTime;
    private LocationHelper locationManager;
    private DrawerLayout mDrawerLayout;
    private RelativeLayout leftLayout;
    /**
     * Set true by markPopupShown and back to false at the start of refreshLocation;
     * showPendingShare sends its request only while it is true.
     */
    private boolean needsRefresh;
    /**
     * Set by setHasShownPopup; once true, markNeedsRefresh stops sending its meeting request.
     */
    private boolean hasShownPopup;
    /**
     * While true, showPendingShare does nothing; read and written through isSharePending and
     * setSharePending.
     */
    private boolean sharePending;
    private ShareRequest popupManager;
    private BroadcastReceiver adCloseReceiver;
    /**
     * One receiver object serves both filters registered in onCreate and is unregistered in
     * onDestroy.
     */
    private BroadcastReceiver receiver;
    private ShareRewardInfo shareRewardInfo;
    private Runnable refreshRunnable;
    /**
     * Removed from the handler in onPause, so a pending post of it does not run while the activity
     * is paused.
     */
    private Runnable delayedRunnable;
    /**
     * Static accessors such as this one take the activity as their first argument so code outside
     * the class can read or replace its private fields; each setter returns the value it stored.
     */
    public static ShareRewardInfo setShareRewardInfo(MainMapActivity paramMainMapActivity, ShareRewardInfo paramShareRewardInfo) {
        paramMainMapActivity.shareRewardInfo = paramShareRewardInfo;
        return paramShareRewardInfo;
    }
    public static LocationHelper getLocationManager(MainMapActivity paramMainMapActivity) {
        return paramMainMapActivity.locationManager;
    }
    public static LocationHelper setLocationManager(MainMapActivity paramMainMapActivity, LocationHelper paramLocationManager) {
        paramMainMapActivity.locationManager = paramLocationManager;
        return paramLocationManager;
    }
    /**
     * Records the show event, opens the version dialog with a listener that holds the version
     * info, and attaches a dismiss listener to the dialog that show returns.
     */
    public static void showVersionDialog(MainMapActivity paramMainMapActivity, Context paramContext, DialogParams paramDialogParams, VersionInfo paramVersionInfo) {
        Analytics.onEvent(paramContext, TrackingIds.VERSION_DIALOG_SHOW);
        VersionDialogListener localListener = new VersionDialogListener(paramMainMapActivity, paramContext, paramVersionInfo);
        new DialogBuilder().show(paramContext, paramDialogParams, localListener).setOnDismissListener(new VersionDialogDismissListener(paramMainMapActivity, paramContext));
    }
    public static void showOrderDialog(MainMapActivity paramMainMapActivity, String paramMessage, String paramCancelText, String paramConfirmText, OrderTipInfo paramOrder) {
        DialogParams localParams;
        DialogListener localListener;
        // without a second button text only a single-button dialog is shown
        if (TextUtils.isEmpty(paramCancelText)) {
            localParams = DialogParams.singleButton(paramMessage, paramConfirmText);
            // Only the single-button form is marked non-cancelable; the two-button form keeps
            // whatever cancelable value twoButtons sets.
            localParams.cancelable = false;
            // Each branch gets its own listener type, both bound to the same order.
            localListener = new OrderTipConfirmListener(paramMainMapActivity, paramOrder);
        } else {
            localParams = DialogParams.twoButtons(paramMessage, paramCancelText, paramConfirmText);
            localListener = new OrderTipChoiceListener(paramMainMapActivity, paramOrder);
        }
        new DialogBuilder().show(paramMainMapActivity.context, localParams, localListener);
    }
    public static boolean setSharePending(MainMapActivity paramMainMapActivity, boolean paramBoolean) {
        paramMainMapActivity.sharePending = paramBoolean;
        return paramBoolean;
    }
    public static void reloadLocation(MainMapActivity paramMainMapActivity) {
        paramMainMapActivity.refreshLocation();
    }
    /**
     * Wraps the reward info in a bundle under shareRewardInfo and shows the pop-up fragment tagged
     * with its class name; onGoClick and onWaitClick close it through the same class.
     */
    public static void showShareRewardFragment(MainMapActivity paramMainMapActivity, ShareRewardInfo paramShareRewardInfo) {
        Bundle localBundle = new Bundle();
        localBundle.putSerializable("shareRewardInfo", paramShareRewardInfo);
        ShareRewardPopFragment localShareRewardPopFragment = ShareRewardPopFragment.newInstance(localBundle);
        paramMainMapActivity.showFragment(ShareRewardPopFragment.class.getName(), R.id.redpaper_extra_layout, localShareRewardPopFragment);
    }
    public static BaseFragment getMainFragment(MainMapActivity paramMainMapActivity) {
        return paramMainMapActivity.mainFragment;
    }
    /**
     * Sends a meeting request with loading and error display turned off, but only when the user is
     * logged in, the session has not set popupChecked, and hasShownPopup is still false. The
     * drawer listener calls this each time the drawer closes.
     */
    static void markNeedsRefresh(MainMapActivity paramMainMapActivity) {
        if ((PilotApp.isLoggedIn()) && (!SessionState.getInstance().popupChecked) && (!paramMainMapActivity.hasShownPopup)) {
            MeetingRequest localMeetingRequest = new MeetingRequest(paramMainMapActivity.context);
            localMeetingRequest.showLoading = false;
            localMeetingRequest.showError = false;
            localMeetingRequest.request(new MeetingRequestListener(paramMainMapActivity, localMeetingRequest));
        }
    }
    /**
     * Sets needsRefresh so that the next showPendingShare call, while sharePending is false, sends
     * its request; always returns true.
     */
    public static boolean markPopupShown(MainMapActivity paramMainMapActivity) {
        paramMainMapActivity.needsRefresh = true;
        return true;
    }
    /**
     * Starts a new MapLoadThread on every call in which the main fragment is a MainMapFragment,
     * passing that fragment to it.
     */
    public static void startMapTask(MainMapActivity paramMainMapActivity) {
        if ((paramMainMapActivity.mainFragment != null) && ((paramMainMapActivity.mainFragment instanceof MainMapFragment))) {
            BaseFragment localBaseFragment = paramMainMapActivity.mainFragment;
            MapLoadThread localTask = new MapLoadThread((MainMapFragment) localBaseFragment);
            localTask.start();
        }
    }
    /**
     * Reports the process kill to both analytics libraries without finishing the activity;
     * onBackPressed makes the same two calls after finish().
     */
    public static void exitApp(MainMapActivity mainMapActivity) {
        MobclickAgent.onKillProcess(mainMapActivity);
        Analytics.exitProcess();
    }
    public static boolean isSharePending(MainMapActivity paramMainMapActivity) {
        return paramMainMapActivity.sharePending;
    }
    /**
     * Posts refreshRunnable to the activity's handler; unlike delayedRunnable, it is not removed
     * in onPause.
     */
    public static void postRefresh(MainMapActivity paramMainMapActivity) {
        paramMainMapActivity.handler.post(paramMainMapActivity.refreshRunnable);
    }
    /**
     * Replaces any earlier ShareRequest with a new one and sends it with a null first argument,
     * handing the result to a listener that holds this activity.
     */
    public static void initPopupManager(MainMapActivity paramMainMapActivity) {
        paramMainMapActivity.popupManager = new ShareRequest(paramMainMapActivity);
        ShareRequest localShareRequest = paramMainMapActivity.popupManager;
        PopupRequestListener localListener = new PopupRequestListener(paramMainMapActivity);
        localShareRequest.request(null, localListener);
    }
    public static boolean setHasShownPopup(MainMapActivity paramMainMapActivity) {
        paramMainMapActivity.hasShownPopup = true;
        return true;
    }
    public static ShareRequest getPopupManager(MainMapActivity paramMainMapActivity) {
        return paramMainMapActivity.popupManager;
    }
    public static ShareRewardInfo getShareRewardInfo(MainMapActivity paramMainMapActivity) {
        return paramMainMapActivity.shareRewardInfo;
    }
    public static Runnable getDelayedRunnable(MainMapActivity paramMainMapActivity) {
        return paramMainMapActivity.delayedRunnable;
    }
    /**
     * Sets the defaults before onCreate. shareRewardInfo starts as an empty object, so onGoClick
     * can read its orderId before any reward arrives. The receiver and both runnables are built
     * here, once per activity instance.
     */
    public MainMapActivity() {
        this.myUserFragment = null;
        this.cityList = new ArrayList();
        this.shareRewardInfo = new ShareRewardInfo();
        this.forwardUrl = "";
        this.pageTitle = "";
        this.shareList = new ArrayList();
        this.showShare = false;
        this.unusedFlag = false;
        this.backPressBlocked = false;
        this.drawerEnabled = true;
        this.needsRefresh = false;
        this.drawerOpened = false;
        this.sharePending = false;
        this.locationManager = null;
        this.receiver = new MainMsgReceiver(this);
        this.refreshRunnable = new MainRefreshRunnable(this);
        this.delayedRunnable = new MainDelayedRunnable(this);
    }
    @Override
    public void onCreate(Bundle paramBundle) {
        if (AppConfig3.IS_DEBUG) {
            Logger2.debug("LIFE", "MainMapActivity onCreate");
        }
        // The helper is built before super.onCreate, so it already exists during that call; the
        // null check after the fragments are placed only builds another if it has become null in
        // between.
        this.locationManager = new LocationHelper(this);
        super.onCreate(paramBundle);
        // Each extra may be missing; getStringExtra then returns null, which the forwardUrl check
        // below allows for.
        this.forwardUrl = getIntent().getStringExtra("forwardurl");
        this.pageTitle = getIntent().getStringExtra("title");
        this.shareList = getIntent().getParcelableArrayListExtra("shareList");
        this.showShare = getIntent().getBooleanExtra("isShowShare", false);
        // A non-empty forwardurl extra opens MyuserShareActivity at once, over this screen, with
        // the same four extras, and records an analytics event.
        if ((this.forwardUrl != null) && (!TextUtils.isEmpty(this.forwardUrl))) {
            Intent localIntent = new Intent(this.context, MyuserShareActivity.class);
            localIntent.putExtra("forwardurl", this.forwardUrl);
            localIntent.putExtra("title", this.pageTitle);
            localIntent.putParcelableArrayListExtra("shareList", (ArrayList) this.shareList);
            localIntent.putExtra("isShowShare", this.showShare);
            startActivity(localIntent);
            Analytics.onEvent(this.context, "H_start_gg");
        }
        // When the activity is recreated, the main fragment saved under mContent is taken back
        // from the fragment manager; if there is no bundle or nothing was saved, a new
        // MainMapFragment is made.
        if (paramBundle != null) {
            this.mainFragment = (BaseFragment) getSupportFragmentManager().getFragment(paramBundle, "mContent");
        }
        if (this.mainFragment == null) {
            this.mainFragment = new MainMapFragment();
        }
        setContentView(R.layout.activity_main_layout);
        this.mDrawerLayout = ((DrawerLayout) findViewById(R.id.drawer_layout));
        this.leftLayout = ((RelativeLayout) findViewById(R.id.activity_main_left_layout));
        // The listener keeps drawerOpened current and refreshes map and user data; the byte
        // argument only selects the non-private constructor.
        this.mDrawerLayout.setDrawerListener(new MainDrawerListener((byte) 0));
        this.mDrawerLayout.setDrawerShadow(R.color.myuser_background_behind, GravityCompat.START);
        // The map fragment fills the main layout and the user home fragment fills the left drawer
        // layout.
        replaceFragment(R.id.activity_main_layout, this.mainFragment);
        if (this.myUserFragment == null) {
            this.myUserFragment = new MyUserHomeFragment();
        }
        replaceFragment(R.id.activity_main_left_layout, this.myUserFragment);
        if (this.locationManager == null) {
            this.locationManager = new LocationHelper(this);
        }
        // The helper is switched on before refreshLocation sends the first request, and that call
        // also clears needsRefresh.
        this.locationManager.enabled = true;
        refreshLocation();
        // Both filters go to the same receiver: the first covers the app's new-message action and
        // the system close-dialogs action, the second covers connectivity changes.
        IntentFilter localIntentFilter1 = new IntentFilter("com.ixratia.ACTION_RECEIVE_NEWMSG");
        localIntentFilter1.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        registerReceiver(this.receiver, localIntentFilter1);
        IntentFilter localIntentFilter2 = new IntentFilter();
        localIntentFilter2.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(this.receiver, localIntentFilter2);
        // The advertisement-close receiver is registered through the stored context rather than on
        // the activity itself, and is unregistered in onDestroy.
        this.adCloseReceiver = new AdCloseReceiver(this);
        IntentFilter localIntentFilter3 = new IntentFilter();
        localIntentFilter3.addAction("main_advertisement_close_msg");
        this.context.registerReceiver(this.adCloseReceiver, localIntentFilter3);
        // Runs last, so any page it opens starts after the layout, the location request and the
        // receivers are in place.
        handleTransferJump();
    }
    /**
     * Opens a page described by the intent's transferJump bundle: its protocol string picks the
     * target and its parameters string holds JSON. h5 works without login, and every other
     * protocol is ignored unless PilotApp reports a logged-in user. Comparisons ignore case, so
     * Invoice and invoice both match. A JSON failure in the h5 or create branch is logged and the
     * method returns without starting anything.
     */
    private void handleTransferJump() {
        if (this.transferHelper == null) {
            this.transferHelper = new ActivityTransferHelper(this);
        }
        ActivityTransferHelper localHelper = this.transferHelper;
        // The helper holds a reference to an activity; if that reference or its target is null,
        // the method does nothing.
        if ((localHelper.activityRef != null) && (localHelper.activityRef.get() != null)) {
            Intent localIntent1 = localHelper.activityRef.get().getIntent();
            if ((localIntent1 != null) && (localIntent1.getBundleExtra("transferJump") != null)) {
                Bundle localBundle = localIntent1.getBundleExtra("transferJump");
                Intent localIntent2 = new Intent();
                if ((localBundle != null) && (localBundle.getString("protocol") != null) && (localHelper.activityRef != null) && (localHelper.activityRef.get() != null)) {
                    BaseActivity localActivity = localHelper.activityRef.get();
                    // For h5, parameters must be JSON with title and url, which open the share
                    // page as its title and forwardurl extras. Control then reaches the login
                    // check, but h5 matches none of the later protocols.
                    if ((localBundle.getString("protocol").equalsIgnoreCase("h5")) && (localBundle != null)) {
                        Intent localIntent3 = new Intent();
                        localIntent3.setClass(PilotApp.getContext(), MyuserShareActivity.class);
                        String str1 = "";
                        String str2 = "";
                        try {
                            String str3 = localBundle.getString("parameters");
                            JSONObject localJSONObject1 = new JSONObject(str3);
                            str2 = localJSONObject1.optString("title");
                            str1 = localJSONObject1.optString("url");
                        } catch (Exception localException2) {
                            Logger2.error("ActivityTransferHelper", localException2.toString());
                            return;
                        }
                        // optString gives an empty string for an absent key, and that value is
                        // passed on as it is.
                        localIntent3.putExtra("title", str2);
                        localIntent3.putExtra("forwardurl", str1);
                        localHelper.activityRef.get().startActivity(localIntent3);
                    }
                    // personinfo opens the drawer only when the referenced activity is a
                    // MainMapActivity; recharge, coupon, orderlist, creditcard and Invoice start
                    // their pages with no extras.
                    if (PilotApp.isLoggedIn()) {
                        if (localBundle.getString("protocol").equalsIgnoreCase("personinfo")) {
                            if ((localHelper.activityRef.get() instanceof MainMapActivity)) {
                                ((MainMapActivity) localHelper.activityRef.get()).openDrawer();
                            }
                        } else if (localBundle.getString("protocol").equalsIgnoreCase("recharge")) {
                            localIntent2.setClass(PilotApp.getContext(), RechargeActivity.class);
                            localActivity.startActivity(localIntent2);
                        } else if (localBundle.getString("protocol").equalsIgnoreCase("coupon")) {
                            localIntent2.setClass(localActivity, MyUserCoupons.class);
                            localActivity.startActivity(localIntent2);
                        } else if (localBundle.getString("protocol").equalsIgnoreCase("orderlist")) {
                            localIntent2.setClass(localActivity, TripListActivity.class);
                            localActivity.startActivity(localIntent2);
                        } else if (localBundle.getString("protocol").equalsIgnoreCase("creditcard")) {
                            localIntent2.setClass(localActivity, CreditcardActivity.class);
                            localActivity.startActivity(localIntent2);
                        } else if (localBundle.getString("protocol").equalsIgnoreCase("Invoice")) {
                            localIntent2.setClass(localActivity, InvoiceEnterActivity.class);
                            localActivity.startActivity(localIntent2);
                        } else if (localBundle.getString("protocol").equalsIgnoreCase("orderdetail")) {
                            // orderdetail reads orderid from the parameters JSON; startActivity
                            // sits inside the try, so a parse failure is logged and nothing opens.
                            localIntent2.setClass(localActivity, TripDetailActivity.class);
                            String str3 = localBundle.getString("parameters");
                            String str5 = "";
                            try {
                                str5 = new JSONObject(str3).optString("orderid");
                                localIntent2.putExtra("orderId", str5);
                                localActivity.startActivity(localIntent2);
                            } catch (Exception localException1) {
                                Logger2.error("ActivityTransferHelper", localException1.toString());
                            }
                        } else if ((localBundle.getString("protocol").equalsIgnoreCase("create")) && (localBundle != null)) {
                            // create expects JSON with ac (passed on as ad_channel), st (a
                            // number), and up and do, each a JSON object whose cn, cid, ad, an,
                            // lat and lon fill the up and down CityInfo. Integer.valueOf and
                            // Double.valueOf throw on missing or non-numeric text, which lands in
                            // the catch and returns.
                            CityInfo localUpCity = new CityInfo();
                            CityInfo localDownCity = new CityInfo();
                            String str6 = localBundle.getString("parameters");
                            String str4 = "";
                            int cityId = 0;
                            try {
                                JSONObject localJSONObject3 = new JSONObject(str6);
                                str4 = localJSONObject3.optString("ac");
                                cityId = Integer.valueOf(localJSONObject3.optString("st")).intValue();
                                String str7 = localJSONObject3.optString("up");
                                JSONObject localJSONObject4 = new JSONObject(str7);
                                localUpCity.cityName = localJSONObject4.optString("cn");
                                // name copies cityName, so both fields hold the cn value.
                                localUpCity.name = localUpCity.cityName;
                                localUpCity.cityCode = localJSONObject4.optString("cid");
                                localUpCity.address = localJSONObject4.optString("ad");
                                localUpCity.addressName = localJSONObject4.optString("an");
                                localUpCity.lat = Double.valueOf(localJSONObject4.optString("lat"));
                                localUpCity.lng = Double.valueOf(localJSONObject4.optString("lon"));
                                String str8 = localJSONObject3.optString("do");
                                JSONObject localJSONObject5 = new JSONObject(str8);
                                localDownCity.cityName = localJSONObject5.optString("cn");
                                localDownCity.name = localDownCity.cityName;
                                localDownCity.cityCode = localJSONObject5.optString("cid");
                                localDownCity.address = localJSONObject5.optString("ad");
                                localDownCity.addressName = localJSONObject5.optString("an");
                                localDownCity.lat = Double.valueOf(localJSONObject5.optString("lat"));
                                localDownCity.lng = Double.valueOf(localJSONObject5.optString("lon"));
                            } catch (Exception localException3) {
                                Logger2.error("ActivityTransferHelper", localException3.toString());
                                return;
                            }
                            // A fresh Intent replaces the one built before the protocol checks,
                            // and its target class is set against the referenced activity.
                            localIntent2 = new Intent();
                            localIntent2.setClass(localHelper.activityRef.get(), BookCarActivity.class);
                            ServerInfo.ServerInfoBuilder localServerInfo;
                            // st values 13 and 14 add a server_info extra with a name string and
                            // the same number as its type; any other value, for example st = 5,
                            // starts BookCarActivity without server_info.
                            switch (cityId) {
                                case 13:
                                    localServerInfo = new ServerInfo.ServerInfoBuilder();
                                    localServerInfo.name = localHelper.activityRef.get().getResources().getString(R.string.book_car);
                                    localServerInfo.type = "13";
                                    localIntent2.putExtra("server_info", localServerInfo);
                                    break;
                                case 14:
                                    localServerInfo = new ServerInfo.ServerInfoBuilder();
                                    localServerInfo.name = localHelper.activityRef.get().getResources().getString(R.string.fast_use_car);
                                    localServerInfo.type = "14";
                                    localIntent2.putExtra("server_info", localServerInfo);
                                    break;
                            }
                            localIntent2.putExtra("city_info", localUpCity);
                            localIntent2.putExtra("downCityInfo", localDownCity);
                            // Besides the CityInfo objects, each end is also passed as a location
                            // built by ActivityTransferHelper.toLocation.
                            localIntent2.putExtra("upLocation", ActivityTransferHelper.toLocation(localUpCity));
                            localIntent2.putExtra("downLocation", ActivityTransferHelper.toLocation(localDownCity));
                            localIntent2.putExtra("ad_channel", str4);
                            Intent localIntent4 = localIntent2;
                            localHelper.activityRef.get().startActivity(localIntent4);
                        }
                    }
                }
            }
        }
    }
    @Override
    protected void onNewIntent(Intent paramIntent) {
        super.onNewIntent(paramIntent);
        if (AppConfig3.IS_DEBUG) {
            Logger2.debug("LIFE", "MainMapActivity onNewIntent");
        }
        // setIntent makes getIntent return the new intent, which the GOTO_LOGIN check below reads;
        // without it, the extras of the first launch would be read.
        setIntent(paramIntent);
        if (getIntent().getBooleanExtra(GOTO_LOGIN, false)) {
            Intent localIntent = new Intent(this.context, LoginActivity.class);
            // Two flags are added before the login screen starts for result 10111;
            // onActivityResult unlocks the drawer when that request returns -1 and the user is
            // logged in.
            localIntent.addFlags(1073741824);
            localIntent.addFlags(536870912);
            startActivityForResult(localIntent, 10111);
            // An open drawer is closed as the login screen starts.
            if (this.drawerOpened) {
                closeDrawer();
            }
        }else {
            Logger2.debug("LIFE", "MainMapActivity onNewIntent");
        }
        // Runs for every new intent, whether or not it asked for login, so a transferJump bundle
        // in it is acted on.
        handleTransferJump();
    }
    @Override
    protected void onDestroy() {
        if (AppConfig3.IS_DEBUG) {
            Logger2.debug("LIFE", "MainMapActivity onDestroy");
        }
        // Both receivers registered in onCreate are unregistered before super.onDestroy.
        if (this.receiver != null) {
            unregisterReceiver(this.receiver);
        }
        if (this.adCloseReceiver != null) {
            unregisterReceiver(this.adCloseReceiver);
        }
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        if (AppConfig3.IS_DEBUG) {
            Logger2.debug("LIFE", "MainMapActivity onPause");
        }
        if (this.handler != null) {
            this.handler.removeCallbacks(this.delayedRunnable);
        }
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (AppConfig3.IS_DEBUG) {
            Logger2.debug("LIFE", "MainMapActivity onResume");
        }
        // A logged-out user gets the drawer locked on each resume; onActivityResult unlocks it
        // after a successful login.
        if ((this.app != null) && (!PilotApp.isLoggedIn())) {
            lockDrawer();
        }
        // drawerEnabled is set back to true on every resume.
        if (!this.drawerEnabled) {
            this.drawerEnabled = true;
        }
    }
    /**
     * Passes lock mode 0 to the DrawerLayout, where lockDrawer passes 1; before onCreate finds the
     * layout, both do nothing.
     */
    public final void enableDrawer() {
        if (this.mDrawerLayout != null) {
            this.mDrawerLayout.setDrawerLockMode(0);
        }
    }
    private void lockDrawer() {
        if (this.mDrawerLayout != null) {
            this.mDrawerLayout.setDrawerLockMode(1);
        }
    }
    public final void openDrawer() {
        if (this.mDrawerLayout != null) {
            this.mDrawerLayout.openDrawer(this.leftLayout);
        }
    }
    private void closeDrawer() {
        if (this.mDrawerLayout != null) {
            this.mDrawerLayout.closeDrawer(GravityCompat.START);
        }
    }
    /**
     * Clears needsRefresh, then asks the location helper for a fix with a new result listener; a
     * NullPointerException, for example from a null helper, is printed and not rethrown.
     */
    private void refreshLocation() {
        try {
            this.needsRefresh = false;
            LocationResultListener localListener = new LocationResultListener(this);
            this.locationManager.request(localListener);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
    /**
     * Branches on the pair of request code and result code. For example, request 10013 with result
     * 0 is handled like 10012 with -1, while 10013 with -1 opens the credit card page for result
     * 10012 and refreshes user info. After the branch, the result goes to the map fragment when it
     * is a MainMapFragment, and a -1 result for 10111 with a logged-in user unlocks the drawer.
     */
    @Override
    protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
        super.onActivityResult(paramInt1, paramInt2, paramIntent);
        if (AppConfig3.IS_DEBUG) {
            Logger2.debug("LIFE", "MainMapActivity onActivityResult  requestCode ==" + paramInt1);
        }
        // 10011 with -1 sets the badge from PilotApp's message state (false when logged out),
        // clears the drawer's user info, closes an open drawer and restarts location through
        // resetLocationManager.
        if ((paramInt2 == -1) && (paramInt1 == 10011)) {
            if (PilotApp.isLoggedIn()) {
                updateMsgBadge(PilotApp.hasMsg());
            } else {
                updateMsgBadge(false);
            }
            this.myUserFragment.clearUserInfo();
            if (this.drawerOpened) {
                closeDrawer();
            }
            resetLocationManager();
        } else if (((paramInt2 == -1) && (paramInt1 == 10012)) || ((paramInt2 == 0) && (paramInt1 == 10013))) {
            // A logged-in user gets the user info refreshed; otherwise the user info is cleared,
            // the drawer is closed and locked, and location is restarted.
            if (PilotApp.isLoggedIn()) {
                this.myUserFragment.requestUserInfo();
            } else {
                this.myUserFragment.clearUserInfo();
                if (this.drawerOpened) {
                    closeDrawer();
                }
                lockDrawer();
                resetLocationManager();
            }
        } else if ((paramInt2 == -1) && (paramInt1 == 10013)) {
            MyUserHomeFragment localUserFragment = this.myUserFragment;
            // The credit card page gets the fragment's current userInfo and is started from the
            // fragment's activity under request code 10012.
            Intent localIntent = new Intent(localUserFragment.getActivity(), CreditcardActivity.class);
            localIntent.putExtra("UserDetailEntry", localUserFragment.userInfo);
            localUserFragment.getActivity().startActivityForResult(localIntent, 10012);
            localUserFragment.requestUserInfo();
        }
        // Forwarded after this activity's own handling, so the map fragment sees every request and
        // result code, including those handled above.
        if ((this.mainFragment != null) && ((this.mainFragment instanceof MainMapFragment))) {
            this.mainFragment.onActivityResult(paramInt1, paramInt2, paramIntent);
        }
        // Pairs with the login started in onNewIntent under request code 10111.
        if ((paramInt2 == -1) && (paramInt1 == 10111) && (PilotApp.isLoggedIn())) {
            enableDrawer();
        }
    }
    /**
     * Builds the helper from the stored context if it is missing, then sends a request with a null
     * listener, so no result handling is attached here.
     */
    private void resetLocationManager() {
        if (this.locationManager == null) {
            this.locationManager = new LocationHelper(this.context);
        }
        this.locationManager.request(null);
    }
    @Override
    public void onBackPressed() {
        // Order of handling: a blocked press is ignored; next, a MainMapFragment may hide a
        // showing guide view or collapse its panel, and either one consumes the press; only after
        // that does the double-press exit apply.
        if (this.backPressBlocked) {
            return;
        }
        boolean consumed=false;

        if ((this.mainFragment != null) && ((this.mainFragment instanceof MainMapFragment))) {
             MainMapFragment mapFragment = (MainMapFragment) this.mainFragment;
            int j=0;
            // The guide view is checked first; collapsePanel is tried only when no guide is
            // showing, and a true result from it consumes the press.
            if ((mapFragment.guideView != null)
                    && (mapFragment.guideView.isShown())) {
                mapFragment.guideView.hide();
                j = 1;
            } else if (mapFragment.collapsePanel()) {
                j = 1;
            }
            if (j!=0){
                consumed=true;
            }
        }
        if(consumed){
            return;
        }
        // a second press within two seconds exits the app
        if (System.currentTimeMillis() - this.lastBackPressTime > 2000L) {
            // Example: with lastBackPressTime 0 and a press at 10000, 10000 > 2000, so the toast
            // shows and 10000 is stored. A press at 11500 gives 1500, which finishes and reports
            // the kill; a press at 12500 instead gives 2500 and shows the toast again.
            showToast(getString(R.string.please_press_again));
            this.lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
            MobclickAgent.onKillProcess(this);
            Analytics.exitProcess();
        }
    }
    /**
     * Writes the flag into both fragments: into the user home fragment as loggedIn, followed by a
     * badge refresh, and into the map fragment as mapVisible. The map's mine icon switches between
     * its has-message and plain drawables only when the fragment is attached, the drawer is closed
     * and the icon view exists; otherwise only the flag changes.
     */
    public final void updateMsgBadge(boolean paramBoolean) {
        if (this.myUserFragment != null) {
            this.myUserFragment.loggedIn = paramBoolean;
            this.myUserFragment.refreshMessageBadge();
        }
        if ((this.mainFragment != null) && ((this.mainFragment instanceof MainMapFragment))) {
            MainMapFragment mapFragment = (MainMapFragment) this.mainFragment;
            mapFragment.mapVisible = paramBoolean;
            if ((mapFragment.getActivity() == null) || (((MainMapActivity) mapFragment.getActivity()).drawerOpened) || (mapFragment.mineIconState == null)) {
                return;
            }
            if (mapFragment.mapVisible) {
                mapFragment.mineIconState.setBackgroundResource(R.drawable.main_mine_icon_has_msg);
            } else {
                mapFragment.mineIconState.setBackgroundResource(R.drawable.main_mine_icon);
            }
        }
    }
    /**
     * Sends the pending-share request only when no share is pending and needsRefresh is true, that
     * is, after markPopupShown and before the next refreshLocation.
     */
    public final void showPendingShare() {
        if ((!this.sharePending) && (this.needsRefresh)) {
            PendingShareRequest localShareCheck = new PendingShareRequest(this.context);
            localShareCheck.request(new PendingShareListener(this, localShareCheck));
        }
    }
    /**
     * True only for a non-null order with tip text that either covers multiple orders or names an
     * order id; for example, tip text present, multipleOrders false and an empty orderId gives
     * false.
     */
    public static boolean hasValidOrder(OrderTipInfo order) {
        boolean bool = false;
        if ((order != null) && (!TextUtils.isEmpty(order.tipText))) {
            if (order.multipleOrders) {
                bool = true;
            } else if (!TextUtils.isEmpty(order.orderId)) {
                bool = true;
            }
        }
        return bool;
    }
    /**
     * A single order with an id opens the wait-result page with that id, a CityInfo carrying only
     * the city code, and the up coordinates. Multiple orders open a list chosen by orderType: 1
     * gives the company or personal trip list according to isCompany, 2 gives the party trip list,
     * and any other type opens nothing. A single order with an empty id opens nothing.
     */
    public final void openOrderPage(OrderTipInfo paramOrder) {
        Object localObject;
        if ((paramOrder.multipleOrders) || (TextUtils.isEmpty(paramOrder.orderId))) {
            if (paramOrder.multipleOrders) {
                if (paramOrder.orderType == 1) {
                    if (paramOrder.isCompany) {
                        localObject = new Intent(this.context, CompanyTripListActivity.class);
                        startActivity((Intent) localObject);
                    } else {
                        localObject = new Intent(this.context, TripListActivity.class);
                        startActivity((Intent) localObject);
                    }
                } else if (paramOrder.orderType == 2) {
                    localObject = new Intent(this.context, PartyTripListActivity.class);
                    startActivity((Intent) localObject);
                }
            }
        } else {
            CityInfo localCityInfo = new CityInfo();
            localCityInfo.cityCode = paramOrder.cityCode;
            Intent localIntent = new Intent(this.context, WaitResultLogicActivity.class);
            localIntent.putExtra("order_id", paramOrder.orderId);
            localIntent.putExtra("cityInfo", localCityInfo);
            localIntent.putExtra("upLat", paramOrder.upLat);
            localIntent.putExtra("upLng", paramOrder.upLng);
            startActivity(localIntent);
        }
    }
    /**
     * Sends a meeting request without a loading indicator and hands the flag to
     * ConfirmRequestListener; showError keeps the request's own setting, whereas markNeedsRefresh
     * turns it off.
     */
    public final void showConfirmDialog(boolean paramBoolean) {
        MeetingRequest meetingRequest = new MeetingRequest(this.context);
        meetingRequest.showLoading = false;
        meetingRequest.request(new ConfirmRequestListener(this, meetingRequest, paramBoolean));
    }
    /**
     * Sends a notice request without a loading indicator; the listener receives the two flags in
     * swapped order, second argument first.
     */
    public final void showNoticeDialog(boolean paramBoolean1, boolean paramBoolean2) {
        NoticeRequest noticeRequest = new NoticeRequest(this.context);
        noticeRequest.showLoading = false;
        noticeRequest.request(new NoticeRequestListener(this, noticeRequest, paramBoolean2, paramBoolean1));
    }
    /**
     * Opens the trip detail with the reward's order and activity ids and asks it to open the share
     * fragment, but only when an order id is present; the pop-up is closed in both cases.
     */
    @Override
    public final void onGoClick() {
        if (!TextUtils.isEmpty(this.shareRewardInfo.orderId)) {
            Intent localIntent = new Intent(this, TripDetailActivity.class);
            localIntent.putExtra("orderId", this.shareRewardInfo.orderId);
            localIntent.putExtra("activityId", this.shareRewardInfo.activityId);
            localIntent.putExtra("openShareFragment", true);
            localIntent.putExtra("hasCheckCurOrder", true);
            startActivity(localIntent);
        }
        closeFragment(ShareRewardPopFragment.class);
    }
    /**
     * Closes the pop-up, then calls scheduleAutoCollapse on the map fragment, the counterpart of
     * cancelAutoCollapse in pauseMapFragment.
     */
    @Override
    public final void onWaitClick() {
        closeFragment(ShareRewardPopFragment.class);
        resumeMapFragment();
    }
    public final void pauseMapFragment() {
        if ((this.mainFragment != null) && ((this.mainFragment instanceof MainMapFragment))) {
            ((MainMapFragment) this.mainFragment).cancelAutoCollapse();
        }
    }
    public final void resumeMapFragment() {
        if ((this.mainFragment != null) && ((this.mainFragment instanceof MainMapFragment))) {
            ((MainMapFragment) this.mainFragment).scheduleAutoCollapse();
        }
    }
    /**
     * Keeps drawerOpened in step with the drawer and refreshes data on each open or close; slide
     * and state-change events are ignored.
     */
    final class MainDrawerListener implements DrawerLayout.DrawerListener {
        private MainDrawerListener() {
        }
        /**
         * Gives onCreate a constructor it can reach; the byte value is unused.
         */
        MainDrawerListener(byte b) {
            this();
        }
        @Override
        public final void onDrawerStateChanged(int paramInt) {
        }
        @Override
        public final void onDrawerSlide(View paramView, float paramFloat) {
        }
        @Override
        public final void onDrawerClosed(View paramView) {
            // On close, the map fragment reloads the present order, meeting cars and party cars,
            // and then markNeedsRefresh may send its meeting request; none of this runs if the
            // main fragment is not a MainMapFragment.
            MainMapActivity.this.drawerOpened = false;
            if ((MainMapActivity.getMainFragment(MainMapActivity.this) != null) && ((MainMapActivity.getMainFragment(MainMapActivity.this) instanceof MainMapFragment))) {
                ((MainMapFragment) MainMapActivity.getMainFragment(MainMapActivity.this)).loadPresentOrder();
                ((MainMapFragment) MainMapActivity.getMainFragment(MainMapActivity.this)).loadMeetingCar();
                ((MainMapFragment) MainMapActivity.getMainFragment(MainMapActivity.this)).loadPartyCar();
                MainMapActivity.markNeedsRefresh(MainMapActivity.this);
            }
        }
        @Override
        public final void onDrawerOpened(View paramView) {
            MainMapActivity.this.drawerOpened = true;
            // When there is no connection, opening the drawer only shows a network error toast;
            // the cached values are saved and user info is requested only when connected.
            if (!NetworkUtils.isConnected(MainMapActivity.this.context)) {
                MainMapActivity.this.showToast(MainMapActivity.this.context.getString(R.string.network_response_error));
            } else {
                // Four cached values are saved under keys 1 to 4 before the user info request is
                // sent.
                MyUserHomeFragment.saveCachedValue(1 , "RECHARGE");
                MyUserHomeFragment.saveCachedValue(2 , "CREDIT");
                MyUserHomeFragment.saveCachedValue(3 , "VOUCHERS");
                MyUserHomeFragment.saveCachedValue(4 , "INVITATION");
                MainMapActivity.this.myUserFragment.requestUserInfo();
            }
        }
    }
}
