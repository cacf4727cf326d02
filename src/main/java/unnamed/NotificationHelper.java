/*
 * Builds and shows system notifications through one NotificationManager and one
 * Notification.Builder, both set up in the constructor. On API 26+, init first registers a
 * low-importance channel with id "2000" and ties the builder to it; cancelNotification deletes
 * that same channel. Both buildNotification overloads funnel into buildNotificationInternal. It
 * fills the builder according to API level, or below API 16 may fall back to the reflective
 * setLatestEventInfo path, and returns null when nothing was built. Callers then pass the result
 * with an id to showNotification, which skips a null notification.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * <p>
 * 类 {@link NotificationHelper} 描述:  创建系统消息通知的工具类
 */
public class NotificationHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private NotificationManager mNotificationManager;
    /**
     * Set only on API 26+; stays null on older systems.
     */
    private NotificationChannel channel;
    /**
     * One builder is reused for every build call. A title, progress bar or intent set by an
     * earlier call therefore stays on later notifications when a later call leaves it out.
     */
    private Notification.Builder builder;
    private Context context;

    public NotificationHelper(Context context) {
        this.context = context;

        init(context);
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 4709, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        //兼容 Android O 及以上版本的通知渠道
        if (Build.VERSION.SDK_INT >= 26) {
            // IMPORTANCE_LOW, with lights and badge off, makes the notification make no sound. The
            // id "2000" must match the builder below and the channel deleted in
            // cancelNotification.
            channel = new NotificationChannel("2000", "ACME", NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(false);
            channel.setShowBadge(false);
            mNotificationManager.createNotificationChannel(channel);
            builder = new Notification.Builder(context, "2000");
        } else if (Build.VERSION.SDK_INT >= 14) {
            // API 14 to 25 uses the constructor without a channel. Below API 14 the builder stays
            // null, so only the setLatestEventInfo fallback can produce a notification.
            builder = new Notification.Builder(context);
        }
    }

    public Notification buildNotification(CharSequence contentTitle, CharSequence contentText, int progress, int maxProgress, PendingIntent pendingIntent, int largeDrawableId) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{contentTitle, contentText, new Integer(progress), new Integer(maxProgress), pendingIntent, new Integer(largeDrawableId)}, this, changeQuickRedirect, false, 4710, new Class[]{CharSequence.class, CharSequence.class, Integer.TYPE, Integer.TYPE, PendingIntent.class, Integer.TYPE}, Notification.class);
        // Progress variant: it passes false for isSetLatestEventInfoUsed, so on systems below API
        // 16 it returns null.
        return patchProxyResult.isSupported ? (Notification) patchProxyResult.result : buildNotificationInternal(contentTitle, contentText, progress, maxProgress, pendingIntent, false, largeDrawableId);
    }

    public Notification buildNotification(CharSequence contentTitle, CharSequence contentText, PendingIntent pendingIntent, int largeDrawableId) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{contentTitle, contentText, pendingIntent, new Integer(largeDrawableId)}, this, changeQuickRedirect, false, 4711, new Class[]{CharSequence.class, CharSequence.class, PendingIntent.class, Integer.TYPE}, Notification.class);
        // Plain variant: progress 0 and max 0 mean no progress bar is set, and true enables the
        // reflective fallback on old systems.
        return patchProxyResult.isSupported ? (Notification) patchProxyResult.result : buildNotificationInternal(contentTitle, contentText, 0, 0, pendingIntent, true, largeDrawableId);
    }

    /**
     * 低版本系统在 isSetLatestEventInfoUsed 为 false 时返回 null，异常在内部捕获
     */
    private Notification buildNotificationInternal(CharSequence contentTitle, CharSequence contentText, int progress, int maxProgress, PendingIntent pendingIntent, boolean isSetLatestEventInfoUsed, int largeDrawableId) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{contentTitle, contentText, new Integer(progress), new Integer(maxProgress), pendingIntent, new Byte(isSetLatestEventInfoUsed ? (byte) 1 : (byte) 0), new Integer(largeDrawableId)}, this, changeQuickRedirect, false, 4714, new Class[]{CharSequence.class, CharSequence.class, Integer.TYPE, Integer.TYPE, PendingIntent.class, Boolean.TYPE, Integer.TYPE}, Notification.class);
        if (patchProxyResult.isSupported) {
            return (Notification) patchProxyResult.result;
        }
        Notification notification = null;

        try {
            if (Build.VERSION.SDK_INT >= 26 && builder != null) {
                builder.setSmallIcon(R.drawable.ucar_push_small_icon).setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeDrawableId)).setNumber(3);
                if (!TextUtils.isEmpty(contentTitle)) {
                    builder.setContentTitle(contentTitle);
                }

                // setProgress is called only when both numbers are non-zero. For example, (30,
                // 100) calls it, while (0, 100) skips it and leaves any earlier bar on the reused
                // builder.
                if (progress != 0 && maxProgress != 0) {
                    builder.setProgress(progress, maxProgress, false);
                }

                if (pendingIntent != null) {
                    builder.setContentIntent(pendingIntent);
                }

                // Null text skips both ticker and body. Empty text is still set, unlike the title,
                // which TextUtils.isEmpty filters out.
                if (contentText != null) {
                    builder.setTicker(contentText);
                    builder.setContentText(contentText);
                }

                // Auto-cancel removes the notification when the user taps it.
                builder.setAutoCancel(true);

                notification = builder.build();
            } else if (Build.VERSION.SDK_INT >= 16 && builder != null) {
                builder.setSmallIcon(R.drawable.ucar_push_small_icon);
                if (contentText != null) {
                    builder.setTicker(contentText);
                    builder.setContentText(contentText);
                }
                builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeDrawableId));
                if (progress != 0 && maxProgress != 0) {
                    builder.setProgress(progress, maxProgress, false);
                }

                if (!TextUtils.isEmpty(contentTitle)) {
                    builder.setContentTitle(contentTitle);
                }

                if (pendingIntent != null) {
                    builder.setContentIntent(pendingIntent);
                }
                builder.setAutoCancel(true);

                notification = builder.build();
            } else if (isSetLatestEventInfoUsed) {
                notification = new Notification(largeDrawableId, contentText, System.currentTimeMillis());
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                try {
                    // setLatestEventInfo is looked up by reflection. Each reflective failure is
                    // printed, and the notification is still returned with only its icon, ticker
                    // and flags.
                    Method setLatestEventInfoMethod = Class.forName("android.app.Notification").getDeclaredMethod("setLatestEventInfo", new Class[]{Context.class, CharSequence.class, CharSequence.class, PendingIntent.class});
                    setLatestEventInfoMethod.invoke(notification, new Object[]{context, contentTitle, contentText, pendingIntent});
                } catch (ClassNotFoundException e1) {
                    e1.printStackTrace();
                } catch (NoSuchMethodException e2) {
                    e2.printStackTrace();
                } catch (InvocationTargetException e3) {
                    e3.printStackTrace();
                } catch (IllegalAccessException e4) {
                    e4.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return notification;
    }

    /**
     * 取消 notification，并删除通知渠道
     */
    public void cancelNotification(int id) {
        if (PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 4715, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // getSystemService may return null, in which case cancel does nothing.
        if (mNotificationManager != null) {
            mNotificationManager.cancel(id);
            if (Build.VERSION.SDK_INT >= 26) {
                // Deleting the channel drops it from the system. init is the only code that
                // creates it, so later notifications from this helper have no registered channel.
                mNotificationManager.deleteNotificationChannel("2000");
            }
        }
    }

    /**
     * 显示 notification
     */
    public void showNotification(int id, Notification notification) {
        if (PatchProxy.proxy(new Object[]{new Integer(id), notification}, this, changeQuickRedirect, false, 4716, new Class[]{Integer.TYPE, Notification.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mNotificationManager != null) {
            // A null result from buildNotificationInternal is ignored here, so callers may pass it
            // straight through.
            if (notification != null) {
                mNotificationManager.notify(id, notification);
            }
        }
    }
}
