package com.lorvalix.push.daemon;

import android.app.AlarmManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * A service that does one long-running piece of work and is kept alive by DaemonEnv. Each start
 * asks the subclass whether it should stop; if not, and the work is not running, it starts the
 * work. Stopping cancels the keep-alive alarm and stops the work.
 */
public abstract class AbsWorkService extends Service {

    /** Whether the service should stop rather than work (null: leave it as it is). */
    public abstract Boolean shouldStopService(Intent intent, int flags, int startId);

    public abstract void startWork(Intent intent, int flags, int startId);

    public abstract void stopWork(Intent intent, int flags, int startId);

    /** Whether the work is running now (null: unknown, so it is started). */
    public abstract Boolean isWorkRunning(Intent intent, int flags, int startId);

    public abstract IBinder onBind(Intent intent, Void alwaysNull);

    /** The service's task was removed or the service destroyed. */
    public abstract void onServiceKilled(Intent rootIntent);

    /**
     * Cancels the keep-alive alarm that DaemonEnv set, so the service is not started again.
     */
    public static void cancelJobAlarmSub() {
        if (!DaemonEnv.sInitialized || DaemonEnv.sServiceClass == null) {
            return;
        }
        AlarmManager alarmManager = (AlarmManager) DaemonEnv.sApp.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(DaemonEnv.alarmIntent(DaemonEnv.sServiceClass));
        }
    }

    protected int onStart(Intent intent, int flags, int startId) {
        Boolean shouldStop = shouldStopService(intent, flags, startId);
        if (shouldStop != null) {
            if (shouldStop) {
                stopWorking(intent, flags, startId);
            } else {
                startWorking(intent, flags, startId);
            }
        }
        return START_STICKY;
    }

    private void startWorking(Intent intent, int flags, int startId) {
        Boolean running = isWorkRunning(intent, flags, startId);
        if (running != null && running) {
            return;
        }
        startWork(intent, flags, startId);
    }

    private void stopWorking(Intent intent, int flags, int startId) {
        cancelJobAlarmSub();
        stopWork(intent, flags, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return onStart(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        onStart(intent, 0, 0);
        return onBind(intent, null);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        onServiceKilled(rootIntent);
        restartUnlessStopped(rootIntent);
    }

    @Override
    public void onDestroy() {
        onServiceKilled(null);
        restartUnlessStopped(null);
        super.onDestroy();
    }

    private void restartUnlessStopped(Intent intent) {
        Boolean shouldStop = shouldStopService(intent, 0, 0);
        if (DaemonEnv.sInitialized && (shouldStop == null || !shouldStop)) {
            DaemonEnv.startServiceSafely(new Intent(DaemonEnv.sApp, DaemonEnv.sServiceClass));
        }
    }
}
