/*
 * Loads an advertising image in the background from a URL passed in the starting intent. Each
 * start goes through onStartCommand first. On Android 8.0 and later it moves the service to the
 * foreground with a notification, then hands the intent to the IntentService queue, which later
 * calls onHandleIntent. onHandleIntent reads the "imageUrl" extra and posts a task to the device
 * service that asks the location service to load that image. Each method first asks PatchProxy
 * whether its body should be skipped.
 */
package com.lorvalix.businesscomponent.promotion.advertise;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.sdk.Sdk;

import unnamed.ImageLoadingListener;

public class LoadImageAdvertisment extends IntentService {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String imageUrl;

    public LoadImageAdvertisment() {
        super("LoadImageAdvertisment");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // If PatchProxy reports the call as supported, the body is skipped and no image load is
        // posted.
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 7702, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (intent != null) {
            // getStringExtra yields null when the extra is absent, and that null is passed on
            // unchanged to loadImageAsync.
            imageUrl = intent.getStringExtra("imageUrl");
            final String url = imageUrl;
            Sdk.getDeviceService().post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7704, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // The URL is captured when the runnable is posted, not read from the field
                    // when it runs. The null listener means nothing is notified when the load finishes.
                    Sdk.getLocationService().loadImageAsync(url, (ImageLoadingListener) null);
                }
            });
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{intent, new Integer(flags), new Integer(startId)}, this, changeQuickRedirect, false, 7703, new Class[]{Intent.class, int.class, int.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // On API 26 and later a notification channel must exist before a notification can use it,
        // so the channel is created first; recreating an existing channel with the same values
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) PilotApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = "Load advertising image";
            String channelName = "Sample Ride";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            manager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), channelId)
                    .setContentTitle("Sample Ride")
                    .setSmallIcon(R.drawable.ucar_push_small_icon)
                    .build();
            startForeground(1, notification);
        }
        // The base IntentService implementation is what queues the intent for onHandleIntent, so
        // skipping this call would mean the image is never loaded.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }
}
