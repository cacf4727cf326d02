/*
 * Turns the two in-app push actions that UcarPushReceiver sends into status-bar notifications. The
 * plain action opens SplashActivity as a launcher start. The rich-text action reads its text from
 * a JSON payload and hands the whole payload to InvokeTransferActivity. Both builders first clear
 * PilotApp's push-checked flag, broadcast a new-message action, and then share the id counter.
 */
package com.ixratia.push.receiver;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixratia.home.activity.InvokeTransferActivity;
import com.ixratia.splash.SplashActivity;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.application.PilotApp;

import java.security.SecureRandom;

import org.json.JSONObject;

import unnamed.NotificationHelper;

public class PushReceiver extends BroadcastReceiver {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Notification id shared by both builders. It starts at 0, advances after each attempt and
     * wraps to 1 once it passes 100: id 100 is used, becomes 101, then resets to 1.
     */
    private int id = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        // When the proxy call reports isSupported, the body is skipped; each method here has the
        // same early return.
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 1702, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or other action matches neither string and is ignored. A missing msg extra
        // becomes an empty string before either builder runs.
        if ("com.ixratia.ucar.car.CPUSH".equals(intent.getAction())) {
            showLaunchNotification(context, intent.getStringExtra("msg") == null ? "" : intent.getStringExtra("msg"));
        } else if ("com.ixratia.ucar.car.CPUSH.richtext".equals(intent.getAction())) {
            showRichTextNotification(context, intent.getStringExtra("msg") == null ? "" : intent.getStringExtra("msg"));
        }
    }

    private void showRichTextNotification(Context context, String msg) {
        if (PatchProxy.proxy(new Object[]{context, msg}, this, changeQuickRedirect, false, 1703, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        PilotApp.setPushChecked(false);
        PilotApp.getInstance().sendBroadcast(new Intent("com.ixratia.ACTION_RECEIVE_NEWMSG"));

        // Stays empty if msg is not valid JSON, because the exception is swallowed; optString also
        // yields an empty string when the msg key is absent.
        String string = "";
        try {
            JSONObject peerJson = new JSONObject(msg);
            string = peerJson.optString("msg");
        } catch (Exception e) {
        }
        Intent i = new Intent(context, InvokeTransferActivity.class);
        i.putExtra("pushJump", msg);
        // A random request code keeps each PendingIntent distinct. With a fixed code,
        // FLAG_UPDATE_CURRENT would overwrite the pushJump extra of an earlier notification,
        // because extras are not compared when PendingIntents are matched.
        PendingIntent contentIntent = PendingIntent.getActivity(context, new SecureRandom().nextInt(), i, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationHelper helper = new NotificationHelper(context);
        Notification notification = helper.buildNotification("", string, contentIntent, R.drawable.push_icon);
        if (notification != null) {
            helper.showNotification(id, notification);
        }
        // Advances even when buildNotification returned null and nothing was shown.
        id++;
        if (id > 100) {
            id = 1;
        }
    }


    private void showLaunchNotification(Context context, String msg) {
        if (PatchProxy.proxy(new Object[]{context, msg}, this, changeQuickRedirect, false, 1704, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        PilotApp.setPushChecked(false);
        PilotApp.getInstance().sendBroadcast(new Intent("com.ixratia.ACTION_RECEIVE_NEWMSG"));
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.setClass(context, SplashActivity.class);
        // Request code 0 with no flags reuses one PendingIntent for every launch notification;
        // that works because this intent carries no per-message data.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, i, 0);
        NotificationHelper helper = new NotificationHelper(context);
        Notification notification = helper.buildNotification("", msg, contentIntent, R.drawable.push_icon);
        if (notification != null) {
            helper.showNotification(id, notification);
        }
        id++;
        if (id > 100) {
            id = 1;
        }
    }
}
