package com.lorvalix.push.daemon;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.SystemClock;

/**
 * Keeps a work service (AbsWorkService) running: starts it and binds to it, starts it again when
 * the binding is lost, and has an alarm start it every few minutes in case the process was killed.
 */
public final class DaemonEnv {

    /** Minutes between the keep-alive alarm's starts when initialize is given none. */
    public static final int DEFAULT_WAKE_UP_INTERVAL = 6;
    static final int ALARM_REQUEST_CODE = 0x7a11;

    static Context sApp;
    static Class<? extends AbsWorkService> sServiceClass;
    static long sWakeUpInterval = DEFAULT_WAKE_UP_INTERVAL * 60 * 1000L;
    static boolean sInitialized;

    private DaemonEnv() {
    }

    /**
     * Has to run before startServiceMayBind: the service to keep alive and the alarm's interval
     * in minutes (null for the default).
     */
    public static void initialize(Context app, Class<? extends AbsWorkService> serviceClass, Integer minute) {
        sApp = app.getApplicationContext();
        sServiceClass = serviceClass;
        if (minute != null && minute > 0) {
            sWakeUpInterval = minute * 60 * 1000L;
        }
        sInitialized = true;
    }

    /**
     * Starts the service, binds to it, and sets the keep-alive alarm. Does nothing before
     * initialize.
     */
    public static void startServiceMayBind(final Class<? extends Service> serviceClass) {
        if (!sInitialized) {
            return;
        }
        final Intent intent = new Intent(sApp, serviceClass);
        startServiceSafely(intent);
        sApp.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // the process of the service went away: start it again
                startServiceSafely(intent);
            }
        }, Context.BIND_AUTO_CREATE);
        AlarmManager alarmManager = (AlarmManager) sApp.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + sWakeUpInterval, sWakeUpInterval, alarmIntent(serviceClass));
        }
    }

    static void startServiceSafely(Intent intent) {
        try {
            sApp.startService(intent);
        } catch (Exception e) {
            // not allowed while in the background: the alarm starts it later
        }
    }

    static PendingIntent alarmIntent(Class<? extends Service> serviceClass) {
        return PendingIntent.getService(sApp, ALARM_REQUEST_CODE, new Intent(sApp, serviceClass),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
