/*
 * Holds the running Application as a static singleton and stores the push, interact and monitor
 * clients plus a permission string on it, so static SDK code can reach them. Until onCreate sets
 * the instance, the static setters are ignored and the getters return null, or "error" for the
 * permission. On each memory-trim callback it saves the current event id to preferences. Both
 * overridden methods first ask PatchProxy and return early when its result is supported.
 */
package com.lorvalix.UCARDeviceSDK.application;

import android.app.Application;
import android.content.Context;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.UCARDeviceSDK.interact.CInteractClient;
import com.lorvalix.UCARDeviceSDK.monitor.CMonitorClient;
import com.lorvalix.UCARDeviceSDK.monitor.EventIdGenerator;
import com.lorvalix.UCARDeviceSDK.push.CPushClient;
import com.lorvalix.UCARDeviceSDK.utils.PreferencesUtils;

public class UCarApplication extends Application {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only in onCreate and null until then, which is what every static accessor below checks.
     */
    protected static UCarApplication instance;

    private CPushClient cPushClient;
    private CInteractClient cInteractClient;
    private CMonitorClient cMonitorClient;

    private String permission;

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2788, new Class[0], void.class).isSupported) {
            return;
        }
        super.onCreate();
        instance = this;
    }


    public static Context getContext() {
        return instance;
    }

    public static void setcInteractClient(CInteractClient cInteractClient) {
        if(instance == null) return;
        instance.cInteractClient = cInteractClient;
    }

    public static void setcPushClient(CPushClient cPushClient) {
        if(instance == null) return;
        instance.cPushClient = cPushClient;
    }

    public static void setcMonitorClient(CMonitorClient cMonitorClient) {
        if(instance == null) return;
        instance.cMonitorClient = cMonitorClient;
    }

    public static CInteractClient getcInteractClient() {
        if(instance == null) return null;
        return instance.cInteractClient;
    }

    public static CPushClient getcPushClient() {
        if(instance == null) return null;
        return instance.cPushClient;
    }

    public static CMonitorClient getcMonitorClient() {
        if(instance == null) return null;
        return instance.cMonitorClient;
    }



    /**
     * Returns "error" both before onCreate and when no permission has been set, so a caller cannot
     * tell the two cases apart from the value.
     */
    public static String getPermission() {
        if(instance == null) return "error";
        if(instance.permission == null) return "error";
        return instance.permission;
    }

    /**
     * Instance method, unlike the static setters, so the caller needs the Application object
     * itself.
     */
    public void setPermission(String permission) {
        this.permission = permission;
    }

    @Override
    public void onTrimMemory(int level) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(level)}, this, changeQuickRedirect, false, 2789,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        super.onTrimMemory(level);
        // Runs after super, whatever the trim level, and stores EventIdGenerator.currentEventId()
        // under "event_id_cache_key".
        PreferencesUtils.putLong(getContext(), "event_id_cache_key", Long.valueOf(EventIdGenerator.currentEventId()));
    }
}
