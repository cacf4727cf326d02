/*
 * Drives device location for the map screen. onStart asks for coarse and fine location permission
 * and, once it is granted, creates a location client that reports back into this object. This
 * object relays each fix to the current LocationHandler and to the shared listener registry.
 * onStop tears the client down and sets the locating flag so the next onCreate restarts it.
 * bindActivity checks GPS, may show a settings dialog, and pushes a stored or default position to
 * the map's location service. The handler is static, so every instance shares the one set last.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.sdk.Sdk;

/**
 * 类的描述：定位和地图和api的交互<br/>
 */
public class GpsLocationManager implements LocationCallback, MapViewController {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both permissions are requested together, and location starts only when the helper reports
     * all of them granted.
     */
    private static final String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,// coarse location
            Manifest.permission.ACCESS_FINE_LOCATION,// fine location
    };
    /**
     * Set true by onStop and back to false in each permission result, so it records that tracking
     * was stopped and should resume on the next onCreate.
     */
    private boolean locating = false;
    private AlertDialog gpsDialog;// gps弹框
    private LocationClientApi locationClient;
    private final LocationListenerRegistry mapLogger = LocationListenerRegistry.getInstance();
    /**
     * Static and volatile: one handler shared by every instance, replaced by setMapListener and
     * cleared by free.
     */
    private static volatile LocationHandler locationCallback;

    @Override
    public void setMapListener(AbstractMapListener listener) {
        // When the patch proxy reports a replacement for this method as supported, the body is
        // skipped; every method below that calls the proxy starts the same way.
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 6012, new Class[]{AbstractMapListener.class}, Void.TYPE).isSupported)
            return;
        // A null listener leaves the current handler in place; otherwise the old handler receives
        // destroy before the new one is stored and receives create.
        if (listener != null) {
            if (locationCallback != null) {
                locationCallback.destroy();
            }
            locationCallback = listener;
            locationCallback.create();
        }
    }

    @Override
    public void free() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6013, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (locationCallback != null) {
            // The handler is freed and then dropped, so later fixes reach only the listener
            // registry until setMapListener runs again.
            locationCallback.free();
            locationCallback = null;
        }
    }

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6014, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Location restarts after an onStop, and starts whenever the permission is already held.
        if (locating || PermissionHelper.arePermissionsGranted(Sdk.getApplication(), locationPermissions)) {
            onStart();
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6015, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Permission is requested on every start, even when already held; the callback clears the
        // locating flag and starts location only if all permissions were granted.
        new PermissionHelper().requestPermissions(Sdk.getApplication(), locationPermissions, new PermissionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPermissionResult(boolean allGranted) {
                if (PatchProxy.proxy(new Object[]{new Byte(allGranted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6024, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                locating = false;
                if (allGranted) {
                    startLocation(GpsLocationManager.this);
                }
            }
        });
    }

    /**
     * The parameter shadows the static handler field; the caller passes this manager, so the
     * client reports fixes to onLocationChanged here.
     */
    private void startLocation(LocationCallback locationCallback) {
        if (PatchProxy.proxy(new Object[]{locationCallback}, this, changeQuickRedirect, false, 6016, new Class[]{LocationCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // A client is built only when none exists; onStop nulls it, so each restart after a stop
        // creates a fresh client and attaches the listener again.
        if (locationClient == null) {
            locationClient = MapFactoryFacade.getInstance().createClient(0, PilotApp.getInstance());
            if (locationCallback != null) {
                locationClient.setLocationListener(locationCallback);
            }
        }
        // 20 * 1000 = 20000 is applied as the scan span on each call, before starting, whether the
        // client is new or reused.
        locationClient.setScanSpan(20 * 1000);
        locationClient.startLocation();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6017, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Marks that location was running, so the next onCreate calls onStart without first
        // checking the permission.
        locating = true;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.destroyClient();
        }
        locationClient = null;
    }

    @Override
    public AbstractMapListener getMapListener() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6018, new Class[0], AbstractMapListener.class);
        if (proxy.isSupported) {
            return (AbstractMapListener) proxy.result;
        }
        AbstractMapListener mapListener;
        // Returns the current handler when it is a map listener, otherwise a fresh empty one, so
        // this path never returns null.
        if (locationCallback instanceof AbstractMapListener) {
            mapListener = (AbstractMapListener) locationCallback;
        } else {
            mapListener = new AbstractMapListener() {
            };
        }
        return mapListener;
    }

    @Override
    public void bindActivity(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 6019, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == activity) return;
        MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "H_wdzb");
        try {
            // The dialog appears only while GPS is off and the shared gpsEnabled flag is still
            // true; the flag is cleared first, so later binds skip the dialog while it stays
            // false.
            if (!LocationUtil.isGpsEnabled()) {
                if (LocationUtil.gpsEnabled) {
                    LocationUtil.gpsEnabled = false;
                    showGpsDialog(activity);
                }
            }
        } catch (Exception e) {
            // A failure in the GPS check is printed and does not stop the position update below.
            e.printStackTrace();
        }
        PilotApp app = PilotApp.getInstance();
        if (app.configHolder != null) {
            GeoPoint point = MapDefaults.defaultPoint;
            // A zero latitude or zero longitude falls back to the default point: a stored (0,
            // 121.5) uses MapDefaults.defaultPoint, while (31.2, 121.5) is used as given.
            if (app.configHolder.getLatitude() != 0 && app.configHolder.getLongitude() != 0) {
                point = new GeoPoint(app.configHolder.getLatitude(), app.configHolder.getLongitude());
            }
            // The service takes longitude first, then latitude, then the stored accuracy.
            MapServiceHolder.getInstance().getLocationService().updateLocation(point.longitude, point.latitude, app.configHolder.getAccuracy());
        } else {
            // Without a config holder no position is pushed; only the compass is turned on for the
            // current handler, if one is set.
            if (locationCallback != null) {
                locationCallback.setCompassEnabled(true);
            }
        }
    }

    public void showGpsDialog(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 6020, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        DialogParams params = DialogParams.oneTitleOneDescTwoBtn(context.getString(R.string.map_gps_closed_note), context.getString(R.string.map_gps_setting_note),
                context.getString(R.string.action_cancel),
                context.getString(R.string.action_setting)
        );
        // The dialog is kept in a field so the left button's callback can dismiss it; the right
        // button opens location settings without dismissing it.
        gpsDialog = new CommonAlertDialog().show(context, params, new DialogCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onRightButtonClick(int position) {
                        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 6025, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        openGpsSettings(context);
                    }

                    @Override
                    public void onLeftButtonClick(int position) {
                        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 6026, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        gpsDialog.dismiss();
                    }

                }
        );
    }

    private void openGpsSettings(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 6021, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Targets the system location source settings screen; if no activity handles the intent, a
        // snackbar asks the user to turn on GPS in settings instead.
        Intent gpsIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        try {
            context.startActivity(gpsIntent);
        } catch (ActivityNotFoundException ex) {
            SnackBarHelper.showText(context, "请您在设置中打开Gps定位", true);
        }

    }

    @Override
    public void onLocationChanged(LocationResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 6022, new Class[]{LocationResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // The handler is optional, but the registry is notified of every fix either way.
        if (locationCallback != null) {
            locationCallback.onLocationChanged(result);
        }
        mapLogger.notifyListeners(result);
    }

    @Override
    public void onLocationStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6023, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (locationCallback != null) {
            locationCallback.onLocationStart();
        }
    }

    @Override
    public void onLocationStop() {

    }

    @Override
    public void destroy() {
        // Sets the static enabled flag on AbstractMapListener to true and leaves this object's
        // fields unchanged.
        AbstractMapListener.enabled = true;
    }
}
