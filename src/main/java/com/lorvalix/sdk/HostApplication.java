/*
 * Base application class that, after startup, tracks the most recently resumed activity and a
 * foreground flag through lifecycle callbacks, and caches the Resources and AssetManager it hands
 * out. onCreate must reach super.onCreate and then registers the tracker. A resume sets both the
 * activity and the flag, destroying that activity clears the activity, and a UI-hidden trim clears
 * the flag. It answers the context and request-tag interfaces with itself and its hash code;
 * subclasses supply isDebug.
 */
package com.lorvalix.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.UCARDeviceSDK.application.UCarApplication;

import unnamed.AndroidContextProvider;
import unnamed.RequestContext;

/**
 * APP自定义Application继承的基类，
 * 使用Sdk.MockApplication模拟，防止可视化设计器编写出错。
 */
public abstract class HostApplication extends UCarApplication implements AndroidContextProvider, RequestContext {
    public static ChangeQuickRedirect changeQuickRedirect;
    private AssetManager cachedAssets;
    private Resources cachedResources;
    /**
     * Starts false and becomes true only after the first resume.
     */
    private boolean isResumed = false;

    @Override
    public void attachBaseContext(Context base) {
        if (PatchProxy.proxy(new Object[]{base}, this, changeQuickRedirect, false, 8404, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8405, new Class[0], void.class).isSupported) {
            return;
        }
        super.onCreate();
        registerActivityTracker();
    }

    private void registerActivityTracker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8406, new Class[0], void.class).isSupported) {
            return;
        }
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // The callback object has its own redirect field, and its patch checks pass the
            // callback as receiver, not the application.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 8413,
                        new Class[]{Activity.class}, void.class).isSupported) {
                    return;
                }
                // Every resume records the activity and sets the flag. Pause and stop change
                // neither, so this holds the last resumed activity even after it leaves the
                // foreground; destroying that activity clears it.
                currentActivity = activity;
                isResumed = true;
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Only the recorded activity clears the field; destroying any other activity
                // leaves it as is.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    @Override
    public void onTrimMemory(int level) {
        if (PatchProxy.proxy(new Object[]{level}, this, changeQuickRedirect, false, 8407,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        super.onTrimMemory(level);
        // Android sends this level when all of the app's UI is hidden, so the flag drops when the
        // app leaves the foreground and comes back on the next resume.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            isResumed = false;
        }
    }

    @Override
    public AssetManager getAssets() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8408, new Class[0],
                AssetManager.class);
        if (result.isSupported) {
            return (AssetManager) result.result;
        }
        // On API 35 and higher the cache is bypassed and every call goes straight to the
        // framework.
        if (Build.VERSION.SDK_INT >= 35) { //VERSION_CODES.VANILLA_ICE_CREAM
            return super.getAssets();
        }
        if (cachedAssets != null) {
            return cachedAssets;
        }

        // Shares the Resources cache with getResources, so whichever method is called first fills
        // it.
        if (cachedResources == null) {
            cachedResources = super.getResources();
        }
        if (cachedResources != null) {
            cachedAssets = cachedResources.getAssets(); // 获取最新的 Assets
            return cachedAssets;
        } else {
            // This fallback result is not cached, so the next call tries the Resources path again.
            return super.getAssets();
        }
    }

    @Override
    public Resources getResources() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8409, new Class[0],
                Resources.class);
        if (result.isSupported) {
            return (Resources) result.result;
        }
        // Filled once and never refreshed, so every later call returns this first object.
        if (cachedResources == null) {
            cachedResources = super.getResources();
        }
        return cachedResources;
    }

    @Override
    public Context getAndroidContext() {
        return this;
    }

    private Activity currentActivity;

    /**
     * 获取当前处于前台（最顶层）的Activity
     */
    public Activity getCurrentActivity() {
        // May return an activity that is paused or stopped, and returns null before any resume or
        // after that activity is destroyed.
        return currentActivity;
    }

    /**
     * 获取请求tag
     */
    @Override
    public String getRequestTag() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8410, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The tag is this object's hash code in decimal, e.g. a hash of 12345 gives "12345".
        return "" + hashCode();
    }

    /**
     * 是否调试环境
     */
    public abstract boolean isDebug();

    /**
     * 是否能发送请求
     */
    @Override
    public boolean isCanSend() {
        return true;
    }

    /**
     * 存在处于前台（最顶层）的Activity
     */
    public boolean hasResumedActivity() {
        // Reflects the flag, not the live state: it stays true after pause and stop until a
        // UI-hidden trim.
        return isResumed;
    }

    @Override
    public Context getMContext() {
        return this;
    }
}
