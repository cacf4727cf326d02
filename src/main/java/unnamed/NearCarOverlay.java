/*
 * Shows nearby cars on an AMap map through a NearCarLayer singleton and adapts its results for
 * callers. The constructor obtains the layer and prepares a default car icon. addPoint builds a
 * request around a centre point and asks the layer to show it, setMapStatus forwards camera
 * changes, and setBitmap swaps the icon used by the layer and by the current request. The icon
 * descriptor and the last request are shared between these calls, and free releases the layer so
 * later calls skip it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.lbs.nearbycar.NearCarRequest;
import com.amap.lbs.nearbycar.NearCarResult;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.sdk.Sdk;

public class NearCarOverlay implements TileOverlay {

    private Context mContext;

    private AMap mAMap;

    private NearCarLayer nearCarManager;

    private Bitmap defaultBitmap;

    /**
     * Device-density cut-off: at or below this value the default icon is scaled by iconScale.
     */
    private final double zoomThreshold = 3.0;

    private final float iconScale = 0.75f;
    /**
     * Size argument passed to BitmapUtils.compressBitmap for the default icon.
     */
    private final int iconSize = 80;

    private NearCarRequest nearCarRequest;

    public NearCarOverlay(Context context, AMap aMap) {
        this.mContext = context;
        this.mAMap = aMap;
        // A new instance always starts with a null layer, so this block runs on every
        // construction; the check callback ignores its result.
        if (nearCarManager == null) {
            //附近车SDK接入调用
            nearCarManager = NearCarLayerImpl.getInstance(mContext, new CheckCallback() {
                @Override
                public void onCheckResult(boolean b) {
                }
            });
            defaultBitmap = createDefaultBitmap();
            // addPoint attaches this descriptor, built from the default bitmap, until setBitmap
            // replaces it.
            bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(defaultBitmap);
        }
    }

    private Bitmap createDefaultBitmap() {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inTargetDensity = new TypedValue().density;
        // With inScaled false the decoder skips density scaling, which leaves size control to
        // compressBitmap and the density check below.
        opt.inScaled = false;
        Bitmap compressBitmap = BitmapUtils.compressBitmap(BitmapFactory.decodeResource(mContext.getResources(),
                R.drawable.car_near_default, opt), iconSize);
        // For example, a density of 2.0 or 3.0 returns the compressed bitmap scaled by 0.75, while
        // a density of 3.5 returns it unscaled.
        if (BitmapUtils.getDensity(Sdk.getApplication()) <= zoomThreshold) {
            return BitmapUtils.scaleBitmap(compressBitmap, iconScale);
        }
        return compressBitmap;
    }

    @Override
    public void setCallback(final RouteCallback callback) {
        if (nearCarManager != null) {
            nearCarManager.setResultListener(new NearCarListener() {
                @Override
                public void onResult(NearCarResult nearCarResult, int code, String info) {
                    if (callback != null) {
                        // Each result is wrapped in a NearCarInfoAdapter, and code and info are
                        // passed through unchanged.
                        callback.onResult(new NearCarInfoAdapter(nearCarResult), code, info);
                    }
                }
            });
        }
    }

    @Override
    public void setMapStatus(MapStatusProvider mapStatus) {
        // mapStatus itself must not be null. A native status that is not a CameraPosition makes
        // the cast throw, and that exception is swallowed silently.
        if (nearCarManager != null && mapStatus.getNativeStatus() != null) {
            try {
                nearCarManager.onCameraChangeFinish((CameraPosition) mapStatus.getNativeStatus());
            } catch (Exception e) {
            }
        }
    }

    BitmapDescriptor bitmapDescriptor;

    @Override
    public void addPoint(int radius, int count, int interval, GeoPoint point) {
        if (mAMap == null || mContext == null) return;
        // Each call replaces the previously stored request, which setBitmap later updates; point
        // must not be null.
        nearCarRequest = new NearCarRequest(new int[]{0}, "首开广场", new LatLng(point.latitude, point.longitude));
        //标示使用 bitmap 样式
        nearCarRequest.a(bitmapDescriptor);

        nearCarRequest.setRadius(radius);
        //配置期望显示的周围车辆个数
        nearCarRequest.A(count);
        //配置更新广播的间隔
        nearCarRequest.z(interval);
        try {
            // Show failures are printed and swallowed. After free the layer is null, so nothing is
            // shown.
            if (nearCarManager != null) {
                nearCarManager.show(mContext, mAMap, nearCarRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // Call this only before free, because the layer is used below without a null check. The
        // new descriptor is registered for icon ids 1 to 5. The icon provider reads the
        // bitmapDescriptor field at call time, so later setBitmap calls also change what it
        // returns.
        this.defaultBitmap = bitmap;
        bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(defaultBitmap);

        //标示使用 bitmap 样式
        nearCarManager.setCarIcon(1, bitmapDescriptor);
        nearCarManager.setCarIcon(2, bitmapDescriptor);
        nearCarManager.setCarIcon(3, bitmapDescriptor);
        nearCarManager.setCarIcon(4, bitmapDescriptor);
        nearCarManager.setCarIcon(5, bitmapDescriptor);

        nearCarManager.setIconProvider(new IconProvider() {
            @Override
            public BitmapDescriptor getIcon(int commandId) {
                return bitmapDescriptor;
            }
        });

        // The request from the last addPoint is updated as well, so it carries the new icon.
        if (nearCarRequest != null) {
            nearCarRequest.a(bitmapDescriptor);
        }
    }

    @Override
    public void free() {
        if (nearCarManager != null) {
            // The layer is assigned only in the constructor, so after release this overlay cannot
            // show cars again.
            nearCarManager.release();
            nearCarManager = null;
        }
    }


}
