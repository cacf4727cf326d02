/*
 * Owns one process-wide PushHelper connection and its configuration, all held in static fields.
 * startPushEngine resolves host, app name, version and device id through initConfig, creates the
 * helper with a listener on first use, and starts it; stopPushEngine stops and drops it so the
 * next start builds a new one. Incoming messages are forwarded as a service Intent to the app's
 * own package, and network failures restart the helper unless a stop flag is stored. Configuration
 * comes from a PushConfig set beforehand when present, otherwise from DeviceIdUtil.getConfig
 * lookups that fall back to the field defaults. The synchronized static methods and the listener's
 * restart block all lock PushEngine.class.
 */
package com.lorvalix.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.push.core.CoreEngine;
import com.lorvalix.push.core.MessageListener;
import com.lorvalix.push.core.PushHelper;
import com.lorvalix.push.utils.CLog;
import com.lorvalix.push.utils.DeviceIdUtil;
import com.lorvalix.push.vo.TransportVO;

public class PushEngine {
    public static final String KEY_APPNAME = "appName";
    public static final String KEY_APPVERSION = "appVersion";
    public static final String KEY_MSG = "msg";
    public static final String KEY_MSG_TYPE = "msgType";
    public static final String KEY_HOST = "pushHost";
    public static final String KEY_DEBUG = "debug";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Defaults used only when neither a PushConfig value nor a getConfig lookup supplies one;
     * initConfig overwrites these fields on every start.
     */
    private static String pushHost = "netmanagertest.push.example/netmanager";
    private static String appName = "ucs";
    private static String appVersion = "800211";
    private static String pushDeviceId;
    private static PushHelper pushHelper = null;
    private static PushConfig pushConfig; // 自定义配置信息
    private static boolean hasAttach = false;

