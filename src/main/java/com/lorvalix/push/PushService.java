/*
 * Runs the push engine inside a service managed by the daemon helpers DaemonEnv and
 * AbsWorkService. Callers first call init, then startService, optionally with connection
 * parameters that are saved to the "pushEngine" preferences; startWork later turns those saved
 * values into a PushConfig and starts PushEngine with the service as its context. The static
 * sShouldStopService flag is the shared state: startService clears it, stopService sets it, and
 * shouldStopService reports it back to the base class. isWorkRunning answers from
 * PushEngine.isConnected, and stopWork and stopService both stop the engine and cancel the
 * scheduled job.
 */
package com.lorvalix.push;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.push.core.CoreEngine;
import com.lorvalix.push.daemon.AbsWorkService;
import com.lorvalix.push.daemon.DaemonEnv;
import com.lorvalix.push.utils.CLog;

public class PushService extends AbsWorkService {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static so the static start and stop calls and the running service instance see the same
     * value; false until stopService runs.
     */
    private static boolean sShouldStopService;

    public static void init(@NonNull Application application, Integer minute) {
        if (!PatchProxy.proxy(new Object[] {application, minute}, (Object)null, changeQuickRedirect, true, 8249, new Class[]{Application.class, Integer.class}, Void.TYPE).isSupported) {
            // Registers this class with DaemonEnv, passing minute through unchanged; it has to run
            // before startService.
            DaemonEnv.initialize(application, PushService.class, minute);
        }
    }

