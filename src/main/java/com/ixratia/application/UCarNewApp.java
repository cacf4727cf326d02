/*
 * Application entry point that sets up shared services when the process starts. onCreate
 * initialises PrefsStore, runs the base class, then initAppComponents. That method sets up
 * CrashHandler, PermissionPreferences, EnvConfig and Router in every process, but stops there
 * unless this is the main process. In the main process it continues with location and map setup,
 * the local cache check, key refresh, logging, push receivers and push connections. It then posts
 * database and base-data loading 10 ms later and the CommonStatementManager lookup 3 s later. The
 * receiver fields stop registerPushReceivers from registering a receiver twice for this instance.
 */
package com.ixratia.application;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.baidu.mapapi.SDKInitializer;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.ixratia.push.receiver.PushReceiver;
import com.ixratia.push.receiver.UcarPushReceiver;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.config.BaseEnvConfig;
import com.lorvalix.base.config.EnvConfig;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.UCARDeviceSDK.push.CPushClient;
import com.lorvalix.utcar.im.dispose.PushEventReceiver;
import com.lorvalix.utcar.im.widget.NotifyView;

import unnamed.PermissionPreferences;
import unnamed.PushManager;
import unnamed.HotfixConfigUtils;
import unnamed.SocketManager;
import unnamed.ActivityRecorder;
import unnamed.BaseDataLoader;
import unnamed.GatekeeperManager;
import unnamed.FeatureKeys;
import unnamed.KeyRefresher;
import unnamed.SessionHolder;
import unnamed.MapFlagManager;
import unnamed.DatabaseManager;
import unnamed.DeviceInfo;
import unnamed.CrashHandler;
import unnamed.DeviceUtils;
import unnamed.LoginRedirectHandler;
import unnamed.HostApi;
import unnamed.PushChecker;
import unnamed.MonitorManager;
import unnamed.UmengInitializer;
import unnamed.PrefsStore;
import unnamed.ImMessageReceiver;
import unnamed.CommonStatementManager;
import unnamed.Router;
import unnamed.ImageTagConfig;

public class UCarNewApp extends PilotApp {
    /**
     * Each receiver is held here once registered, so registerPushReceivers skips any that is
     * already set.
     */
    private BroadcastReceiver pushReceiver;
    private BroadcastReceiver ucarPushReceiver;
    private PushEventReceiver pushEventReceiver;

    /**
     * Passed to every PatchProxy.proxy call in this class, each call with its own int id; when a
     * call reports isSupported, the method returns before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 204, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs before super.onCreate() and initAppComponents, whose initPush and
        // checkLocalCacheVersion read and write PrefsStore.
        PrefsStore.init(this);
        super.onCreate();
        initAppComponents();
        Logger.d("LIFE.PilotApp onCreate");
    }

    public void initAppComponents() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 205, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdk.ServiceHolder.setApplication(this);
        CrashHandler.getInstance().init(getContext());
        PermissionPreferences.getInstance().init(this);
        EnvConfig.reloadEnvConfig();
        Router.init(this);

        // The calls above run in every process of the app; everything below runs only in the main
        // process.
        if (!DeviceUtils.isMainProcess(this)) {
            // 不是主进程不初始化
            return;
        }

        ImageTagConfig.setTagId(R.id.glideIndexTag);

        LoginRedirectHandler.getInstance().init();

        initLocationConfig();
        initBaiduMap();
        // 检查下本地缓存版本
        checkLocalCacheVersion();
        if (!KeyRefresher.valid()) {
            KeyRefresher.refreshKey();
        }
        // Init log
        initLogger();
        //注册推送服务
        registerPushReceivers();
        // The receivers are registered before the push connections start. initPush may still
        // return early, which leaves them registered with no connection.
        initPush();
        HostApi.requestHostDefault(this);

        setPermission(getPackageName());

        // A Handler built here, in Application.onCreate, is bound to the main thread's looper, so
        // both posted tasks run on the main thread after this method returns.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 214, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Database setup waits for this posted task, so checkLocalCacheVersion, which ran
                // earlier in initAppComponents, can delete the database file before it is opened
                // here.
                DatabaseManager.getInstance().init(getContext());
                BaseDataLoader.getInstance().init();
                BaseDataLoader.getInstance().loadBasePrimitives(null);
            }
        }, 10);

        notifyImConnect();
        // The reconnect setting takes EnvConfig.IS_DEBUG, and an ImMessageReceiver is added as a
        // listener on the same SocketManager instance.
        SocketManager.getInstance().setReconnect(EnvConfig.IS_DEBUG)
                .addListener(new ImMessageReceiver());
        ActivityRecorder.getInstance().setView(new NotifyView(this)).setTime(5);

            // Only fetches the CommonStatementManager instance, three seconds after start-up, so
            // whatever its creation does happens outside onCreate.
            handler.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 215, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    CommonStatementManager.getInstance();
                }
            }, 3000);

        HotfixConfigUtils.fetchPatchConfig(this);
        UmengInitializer.preInit(this);
    }

    /**
     * 初始化推送
     */
    private void initPush() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 206, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The stored flag defaults to true, so push starts unless "flag_push_setting" was saved as
        // false.
        if (!PrefsStore.getBoolean("flag_push_setting", true)) {
            Log.i("UCarNewApp", "No need initPush");
            return;
        }