    public static synchronized void startPushEngine(final Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {context}, (Object)null, changeQuickRedirect, true, 8240, new Class[]{Context.class}, Void.TYPE);
        if (!result.isSupported) {
            // initConfig runs on every call, yet the helper below is built only when none exists,
            // so values resolved later are not passed to an existing helper until stopPushEngine
            // clears it.
            initConfig(context);
            if (pushHelper == null) {
                pushHelper = PushHelper.init(context, pushHost, pushDeviceId, appName, appVersion);
                pushHelper.setMessageListener(new MessageListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onMessageReceived(TransportVO transportVO) {
                        if (!PatchProxy.proxy(new Object[] {transportVO}, this, changeQuickRedirect, false, 8247, new Class[]{TransportVO.class}, Void.TYPE).isSupported) {
                            String pkgName = context.getPackageName();
                            // The action is the package name plus ".push", for example "com.app"
                            // gives "com.app.push", and setPackage keeps the Intent inside the
                            // same app.
                            Intent intent = new Intent(pkgName + ".push");
                            intent.setPackage(pkgName);
                            intent.putExtra(KEY_MSG, transportVO.getContent());
                            intent.putExtra(KEY_MSG_TYPE, transportVO.getBusType());
                            context.startService(intent);
                        }
                    }

                    @Override
                    public void onNetException(Throwable throwable) {
                        if (!PatchProxy.proxy(new Object[] {throwable}, this, changeQuickRedirect, false, 8248, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            // Taking the class lock serialises this restart with stopPushEngine,
                            // so the helper cannot be set to null between the null check and the
                            // stop/start pair.
                            synchronized (PushEngine.class) {
                            if (pushHelper != null) {
                                CLog.debug("==========startPushEngine.onNetException=");
                                SharedPreferences sharedPreferences = context.getSharedPreferences("pushEngine", Context.MODE_PRIVATE);
                                // A stored stopPushEngine flag of true suppresses the automatic
                                // restart; a missing flag counts as false, so the default is to
                                // reconnect.
                                if (!sharedPreferences.getBoolean("stopPushEngine", false)) {
                                    pushHelper.stopPushEngine();
                                    pushHelper.startPushEngine();
                                }
                            }
                            }

                        }
                    }
                });
            }
            // Also reached when the helper already existed, so a repeated start calls
            // startPushEngine again on the same helper.
            pushHelper.startPushEngine();
        }
    }

    public static synchronized void stopPushEngine() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 8241, new Class[0], Void.TYPE);
        if (!result.isSupported) {
            if (pushHelper != null) {
                pushHelper.stopPushEngine();
                // Clearing the field makes isConnected report false and makes the next
                // startPushEngine create a new helper and listener.
                pushHelper = null;
            }
        }
    }

    /**
     * Not synchronized and read only by initConfig, so a config set after a start takes effect at
     * the next startPushEngine.
     */
    public static void setPushConfig(PushConfig config) {
        pushConfig = config;
    }

    public static synchronized String getDeviceId(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {context}, (Object)null, changeQuickRedirect, true, 8242, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {

            String pkgName = context.getPackageName();
            // The key is scoped by package: package "com.app" stores its id under
            // "com.app.deviceId" in the "pushEngine" preferences file.
            String deviceIdKey = pkgName + ".deviceId";
            SharedPreferences sharedPreferences = context.getSharedPreferences("pushEngine", Context.MODE_PRIVATE);
            String deviceId = sharedPreferences.getString(deviceIdKey, null);
            CLog.debug("====PushEngine.getSharedDeviceId= " + deviceId);
            // A missing or empty stored id is replaced by a generated one and written with commit,
            // which writes synchronously, so later calls return the same value.
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = DeviceIdUtil.getDeviceId(context);
                CLog.debug("====PushEngine.getDeviceId= " + deviceId);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(deviceIdKey, deviceId);
                editor.commit();
            }

            return deviceId;
        }
    }

    public static boolean isConnected() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 8243, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            // Copies the field once so a concurrent stopPushEngine setting it to null cannot cause
            // a null dereference between the check and the call.
            PushHelper helper = pushHelper;
            return helper != null ? helper.isRunning() : false;
        }
    }

    public static void changeHeartLevel(CoreEngine.HEART_LEVEL level) {
        if (!PatchProxy.proxy(new Object[] {level}, (Object)null, changeQuickRedirect, true, 8244, new Class[]{CoreEngine.HEART_LEVEL.class}, Void.TYPE).isSupported) {
            PushHelper helper = pushHelper;
            // Without a helper the requested level is only logged and is not kept for a later
            // start.
            if (helper != null) {
                helper.changeHeartLevel(level);
            } else {
                CLog.debug("==== PushEngine.isClose ====");
            }
        }
    }

    public static CoreEngine.HEART_LEVEL getCurrentHeartLevel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 8245, new Class[0], CoreEngine.HEART_LEVEL.class);
        if (result.isSupported) {
            return (CoreEngine.HEART_LEVEL) result.result;
        } else {
            return pushHelper != null ? pushHelper.getCurrentHeartLevel() : null;
        }
    }

    private static void initConfig(Context context) {
        if (!PatchProxy.proxy(new Object[] {context}, (Object)null, changeQuickRedirect, true, 8246, new Class[]{Context.class}, Void.TYPE).isSupported) {
            // The initial true is always overwritten in both branches below before it reaches
            // CLog.
            boolean isDebug = true;
            if (pushConfig == null) {
                pushHost = DeviceIdUtil.getConfig(context, KEY_HOST, pushHost);
                appName = DeviceIdUtil.getConfig(context, KEY_APPNAME, appName);
                appVersion = DeviceIdUtil.getConfig(context, KEY_APPVERSION, appVersion);
                // Debug is on only when the configured string equals "true" exactly; any other
                // value, or a missing entry that yields the default "false", leaves it off.
                isDebug = DeviceIdUtil.getConfig(context, KEY_DEBUG, "false").equals("true");
                CLog.setIsDebug(isDebug);
                pushDeviceId = getDeviceId(context);
            } else {
                // Each non-empty config value wins, and an empty or null one falls back to
                // getConfig with the current field as default; for example an empty host with a
                // set app name uses the looked-up host but the config's name.
                pushHost = TextUtils.isEmpty(pushConfig.getPushHost()) ? DeviceIdUtil.getConfig(context, KEY_HOST, pushHost) : pushConfig.getPushHost();
                appName = TextUtils.isEmpty(pushConfig.getAppName()) ? DeviceIdUtil.getConfig(context, KEY_APPNAME, appName) : pushConfig.getAppName();
                appVersion = TextUtils.isEmpty(pushConfig.getAppVersion()) ? DeviceIdUtil.getConfig(context, KEY_APPVERSION, appVersion) : pushConfig.getAppVersion();
                pushDeviceId = TextUtils.isEmpty(pushConfig.getDeviceId()) ? getDeviceId(context) : pushConfig.getDeviceId();
                // The config's isDebug is used only when the config also supplies a host; with an
                // empty host the debug flag comes from the getConfig lookup instead, whatever
                // isDebug returns.
                if (TextUtils.isEmpty(pushConfig.getPushHost())) {
                    isDebug = DeviceIdUtil.getConfig(context, KEY_DEBUG, "false").equals("true");
                } else {
                    isDebug = pushConfig.isDebug();
                }

                CLog.setIsDebug(isDebug);
            }

        }
    }
}
