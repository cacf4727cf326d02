/*
 * Static access point to the application and to JSON, device, image and database services. The
 * holder keeps one instance of each, set once through its setters. Each getter returns the held
 * value, first asking a register call to fill an empty slot, and getApplication falls back to a
 * mock built from the layout renderer's context when none was set. createService builds a new
 * database each time without caching.
 */
package com.lorvalix.sdk;

import android.content.Context;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import unnamed.BitmapLoader;
import unnamed.Database;
import unnamed.DatabaseFactory;
import unnamed.DeviceService;
import unnamed.DeviceServiceRegistry;
import unnamed.ImageLoader;
import unnamed.JsonHelper;
import unnamed.JsonParser;

/**
 * Sdk: Api | Loc | Device
 */
public class Sdk {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the registered application; in the layout designer a mock is created.
     *
     * @return Application
     */
    public static HostApplication getApplication() {
        // Static methods pass null as receiver and true as the static flag to the patch check.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8418, new Class[0],
                HostApplication.class);
        if (result.isSupported) {
            return (HostApplication) result.result;
        }
        // Without a registered application, the renderer class is looked up by reflection; outside
        // that renderer the lookup or the call throws, and any Throwable becomes the init
        // reminder.
        if (ServiceHolder.application == null) {
            try {
                // 模拟Application Context
                Context context = (Context) Class.forName("com.android.layoutlib.bridge.impl.RenderAction")
                        .getDeclaredMethod("getCurrentContext")
                        .invoke(null);
                // Written straight into the field, so a later setApplication call is ignored and
                // the mock stays.
                ServiceHolder.application = new MockApplication(context);
            } catch (Throwable e) {
                throw new RuntimeException("Don't forget invoke Sdk.Ext.init(app).");
            }
        }
        return ServiceHolder.application;
    }

    /**
     * Api service
     *
     * @return service
     */
    public static JsonParser getApiService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8419, new Class[0],
                JsonParser.class);
        if (result.isSupported) {
            return (JsonParser) result.result;
        }
        if (ServiceHolder.apiService == null) {
            // The field is read again after register; if registration did not fill it, null comes
            // back.
            JsonHelper.register();
        }
        return ServiceHolder.apiService;
    }

    /**
     * Device service
     *
     * @return DeviceService
     */
    public static DeviceService getDeviceService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8420, new Class[0],
                DeviceService.class);
        if (result.isSupported) {
            return (DeviceService) result.result;
        }
        if (ServiceHolder.deviceService == null) {
            // Same pattern: returns null if the registry call leaves the slot empty.
            DeviceServiceRegistry.register();
        }
        return ServiceHolder.deviceService;
    }

    /**
     * Location service
     *
     * @return LocationService
     */
    public static ImageLoader getLocationService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8421, new Class[0],
                ImageLoader.class);
        if (result.isSupported) {
            return (ImageLoader) result.result;
        }
        if (ServiceHolder.locationService == null) {
            // Same pattern as the other getters; null is returned if the loader call sets nothing.
            BitmapLoader.registerLoader();
        }
        return ServiceHolder.locationService;
    }

    /**
     * Create database service.
     *
     * @param config
     * @return DatabaseService
     */
    public static Database createService(Database.DbConfig config) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{config}, null, changeQuickRedirect, true, 8422,
                new Class[]{Database.DbConfig.class}, Database.class);
        if (result.isSupported) {
            return (Database) result.result;
        }
        // Creates a new database on each call; nothing is kept in the holder.
        return DatabaseFactory.create(config);
    }

    /**
     * Registered service instances; each is set only once.
     */
    public final static class ServiceHolder {

        private static HostApplication application;

        private static JsonParser apiService;

        private static DeviceService deviceService;

        private static ImageLoader locationService;

        public static void setApplication(HostApplication application) {
            // The first non-null value wins and later calls are ignored, while passing null leaves
            // the slot open for a later value.
            if (ServiceHolder.application == null) {
                ServiceHolder.application = application;
            }
        }

        public static void setApiService(JsonParser apiService) {
            if (ServiceHolder.apiService == null) {
                ServiceHolder.apiService = apiService;
            }
        }

        public static void setDeviceService(DeviceService deviceService) {
            if (ServiceHolder.deviceService == null) {
                ServiceHolder.deviceService = deviceService;
            }
        }

        public static void setLocationService(ImageLoader locationService) {
            if (ServiceHolder.locationService == null) {
                ServiceHolder.locationService = locationService;
            }
        }
    }

    public static class MockApplication extends HostApplication {

        public MockApplication(Context context) {
            // Attaches the renderer context directly; this constructor does not call onCreate, so
            // it does not register the activity tracker.
            attachBaseContext(context);
        }

        @Override
        public boolean isDebug() {
            // The mock always reports a debug environment.
            return true;
        }
    }
}
