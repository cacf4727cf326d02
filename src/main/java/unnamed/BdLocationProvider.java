/*
 * Drives the Baidu LocationClient behind LocationClientApi and turns its callbacks into
 * LocationResult values for a LocationCallback. The expected order is init, then
 * setLocationListener, then startLocation; init builds the client and its option once, and
 * startLocation pushes the stored option to the client and starts it. setScanSpan only edits the
 * stored option, so a new interval takes effect on the next startLocation. setNeedAddress sets a
 * flag that the listener reads after each callback to stop the client. destroyClient stops the
 * client and drops both client and option, so init must run again before reuse.
 */
package unnamed;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.application.PilotApp;
import com.orhanobut.logger.Logger;

/**
 * 百度地图 代理类
 */
public class BdLocationProvider implements LocationClientApi {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LocationClient locationClient;
    private LocationClientOption locationOption;

    /**
     * When true, the listener stops the client after handling each received location, turning
     * continuous updates into a single fix; changed only through setNeedAddress.
     */
    private boolean stopAfterLocate = false;

    /**
     * Setup runs only while locationClient is null, so repeated calls keep the first context and
     * options; after destroyClient it builds everything afresh.
     */
    @Override
    public void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 4223, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (locationClient == null) {
            locationClient = new LocationClient(context);

            // The option is filled here but only handed to the client in startLocation; its 3000
            // ms scan span is the interval used until setScanSpan changes it.
            locationOption = new LocationClientOption();
            // 设置定位模式 高精度模式  低功耗模式 仅设备模式
            locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

            // 设置返回经纬度坐标类型
            locationOption.setCoorType("bd09ll");

            // 设置发起定位请求的间隔
            locationOption.setScanSpan(3000);

            // 设置位置详细信息
            locationOption.setIsNeedAddress(true);

            // 设置位置信息详细描述
            locationOption.setIsNeedLocationDescribe(true);

            // 设置是否要设备方向结果
            locationOption.setNeedDeviceDirect(false);

            // 设置是否开启位置更新提醒
            locationOption.setLocationNotify(false);

            // 设置stop时不杀死定位进程
            locationOption.setIgnoreKillProcess(true);

            // 设置是否获取位置描述信息
            locationOption.setIsNeedLocationDescribe(true);

            // 设置是否获取周边POI
            locationOption.setIsNeedLocationPoiList(true);

            // 设置是否忽略缓存异常
            locationOption.SetIgnoreCacheException(false);
        }
    }

    /**
     * Must follow init, because locationClient is used here without a null check and a null client
     * would throw NullPointerException.
     */
    @Override
    public void setLocationListener(final LocationCallback listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 4224, new Class[]{LocationCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        locationClient.registerLocationListener(new BDLocationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (PatchProxy.proxy(new Object[]{bdLocation}, this, changeQuickRedirect, false, 4229, new Class[]{BDLocation.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The try block also covers the callback itself, so an exception thrown by the
                // listener is printed and the stop check below still runs.
                try {
                    // A null BDLocation sends nothing to the callback, but stopAfterLocate is
                    // still honored afterwards.
                    if (bdLocation != null) {
                        double latitude = bdLocation.getLatitude();
                        double longitude = bdLocation.getLongitude();


                        // A coordinate equal to Double.MIN_VALUE is treated as invalid: a
                        // monitoring event is recorded and the callback gets null. Recording has
                        // its own try so that a failure there does not skip the callback.
                        if (NumberUtils.isEqual(latitude, Double.MIN_VALUE) ||
                                NumberUtils.isEqual(longitude, Double.MIN_VALUE)) {
                            try {
                                MonitorManager.getInstance().recordEventValue(PilotApp.getContext(), "amp_location_error", "POI ERROR");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            listener.onLocationChanged(null);
                        } else {
                            // 定位失败的类型返回null
                            if (bdLocation.getLocType() == 167
                                    || bdLocation.getLocType() == 62) {
                                listener.onLocationChanged(null);
                            } else {
                                BdLocationInfo locationResult = new BdLocationInfo(bdLocation);
                                listener.onLocationChanged(locationResult);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 如果需要执行用完关闭, 则关闭
                if (stopAfterLocate) {
                    stopLocation();
                }
            }
        });
    }

    @Override
    public void startLocation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4225, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (locationClient != null && locationOption != null) {
            locationClient.setLocOption(locationOption);
            locationClient.start();
        }
    }

    @Override
    public void stopLocation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4226, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    /**
     * An interval of 0 is ignored and the previous span kept; a new value reaches the client only
     * when startLocation next calls setLocOption.
     */
    @Override
    public void setScanSpan(int interval) {
        if (PatchProxy.proxy(new Object[]{new Integer(interval)}, this, changeQuickRedirect, false, 4227, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (locationOption != null && interval != 0) {
            locationOption.setScanSpan(interval);
        }
    }

    /**
     * Only sets stopAfterLocate; whether addresses are requested is left as init configured it.
     * Unlike the other methods, this one does not go through PatchProxy.
     */
    @Override
    public void setNeedAddress(boolean needAddress) {
        // 为true时收到一次定位结果后即停止定位
        if (needAddress)
            stopAfterLocate = true;
        else
            stopAfterLocate = false;
    }

    @Override
    public void destroyClient() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4228, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Once both fields are null, startLocation and stopLocation do nothing and
        // setLocationListener throws until init runs again.
        if (locationClient != null) {
            // 百度API没有直接释放资源的方法, 这里停止定位后置空
            Logger.w("Bd SDK do not support this method");
            locationClient.stop();
            locationClient = null;
            locationOption = null;
        }
    }
}
