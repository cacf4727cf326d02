/*
 * Picks, once per process, between a custom toast and a platform-backed toast builder by probing
 * whether the app may post notifications, and forwards duration, icon and show calls to the chosen
 * one. The probe result is cached in a static field, so later instances skip the probe.
 */
package unnamed;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * # toast分发器
 * <p>
 * 若通知栏权限关闭则使用fallback自定义
 * </p>
 */
public class SnackBarDispatcher implements ToastBuilder {

    /**
     * -1 means not probed yet, 0 means notifications are allowed and 1 means they are blocked. It
     * is only assigned while still -1, so a later change to the notification setting does not
     * switch builders.
     */
    private static int useFallback = -1;
    private ToastBuilder delegate;

    SnackBarDispatcher(Context context, String msg, int duration) {

        if (useFallback == -1) {
            useFallback = areNotificationsEnabled2(context) ? 0 : 1;
        }

        if (useFallback == 1) {
            delegate = CustomToast.makeText(context, msg, duration);
        } else {
            delegate = CompatToastBuilder.makeText(context, msg, duration);
        }
    }

    /**
     * Starts at Toast.LENGTH_SHORT; callers adjust it through setDuration.
     */
    public static ToastBuilder create(Context context, String msg) {
        return new SnackBarDispatcher(context, msg, Toast.LENGTH_SHORT);
    }

    @Override
    public ToastBuilder setDuration(long durationMillis) {
        return null != delegate ? delegate.setDuration(durationMillis) : null;
    }

    @Override
    public void setIconVisible(boolean show) {
        if (null != delegate) delegate.setIconVisible(show);
    }

    @Override
    public void show() {
        if (null != delegate) delegate.show();
    }


    /**
     * 跟上NotificationManagerCompat.from().areNotificationsEnabled()
     */
    @SuppressWarnings({"JavaReflectionMemberAccess"})
    public static boolean areNotificationsEnabled2(Context context) {
        // From Android N the NotificationManager answers directly. From KitKat up to N,
        // AppOpsManager.checkOpNoThrow is called by reflection with the OP_POST_NOTIFICATION op,
        // the app uid and the package, and only MODE_ALLOWED counts as enabled.
        try {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= Build.VERSION_CODES.N) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                return manager.areNotificationsEnabled();
            } else if (sdkInt >= Build.VERSION_CODES.KITKAT) {
                AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                ApplicationInfo appInfo = context.getApplicationInfo();
                String pkg = context.getApplicationContext().getPackageName();
                int uid = appInfo.uid;

                Class appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
                // The field is static, so the object passed to get is ignored.
                int value = (Integer) opPostNotificationValue.get(Integer.class);
                return (Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Releases below KitKat and any reflection or service failure end here and report enabled,
        // which selects the platform-backed builder.
        return true;
    }
}
