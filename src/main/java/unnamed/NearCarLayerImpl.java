/*
 * Implements the nearby-car layer as a shared instance that forwards calls to a NearCarManager.
 * getInstance runs an availability check on each call, reports it to the optional callback and
 * builds a fresh instance whenever the check fails. An instance built while unavailable has no
 * manager, so its calls do nothing except show's argument checks. release destroys the manager and
 * resets the shared state.
 */
package unnamed;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.lbs.nearbycar.NearCarRequest;

public class NearCarLayerImpl implements NearCarLayer {
    private NearCarManager manager;
    private static NearCarLayer instance = null;
    private static boolean sdkAvailable = false;

    /**
     * sdkAvailable becomes true only when the .a field of the jz.a result equals SuccessCode; the
     * check and the callback run on every call, not only the first.
     */
    public static NearCarLayer getInstance(Context context, CheckCallback callback) {
        if (com.amap.api.col._3slscpnb.jz.a(context, NearCarUtil.getSdkConfig()).a != com.amap.api.col._3slscpnb.jz.c.SuccessCode) {
            sdkAvailable = false;
        }else {
            sdkAvailable = true;
        }
        if (callback != null) {
            callback.onCheckResult(sdkAvailable);
        }

        // A passing check reuses the existing instance, while a failing one always replaces it
        // with a manager-less instance.
        if (instance == null || !sdkAvailable) {
            synchronized (NearCarLayerImpl.class) {
                if (instance == null || !sdkAvailable) {
                    instance = new NearCarLayerImpl();
                }
            }
        }
        return instance;
    }

    private NearCarLayerImpl() {
        // Reads the static flag that getInstance set just before, so the manager exists only when
        // the check passed.
        if (!sdkAvailable) {
            return;
        }
        manager = new NearCarManager();
    }

    @Override
    public void setIconProvider(IconProvider provider) {
        if (manager != null) {
            manager.setStyle(provider);
        }
    }

    @Override
    public void show(Context context, AMap map, NearCarRequest request) throws Exception {
        if (null == map || null == context) {
            throw new Exception("map或Context不能为空");
        }

        if (null == request) {
            throw new Exception("request不能为空");
        }

        LatLng startPoint = request.dR();

        // Only an exact zero in either coordinate is rejected; negative values pass.
        if (startPoint.latitude == 0 || startPoint.longitude == 0) {
            throw new Exception("起点经纬度必须大于0");
        }

        // Without a manager, starting is skipped silently, and errors thrown by start are printed
        // instead of reaching the caller.
        if (manager != null) {
            try {
                manager.start(context, map, request);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPos) {
        if (manager != null) {
            manager.onCameraChanged(cameraPos);
        }
    }

    @Override
    public void setResultListener(NearCarListener listener) {
        if (manager != null) {
            manager.setListener(listener);
        }
    }

    @Override
    public void setCarIcon(int i, BitmapDescriptor bitmap) {
        // Type 0 is ignored here; in a request's type list, 0 matches every car.
        if (i == 0) {
            return;
        }
        if (manager != null) {
            manager.updateIcon(i, bitmap);
        }
    }

    @Override
    public void release() {
        if (manager != null) {
            manager.destroy();
        }

        // Resetting both makes the next getInstance rerun the check and build a new instance.
        instance = null;
        sdkAvailable = false;
    }
}