        String pushUrl;
        // The HTTPS_PUSH gate only picks the base URL; "/ucarnetmanager" is appended in both
        // branches.
        if (GatekeeperManager.isEnabled(FeatureKeys.HTTPS_PUSH)) {
            pushUrl = EnvConfig.HTTPS_PUSH_NEW_URL + "/ucarnetmanager";
        } else {
            pushUrl = EnvConfig.PUSH_NEW_URL + "/ucarnetmanager";
        }

        // The same stored device id goes to both PushManager and CPushClient below.
        String did = DeviceInfo.getStoredDeviceId();
        Logger.d("start new Push url:" + pushUrl + "  deviceId: " + did);
        PushManager.getInstance().start(this, pushUrl, "ucar", "600727", did, EnvConfig.IS_DEBUG);
        // the device SDK's push connection, to the push server of the app's settings (PushTestActivity redirects it)
        CPushClient.init(MonitorManager.getInstance().getSdkVersion(), getTopActivityClassName(), did, this, null, new byte[]{3}, getPushDomain(), EnvConfig.PUSH_PORT);
    }

    /**
     * 初始化log日志工具
     */
    private void initLogger() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 207, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clearing first stops a repeated call from stacking a second AndroidLogAdapter, which
        // would print each message twice.
        Logger.clearLogAdapters();
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .tag("ucar_log")
                .build();
        // 只在调试环境下打印日志
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Priority and tag are ignored: every message passes when BaseEnvConfig.IS_DEBUG
                // is true, and none passes when it is false.
                return BaseEnvConfig.IS_DEBUG;
            }
        });
    }

    private void registerPushReceivers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 208, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each block creates and registers its receiver only while the field is null, so a second
        // call adds nothing.
        if (ucarPushReceiver == null) {
            ucarPushReceiver = new UcarPushReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("push_receive_message");
            intentFilter.addAction("new_push_receive_message");
            registerReceiver(ucarPushReceiver, intentFilter);
        }
        if (pushReceiver == null) {
            pushReceiver = new PushReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.ixratia.ucar.car.CPUSH");
            intentFilter.addAction("com.ixratia.ucar.car.CPUSH.richtext");
            registerReceiver(pushReceiver, intentFilter);
        }
        if (pushEventReceiver == null) {
            pushEventReceiver = new PushEventReceiver();
            IntentFilter intentFilter = new IntentFilter();

            //im 的消息回调通知
            intentFilter.addAction("com.ixratia.ACTION_IM_PUSH");
            intentFilter.addAction("com.ixratia.ACTION_IM_IS_CONNECT");
            intentFilter.addAction("login_refresh");
            // pushEventReceiver is registered with the context and also with LocalBroadcastManager
            // for "login_refresh". It therefore hears that action from either kind of broadcast,
            // and one sent both ways reaches it twice.
            registerReceiver(pushEventReceiver, intentFilter);
            // the log-ins send login_refresh through the local broadcasts
            LocalBroadcastManager.getInstance(this).registerReceiver(pushEventReceiver, new IntentFilter("login_refresh"));
        }
    }

    private void initBaiduMap() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 209, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 地图sdk
        MapFlagManager.getInstance().init();
        // sessionHolder and the Baidu SDK are set up only when MapFlagManager, initialised just
        // above, reports flag 2; for any other value neither is created.
        if (MapFlagManager.getInstance().getFlag() == 2) {
            sessionHolder = new SessionHolder(this);
            SDKInitializer.initialize(this);
        }
    }

    private void checkLocalCacheVersion() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 210, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String version = PrefsStore.getString("localCacheVersion", "");

        // An empty stored value marks a first run: the constant is stored and nothing is deleted.
        if ("".equals(version)) {
            PrefsStore.putString("localCacheVersion", "600727"); //记录一下当前的版本号
            return;
        }

        // Example: a stored "500000" differs from "600727", so deleteDatabaseFile runs. If that
        // returns false, base data is refreshed and the old value logged. In both outcomes
        // "600727" is then stored, so the next start skips this block.
        if (!"600727".equals(version)) {
            if (!DatabaseManager.deleteDatabaseFile()) {
                BaseDataLoader.getInstance().refresh();
                Logger.d("update version delete DB filed localVersion=[" + version + "]");
            }
            PrefsStore.putString("localCacheVersion", "600727"); //记录一下当前的版本号
        }
    }

    private void initLocationConfig() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 212, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // PushChecker is disabled whenever the LOCATION_CONFIG gate is off, and init() runs only
        // when the gate is on.
        boolean isEnable = GatekeeperManager.isEnabled(FeatureKeys.LOCATION_CONFIG);
        PushChecker.setDisabled(!isEnable);

        if (isEnable) PushChecker.init();
    }


    @Override
    public void onLowMemory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 213, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base class handles low memory first; the event is recorded afterwards.
        super.onLowMemory();
        MonitorManager.getInstance().recordSimpleEvent(this, "APP_onLowMemory");
    }
}