    public static void startService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 8250, new Class[0], Void.TYPE);
        if (!result.isSupported) {
            // The flag is cleared before starting so shouldStopService does not report a stop left
            // over from an earlier stopService.
            sShouldStopService = false;
            DaemonEnv.startServiceMayBind(PushService.class);
        }
    }

    public static void startService(Context context, String host, String appName, String appVersion, String deviceId, boolean isDebug) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {context, host, appName, appVersion, deviceId, new Byte(isDebug ? (byte) 1 : (byte) 0)}, (Object)null, changeQuickRedirect, true, 8251, new Class[]{Context.class, String.class, String.class, String.class, String.class, Boolean.TYPE}, Void.TYPE);
        if (!result.isSupported) {
            // All four strings must be non-empty, while isDebug is not checked; if any string is
            // null or empty, nothing is saved and the service is not started.
            if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(appName) && !TextUtils.isEmpty(appVersion) && !TextUtils.isEmpty(deviceId)) {
                SharedPreferences prefs = context.getSharedPreferences("pushEngine", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(PushEngine.KEY_HOST, host);
                editor.putString(PushEngine.KEY_APPNAME, appName);
                editor.putString(PushEngine.KEY_APPVERSION, appVersion);
                // The device id goes under the plain key "deviceId", separate from the
                // package-scoped key used by PushEngine.getDeviceId.
                editor.putString("deviceId", deviceId);
                editor.putBoolean("isDebug", isDebug);
                // commit writes synchronously, so the values are stored before startService leads
                // to startWork, which reads them back.
                editor.commit();
                startService();
            } else {
                CLog.error(" PushService.startService params is null");
            }
        }
    }

    public static void stopService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 8252, new Class[0], Void.TYPE);
        if (!result.isSupported) {
            // The flag is set before the engine stops, so any shouldStopService check from here on
            // reports true; then the connection is closed and the scheduled job cancelled.
            sShouldStopService = true;
            PushEngine.stopPushEngine();
            cancelJobAlarmSub();
        }
    }

    public static void changeHeartLevel(CoreEngine.HEART_LEVEL level) {
        if (!PatchProxy.proxy(new Object[] {level}, (Object)null, changeQuickRedirect, true, 8253, new Class[]{CoreEngine.HEART_LEVEL.class}, Void.TYPE).isSupported) {
            PushEngine.changeHeartLevel(level);
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent, Void v) {
        // Returning null means the service cannot be bound to; it is only started.
        return null;
    }

    @Override
    public Boolean shouldStopService(Intent intent, int flags, int startId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {intent, Integer.valueOf(flags), Integer.valueOf(startId)}, this, changeQuickRedirect, false, 8254, new Class[]{Intent.class, Integer.TYPE, Integer.TYPE}, Boolean.class);
        return (Boolean)(result.isSupported?result.result:sShouldStopService);
    }

    @Override
    public void startWork(Intent intent, int flags, int startId) {
        if (!PatchProxy.proxy(new Object[] {intent, Integer.valueOf(flags), Integer.valueOf(startId)}, this, changeQuickRedirect, false, 8255, new Class[]{Intent.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            CLog.debug("===========PushService.startWork===============");
            SharedPreferences sf = this.getSharedPreferences("pushEngine", Context.MODE_PRIVATE);
            // deviceId is not required: when it was never saved, getDeviceId below returns null
            // and initConfig falls back to PushEngine.getDeviceId. If any of the three keys is
            // missing, no new config is set and any earlier one stays in place.
            if (sf.contains(PushEngine.KEY_HOST) && sf.contains(PushEngine.KEY_APPNAME) && sf.contains(PushEngine.KEY_APPVERSION)) {
                // Each getter reads the preferences on every call rather than copying them now, so
                // initConfig sees whatever is stored at the moment the engine starts.
                PushEngine.setPushConfig(new PushConfig() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public String getPushHost() {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8259, new Class[0], String.class);
                        return result.isSupported ? (String) result.result : sf.getString(PushEngine.KEY_HOST, null);
                    }

                    @Override
                    public String getAppName() {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8260, new Class[0], String.class);
                        return result.isSupported ? (String) result.result : sf.getString(PushEngine.KEY_APPNAME, null);
                    }

                    @Override
                    public String getAppVersion() {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8261, new Class[0], String.class);
                        return result.isSupported ? (String) result.result : sf.getString(PushEngine.KEY_APPVERSION, null);
                    }

                    @Override
                    public String getDeviceId() {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8262, new Class[0], String.class);
                        return result.isSupported ? (String) result.result : sf.getString("deviceId", null);
                    }

                    @Override
                    public boolean isDebug() {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8263, new Class[0], Boolean.TYPE);
                        return result.isSupported ? (Boolean) result.result : sf.getBoolean("isDebug", false);
                    }
                });
            }

            // Runs whether or not a config was set; with none, PushEngine resolves its settings
            // through DeviceIdUtil.getConfig.
            PushEngine.startPushEngine(this);
        }
    }

    @Override
    public void stopWork(Intent intent, int flags, int startId) {
        if (!PatchProxy.proxy(new Object[] {intent, Integer.valueOf(flags), Integer.valueOf(startId)}, this, changeQuickRedirect, false, 8256, new Class[]{Intent.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            // Goes through stopService, so stopWork also sets the stop flag and cancels the
            // scheduled job, not only the engine.
            stopService();
        }
    }

    @Override
    public Boolean isWorkRunning(Intent intent, int flags, int startId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {intent, Integer.valueOf(flags), Integer.valueOf(startId)}, this, changeQuickRedirect, false, 8257, new Class[]{Intent.class, Integer.TYPE, Integer.TYPE}, Boolean.class);
        // Running means PushEngine currently holds a helper whose isRunning is true; after
        // stopPushEngine this is false.
        return (Boolean)(result.isSupported?result.result:Boolean.valueOf(PushEngine.isConnected()));
    }

    @Override
    public void onServiceKilled(Intent rootIntent) {
        if (!PatchProxy.proxy(new Object[] {rootIntent}, this, changeQuickRedirect, false, 8258, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            // Only logs; the engine is neither stopped nor restarted here.
            CLog.debug("===========PushService.ServiceKilled===============");
        }
    }
}
