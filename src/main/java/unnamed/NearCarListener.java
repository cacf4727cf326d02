package unnamed;

import com.amap.lbs.nearbycar.NearCarResult;

/**
 * 周边车辆回调监听
 */
public interface NearCarListener {

    /**
     * 当周边车辆信息有返回时，会通过此方法获得车辆的相关信息，并回调。
     *
     * @param result 周边车辆查询结果信息 {@link NearCarResult}
     */
    public void onResult(NearCarResult result, int errCode, String errMsg);
}
