/*
 * Shows a long warning toast when the feature gate for toast hijack checking is on and the screen
 * seems to belong to another app. That means the foreground package is not this app, the top task
 * is not a home launcher, and the device is neither locked nor dark. On API 21 and up the
 * foreground test reads the hidden processState field by reflection; below that it uses the top
 * running task. The toast goes through a proxy stored in Toast's static service field, which
 * rewrites the package argument of enqueue calls. Every method first defers to PatchProxy through
 * changeQuickRedirect.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.PowerManager;
import android.widget.Toast;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * 检查界面是否被劫持，并弹出 Toast 提示
 */

public class ToastHijackCheck {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void warnIfToastHijacked() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4683, new Class[0], void.class).isSupported) {
            return;
        }
        // The checks run only while the gate is on; any exception from them or from showing the
        // toast is ignored.
        if (GatekeeperManager.isEnabled(FeatureKeys.toastHijackCheck)) {
            Context context = PilotApp.getContext();
            try {
                boolean topAppSelf = isTopAppSelf(context);
                boolean launcherInForeground = isLauncherInForeground(context);
                boolean lockedOrScreenOff = isDeviceLockedOrScreenOff(context);
                // Any one of the three conditions suppresses the warning: with the home screen on
                // top, for example, launcherInForeground is true and nothing is shown. Duration 1
                // is Toast.LENGTH_LONG.
                if (!topAppSelf && !launcherInForeground && !lockedOrScreenOff) {
                    showToastBypassingNotifications(Toast.makeText(context, context.getResources().getString(R.string.hijackingToast), 1));
                }
            } catch (Exception ignored) {
            }
        }
    }

    private static boolean isTopAppSelf(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 4684, new Class[]{Context.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        int sdkVersion = 0;
        try {
            // Build.VERSION.SDK is the API level as a string; if parsing fails, sdkVersion stays 0
            // and the running-tasks branch is used.
            sdkVersion = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException ignored) {
        }
        // The process name is compared to the package name, so only a process named exactly after
        // the package counts as self; an empty task list throws, and warnIfToastHijacked catches
        // that.
        String foregroundProcessName = sdkVersion >= 21 ? getForegroundProcessName(context) : activityManager.getRunningTasks(1).get(0).topActivity.getPackageName();
        return foregroundProcessName != null && foregroundProcessName.equals(context.getPackageName());
    }

    private static String getForegroundProcessName(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 4685, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Field declaredField;
        try {
            // The field is looked up once and read for every entry; if it cannot be found, null is
            // returned, which isTopAppSelf treats as not self.
            declaredField = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        ActivityManager.RunningAppProcessInfo runningAppProcessInfo = null;
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses();
        int i = 0;
        while (true) {
            // The first entry with importance 100 and processState 2 wins; a failed read leaves
            // num null, so that entry is skipped.
            if (i >= runningAppProcesses.size()) {
                break;
            }
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo2 = runningAppProcesses.get(i);
            // 前台进程，且 processState 为 2（PROCESS_STATE_TOP）
            if (runningAppProcessInfo2.importance == 100) {
                Integer num = null;
                try {
                    num = Integer.valueOf(declaredField.getInt(runningAppProcessInfo2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (num != null && num.intValue() == 2) {
                    runningAppProcessInfo = runningAppProcessInfo2;
                    break;
                }
            }
            i++;
        }
        if (runningAppProcessInfo != null) {
            return runningAppProcessInfo.processName;
        }
        return null;
    }

    /**
     * Not part of warnIfToastHijacked's checks. It is true only when isSamePackage matches this
     * package to the top process name and the screen is interactive; API 20 and up use
     * isInteractive, older levels isScreenOn.
     */
    public static boolean isAppInForeground(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 4686, new Class[]{Context.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService("power");
        boolean interactive = Build.VERSION.SDK_INT >= 20 ? powerManager.isInteractive() : powerManager.isScreenOn();
        return StringUtils2.isSamePackage(context.getPackageName(), getForegroundProcessName(context)) && interactive;
    }

    private static boolean isLauncherInForeground(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 4687, new Class[]{Context.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        String str = null;
        if (activityManager != null) {
            List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
            if (runningTasks != null && runningTasks.size() != 0) {
                str = runningTasks.get(0).topActivity.getPackageName();
            }
        }
        // With no task, str stays null; a list of package names holds no null, so the launcher
        // check is false.
        return getHomePackageNames(context).contains(str);
    }

    private static List<String> getHomePackageNames(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 4688, new Class[]{Context.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        ArrayList<String> arrayList = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        // 65536 is PackageManager.MATCH_DEFAULT_ONLY; every package with a HOME activity is added,
        // once per matching activity.
        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 65536)) {
            arrayList.add(resolveInfo.activityInfo.packageName);
        }
        return arrayList;
    }

    private static boolean isDeviceLockedOrScreenOff(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 4689, new Class[]{Context.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService("power");
        // inKeyguardRestrictedInputMode is true while the keyguard is up, and a false isScreenOn
        // means the screen is off; either one suppresses the warning.
        return ((KeyguardManager) context.getSystemService("keyguard")).inKeyguardRestrictedInputMode() || !powerManager.isScreenOn();
    }

    // 代理 INotificationManager，以 "android" 包名入队 Toast，使其在通知被关闭时仍能显示
    private static void showToastBypassingNotifications(Toast toast) {
        if (PatchProxy.proxy(new Object[]{toast}, null, changeQuickRedirect, true, 4690, new Class[]{Toast.class}, void.class).isSupported) {
            return;
        }
        try {
            // Toast's hidden static getService returns its notification service; the captured
            // result is the real target the proxy forwards every call to.
            Method declaredMethod = Toast.class.getDeclaredMethod("getService", new Class[0]);
            declaredMethod.setAccessible(true);
            final Object invoke = declaredMethod.invoke(null, new Object[0]);
            Object newProxyInstance = Proxy.newProxyInstance(toast.getClass().getClassLoader(), new Class[]{Class.forName("android.app.INotificationManager")}, new InvocationHandler() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Object invoke(Object obj, Method method, Object[] objArr) throws Throwable {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{obj, method, objArr}, this, changeQuickRedirect, false, 4691, new Class[]{Object.class, Method.class, Object[].class}, Object.class);
                    if (result.isSupported) {
                        return result.result;
                    }
                    // Only the two enqueue methods have their first argument replaced with
                    // android; all other calls pass through unchanged.
                    if ("enqueueToast".equals(method.getName()) || "enqueueToastEx".equals(method.getName())) {
                        objArr[0] = "android";
                    }
                    return method.invoke(invoke, objArr);
                }
            });
            Field declaredField = Toast.class.getDeclaredField("sService");
            declaredField.setAccessible(true);
            // Swapping the static sService makes toast.show go through the proxy, and the field
            // keeps the proxy after return, so later toasts in the process are rewritten too. Any
            // reflection failure prints a trace, and the toast is not shown.
            declaredField.set(null, newProxyInstance);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
