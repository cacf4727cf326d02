/*
 * Starts third-party SDKs once the user has accepted the privacy agreement. Monitoring and logging
 * start first, then analytics for a logged-in user, then the one-tap login SDKs when the config
 * enables them, and finally the map SDK privacy flags. initStatistics runs first because it
 * configures and initializes MonitorManager before initSdk marks privacy as authorized and records
 * the start event. getChannel reads the channel from the manifest and feeds it into the monitor
 * setup. The SDK callbacks only log their results, except one that also sets
 * ChuangLanLoginManager.oneKeyEnabled.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.util.Log;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.RequestCallback;

import com.amap.api.maps.MapsInitializer;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.config.EnvConfig;

/**
 * describe sdk集成与初始化工具类
 */
public class SdkInitializeUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void initSdk(@NonNull Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 190, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // 注意：此处需在用户授权隐私协议后调用
        Log.i("SdkInitializeUtils", "start init sdk, which need user authorized");
        //初始化日志和上报
        initStatistics(context);

        // This comes after initStatistics has initialized MonitorManager and before the start
        // event is recorded.
        MonitorManager.getInstance().setPrivacyAuthorized(true);
        // 记录启动事件
        MonitorManager.getInstance().recordSimpleEvent(context, "APP_start");

        // At this point, analytics starts only for a logged-in user.
        if (PilotApp.getInstance().isLogin()) {
            AnalyticsInitializer.init(context);
        }

        //极光一键登录初始化
        if (BaseConfig.getInstance().getOpenJgOriginInit()) {
            // Both the init call and the preLogin call take 5000 as their second argument, and
            // their callbacks only log the code and message.
            JVerificationInterface.init(context, 5000, new RequestCallback<String>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(int code, String content) {
                    if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), content}, this, changeQuickRedirect, false, 194, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Log.i("SdkInitializeUtils", "verify sdk init result: code = " + code + " msg = " + content);
                }
            });
            /**
             * 预先获取登录token
             */
            JVerificationInterface.preLogin(context, 5000, new PreLoginListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(int code, String message) {

                    if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), message}, this, changeQuickRedirect, false, 195, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Log.d("SdkInitializeUtils", "preLogin : [" + code + "]message=" + message);
                }
            });


            //闪验SDK初始化
            yl.mj().a(context, BaseConfig.getInstance().getChuangLanAppId(), new zo() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void f(int code, String result) {
                    if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), result}, this, changeQuickRedirect, false, 196, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Log.i("SdkInitializeUtils", "ShanYan sdk init result:" + code + ",result:" + result);
                    // Only code 1022 sets oneKeyEnabled to true, and any other code sets it to
                    // false; the nested call with its logging callback runs only when the flag is
                    // true.
                    ChuangLanLoginManager.oneKeyEnabled = code == 1022;

                    if (ChuangLanLoginManager.oneKeyEnabled) {
                        yl.mj().a(new zn() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void e(int code, String result) {

                                if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), result}, this, changeQuickRedirect, false, 197, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                Log.i("SdkInitializeUtils", "ShanYan sdk getPhoneInfoStatus： code=" + code + ";result=" + result);
                            }
                        });
                    }

                }
            });

        }


        //高德地图SDK隐私同意
        MapsInitializer.updatePrivacyShow(context, true, true);
        // The map privacy flags are set whether or not the login SDK branch ran.
        MapsInitializer.updatePrivacyAgree(context, true);
    }

    /**
     * 数据统计初始化
     */
    private static void initStatistics(@NonNull Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 192, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        MonitorManager.getInstance().setDebug(EnvConfig.IS_DEBUG);
        MonitorManager.getInstance().setLogger(new LogAdapter());
        MonitorManager.getInstance().setCallback(new HostMonitor());
        // In order, the arguments are the device info provider, "M", the manifest channel,
        // "600727", the stored device id, the monitor URL, and the monitor port turned into a
        // string.
        MonitorManager.getInstance().initialize(context, new DeviceInfoProvider(),
                "M",
                getChannel(context),
                "600727",
                DeviceInfo.getStoredDeviceId(),
                EnvConfig.MONITOR_URL,
                "" + EnvConfig.MONITOR_PORT);
    }

    /**
     * Returns the manifest meta-data value UMENG_CHANNEL, or "Other" when that key is absent or
     * the package lookup fails.
     */
    public static String getChannel(@NonNull Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 193, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else {
            try {
                ApplicationInfo appInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(),
                                PackageManager.GET_META_DATA);
                // The key is checked first because reading a missing value would return null
                // rather than "Other".
                if ((appInfo.metaData.get("UMENG_CHANNEL") != null)) {
                    return appInfo.metaData.getString("UMENG_CHANNEL");
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return "Other";
        }
    }
}
