/*
 * Adapts the AMap location client to the LocationClientApi interface. init builds one client and a
 * high-accuracy option with address lookup, active Wi-Fi scanning, no mock locations and a 5000 ms
 * interval. setLocationListener turns each fix into a LocationInfoWrapper, or null, for the
 * caller, and startLocation hands the option to the client and starts it. The client and option
 * are shared state: the listener, start, stop and scan-span methods do nothing while the client is
 * null, so init must run first, and destroyClient clears both fields so a later init can rebuild
 * them.
 */
package unnamed;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lorvalix.base.application.PilotApp;

public class LocationHelper implements LocationClientApi {

    private AMapLocationClient locationClient;

    private AMapLocationClientOption locationOption;

    @Override
    public void init(Context context) {
        // This guard makes repeated init calls no-ops until destroyClient resets the field.
        if (locationClient == null) {
            // If the client constructor throws, the error is only printed and the field stays
            // null, so listener, start and stop calls become no-ops while the option below is
            // still built.
            try {
                locationClient = new AMapLocationClient(context);
            } catch (Exception e) {
                e.printStackTrace();
            }

            locationOption = new AMapLocationClientOption();
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setNeedAddress(true);
            locationOption.setWifiActiveScan(true);
            locationOption.setMockEnable(false);
            locationOption.setInterval(5000);
        }
    }


    @Override
    public void setLocationListener(final LocationCallback locationCallback) {
        if (locationClient != null) {
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    try {
                        double lat = amapLocation.getLatitude();
                        double lon = amapLocation.getLongitude();

                        // Error code 0 yields a wrapped fix; any other code reports null to the
                        // callback, and the code event below is recorded only when a callback
                        // exists.
                        if (locationCallback != null) {
                            if (amapLocation.getErrorCode() == 0) {
                                LocationInfoWrapper locationInfoWrapper = new LocationInfoWrapper(amapLocation);
                                locationCallback.onLocationChanged(locationInfoWrapper);
                            } else {
                                // Both branches pass null. The extra location-error event is
                                // recorded only when either coordinate equals Double.MIN_VALUE,
                                // and a failure to record it is printed without blocking the
                                // callback.
                                if (!NumberUtils.isEqual(lat, Double.MIN_VALUE) && !NumberUtils.isEqual(lon, Double.MIN_VALUE)) {
                                    locationCallback.onLocationChanged(null);
                                } else {
                                    try {
                                        MonitorManager.getInstance().recordEventValue(PilotApp.getContext(), "amp_location_error", "POI ERROR");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    locationCallback.onLocationChanged(null);
                                }
                            }
                            //监控地图定位CODE
                            MonitorManager.getInstance().recordEventValue(PilotApp.getContext(), "H_map_location_code", amapLocation.getErrorCode() + "");
                        }
                    } catch (Exception e) {
                        // Any exception from reading the fix, recording events or running the
                        // callback is caught and printed here rather than leaving this listener.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void startLocation() {
        if (locationClient != null) {
            // The option is handed to the client on every start, so changes made through
            // setScanSpan or setNeedAddress are passed to the client at the next startLocation.
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    @Override
    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    @Override
    public void setScanSpan(int millSeconds) {
        if (locationClient != null && locationOption != null) {
            locationOption.setInterval(millSeconds);
        }
    }

    @Override
    public void setNeedAddress(boolean isOnce) {
        if (locationOption != null) {
            locationOption.setOnceLocation(isOnce);
        }
    }

    @Override
    public void destroyClient() {
        // onDestroy releases the client, and nulling both fields lets the next init build fresh
        // ones.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }
}
