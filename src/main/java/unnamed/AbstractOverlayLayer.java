/*
 * Abstract base for a layer of map overlays. It holds the map, the options still to be added and
 * the overlays already on the map. Subclasses handle marker and polyline clicks.
 */
package unnamed;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractOverlayLayer implements
        BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {
    /**
     * 添加到地图中的所有点或者线对象
     */
    public List<OverlayOptions> overlayOptions = null;
    BaiduMap baiduMap = null;
    /**
     * 已经添加到地图BaiduMap中的所有Overlay对象
     */
    List<Overlay> mOverlayList = null;

    public AbstractOverlayLayer(BaiduMap baidumap) {
        this.baiduMap = baidumap;
        // Both lists start null from their field initializers, so each new layer gets its own
        // empty lists here.
        if (overlayOptions == null) {
            overlayOptions = new ArrayList<OverlayOptions>();
        }

        if (mOverlayList == null) {
            mOverlayList = new ArrayList<Overlay>();
        }
    }
}
