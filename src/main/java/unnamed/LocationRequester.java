/*
 * Gets one location fix after checking location permissions. requestLocation asks PermissionHelper
 * for coarse and fine location. When they are granted, startLocating creates a client through
 * MapFactoryFacade, asks for an address and listens for one result, then stops and destroys the
 * client whichever way it ends. A fix is stored in PilotApp's configHolder before it is passed to
 * onLocationChanged. A denial, a null fix or an SDK failure records a monitor event and calls
 * onLocationFailed.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.sdk.Sdk;

/**
 * 定位请求工具类，添加权限检查
 */

public class LocationRequester {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both permissions are requested together; the callback gets a single granted flag for the
     * set.
     */
    private final static String[] LOCATION_PERMISSIONS = new String[]{
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"};

    public static void requestLocation(LocationCallback callback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, 3659, new Class[]{LocationCallback.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // With a null callback no permission request is made, so nothing is located.
        if(callback != null){
            PermissionHelper permissionHelper = new PermissionHelper();
            permissionHelper.requestPermissions(Sdk.getApplication(), LOCATION_PERMISSIONS, new PermissionCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPermissionResult(boolean granted) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(granted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3661, new Class[]{boolean.class}, void.class);
                    if (proxyResult.isSupported) {
                        return;
                    }
                    // Granted starts locating. Denied records an event and reports a failure
                    // (onLocationFailed, which reaches onPermissionDenied too).
                    if (granted) {
                        startLocating(callback);
                    }else {
                        MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "H_map_location_fail_no_permission");
                        if(callback != null){
                            callback.onLocationFailed();
                        }
                    }
                }
            });
        }
    }

    private static void startLocating(final LocationCallback callback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, 3660, new Class[]{LocationCallback.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // Each request builds its own client, which the listener below tears down after its first
        // result.
        final LocationClientApi locationClient = MapFactoryFacade.getInstance().createLocationClient(0, PilotApp.getInstance());

        locationClient.setNeedAddress(true);
        locationClient.setLocationListener(new LocationCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLocated(LocationResult loc) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{loc}, this, changeQuickRedirect, false, 3662, new Class[]{LocationResult.class}, void.class);
                if (proxyResult.isSupported) {
                    return;
                }
                if (callback != null) {
                    if(loc != null){
                        // The fix is cached on the application object before the caller hears of
                        // it, so code that reads configHolder from the callback already sees it.
                        PilotApp.getInstance().configHolder = loc;
                        callback.onLocationChanged(loc);
                    }else {
                        MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "H_map_location_fail_map_sdk");
                        callback.onLocationFailed();
                    }
                }
                // Stop and destroy run even when callback is null, so the client is released after
                // its first result.
                locationClient.stopLocation();
                locationClient.destroyClient();
            }

            @Override
            public void onPermissionDenied() {

            }

            @Override
            public void onLocateFailed() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3663, new Class[]{}, void.class);
                if (proxyResult.isSupported) {
                    return;
                }
                // Here the caller is told before the event is recorded, the reverse of the
                // null-fix path in onLocated.
                if(callback != null){
                    callback.onLocationFailed();
                }
                MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "H_map_location_fail_map_sdk");
                locationClient.stopLocation();
                locationClient.destroyClient();
            }
        });
        locationClient.startLocation();
    }

}
