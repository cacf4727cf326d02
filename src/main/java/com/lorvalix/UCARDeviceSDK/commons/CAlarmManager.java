/*
 * Schedules and cancels repeating wake-up alarms that start the monitor, push and interact
 * services through PendingIntents. Each start method builds an Intent for one service with a fixed
 * action and wraps it with request code 0 and FLAG_UPDATE_CURRENT. It sets the alarm to fire 10 s
 * from now and every 10 s after. The matching stop method rebuilds the same Intent so that
 * AlarmManager.cancel finds the same PendingIntent. Every method logs through CLog and records a
 * monitor event before touching the alarm, and returns early when PatchProxy reports the call as
 * supported.
 */
package com.lorvalix.UCARDeviceSDK.commons;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.UCARDeviceSDK.interact.CInteractService;
import com.lorvalix.UCARDeviceSDK.monitor.CMonitorClient;
import com.lorvalix.UCARDeviceSDK.monitor.CMonitorService;
import com.lorvalix.UCARDeviceSDK.monitor.EventIdGenerator;
import com.lorvalix.UCARDeviceSDK.push.CPushService;
import com.lorvalix.UCARDeviceSDK.utils.CLog;

public class CAlarmManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void startMonitorServiceAlarm(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2790, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        CLog.d("startMonitorServiceAlarm");
        // Each call takes a fresh id from EventIdGenerator.nextEventId() for its monitor event, so
        // starting or stopping an alarm uses up an event id too.
        CMonitorClient.addEventMessage(EventIdGenerator.nextEventId(), "", null, "CAlarmManager=>startMonitorServiceAlarm", "");
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(context, CMonitorService.class);
        // The action takes part in Intent matching, so the stop method must use the same class and
        // the same "monitor_create" string or cancel would miss this alarm.
        alarmIntent.setAction("monitor_create");
        // With request code 0 and FLAG_UPDATE_CURRENT, calling start again yields the matching
        // PendingIntent, and setRepeating replaces the earlier alarm rather than adding a second
        // one. The three services share request code 0 but differ in component class, so their
        // alarms stay separate.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // RTC_WAKEUP uses wall-clock time and wakes the device. 10 * 1000 = 10000 ms, so a call at
        // time T fires at T+10 s, then T+20 s, and so on until cancelled.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 10 * 1000, 10 * 1000, pendingIntent);
    }

    public static void stopMonitorServiceAlarm(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2791, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        CLog.d("stopMonitorServiceAlarm");
        CMonitorClient.addEventMessage(EventIdGenerator.nextEventId(), "", null, "CAlarmManager=>stopMonitorServiceAlarm", "");
        // This check comes after the log and the monitor event, so those are still recorded when
        // there is no context to cancel with.
        if(context == null) return;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(context, CMonitorService.class);
        alarmIntent.setAction("monitor_create");
        // Rebuilt rather than stored: this Intent matches the one from startMonitorServiceAlarm in
        // class and action, so getService returns the PendingIntent that the alarm holds.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
    }


    public static void startPushServiceAlarm(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2792, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        CLog.d("startPushServiceAlarm");
        CMonitorClient.addEventMessage(EventIdGenerator.nextEventId(), "", null, "CAlarmManager=>startPushServiceAlarm", "");
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(context, CPushService.class);
        // Same pattern as the monitor alarm, with the action "push_create"; start and stop must
        // keep this string in step.
        alarmIntent.setAction("push_create");
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 10 * 1000, 10 * 1000, pendingIntent);
    }

    public static void stopPushServiceAlarm(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2793, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        CLog.d("stopPushServiceAlarm");
        CMonitorClient.addEventMessage(EventIdGenerator.nextEventId(), "", null, "CAlarmManager=>stopPushServiceAlarm", "");
        if(context == null) return;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(context, CPushService.class);
        alarmIntent.setAction("push_create");
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
    }


    public static void startInteractServiceAlarm(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2794, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        CLog.d("startInteractServiceAlarm");
        CMonitorClient.addEventMessage(EventIdGenerator.nextEventId(), "", null, "CAlarmManager=>startInteractServiceAlarm", "");
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(context, CInteractService.class);
        // The action "interact_create" pairs this alarm with stopInteractServiceAlarm, which
        // CInteractClient.stop calls.
        alarmIntent.setAction("interact_create");
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 10 * 1000, 10 * 1000, pendingIntent);
    }

    public static void stopInteractServiceAlarm(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2795, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        CLog.d("stopInteractServiceAlarm");
        CMonitorClient.addEventMessage(EventIdGenerator.nextEventId(), "", null, "CAlarmManager=>stopInteractServiceAlarm", "");
        if(context == null) return;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(context, CInteractService.class);
        alarmIntent.setAction("interact_create");
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
    }
}
