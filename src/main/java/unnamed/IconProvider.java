package unnamed;

import com.amap.api.maps.model.BitmapDescriptor;

/**
 * 车的icon提供方。如果需要自定义icon，实现此接口即可
 */

public interface IconProvider {
    /**
     * 根据车类型获得实际的icon
     */
    public BitmapDescriptor getIcon(int type);
}
