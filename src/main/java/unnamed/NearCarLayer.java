package unnamed;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.lbs.nearbycar.NearCarRequest;

/**
 * <p><b>NearCarLayer 用于在地图上展示周围车辆的位置信息。</b></p>
 */
public interface NearCarLayer {

    /**
     * 设置自定义的车图标
     */
    public void setCarIcon(int carType, BitmapDescriptor bitmap);

    /**
     * 设置车图标提供方
     */
    public void setIconProvider(IconProvider provider);

    /**
     * 地图移动完成之后，需要将当前的cameraPosition传进来
     */
    public void onCameraChangeFinish(CameraPosition cameraPos);

    /**
     * 设置周边车辆结果监听
     */
    public void setResultListener(NearCarListener listener);

    /**
     * <p>展示周边车辆信息</p>
     *
     * @param context Android Context
     * @param map
     * @param request
     * @throws Exception 参数不合法
     */
    public void show(Context context, AMap map, NearCarRequest request) throws Exception;

    /**
     * 释放资源，务必在不再使用的时候调用此方法
     */
    public void release();
}
