/*
 * Places start, end and waypoint markers on the map, and keeps every marker it adds in one list so
 * they can be cleared together. The constructor resolves the three icons from NaviStyle. Any icon
 * that SctxUtil.isBitmapValid rejects falls back to a bundled asset image. addWaypoints and
 * addViaWaypoints add markers only when config.isShowDetail() holds, tagging each marker with an
 * object. clearMarkers removes the markers, and release also recycles the icons.
 */
package unnamed;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 途经点标注绘制工具类
 */
public final class WaypointMarkers {
    // 地图操作类
    private AMap map;
    // 起点、终点、途经点 marker
    private List<Marker> markers;
    // 途经点
    private BitmapDescriptor waypointIcon;
    // 起点
    private BitmapDescriptor startIcon;
    // 终点
    private BitmapDescriptor endIcon;
    // 地图配置类
    private NaviStyle config;

    /**
     * 构造函数
     */
    public WaypointMarkers(AMap amap, NaviStyle config) {
        markers = new ArrayList<>();
        this.map = amap;
        this.config = config;
        // Icons are resolved only when a config is given; otherwise all three stay null.
        if (this.config != null) {
            startIcon = this.config.getStartMarker();
            // Each icon is checked on its own, so a valid custom start icon can sit alongside
            // default end and waypoint assets.
            if (!SctxUtil.isBitmapValid(startIcon)) {
                // 无效则从assets目录下创建
                startIcon = BitmapDescriptorFactory.fromAsset("kstart.png");
            }
            endIcon = this.config.getEndMarker();
            if (!SctxUtil.isBitmapValid(endIcon)) {
                // 无效则从assets目录下创建
                endIcon = BitmapDescriptorFactory.fromAsset("kend.png");
            }
            waypointIcon = this.config.getWaypointIcon();
            if (!SctxUtil.isBitmapValid(waypointIcon)) {
                // 无效则从assets目录下创建
                waypointIcon = BitmapDescriptorFactory.fromAsset("amap_sctx_waypoint.png");
            }
        }
    }

    /**
     * 添加起终点途经点覆盖物
     *
     * @param waypoints 途经点列表
     */
    public final void addWaypoints(List<com.amap.sctx.core.waypoint.b> waypoints) {
        // Nothing is drawn unless detail display is on; this is checked before the list itself.
        if (!config.isShowDetail()) {
            return;
        }
        if (waypoints == null || waypoints.size() <= 0) {
            return;
        }
        for (int i = 0; i < waypoints.size(); i++) {
            // 每一个途经点
            com.amap.sctx.core.waypoint.b waypoint = waypoints.get(i);
            // 过滤不绘制的点
            if (waypoint.e() || waypoint.d()
                    || waypoint.c() == 0 || waypoint.f()) {
                continue;
            }
            // 覆盖物图标
            BitmapDescriptor bitmapDescriptor;
            // 横向锚点
            float anchorU = config.getAnchorU();
            // 纵向锚点
            float anchorV = config.getAnchorV();
            // g() is checked first, so it wins over type; otherwise type 0 gets startIcon, type 1
            // gets endIcon, and any other value, such as 2, gets waypointIcon.
            if (waypoint.g()) {
                // 使用点自带的图标及锚点
                bitmapDescriptor = waypoint.fZ().getIcon();
                anchorU = waypoint.fZ().getAnchorX();
                anchorV = waypoint.fZ().getAnchorY();
            } else if (waypoint.getType() == 0) {
                // 起点覆盖物
                bitmapDescriptor = startIcon;
            } else if (waypoint.getType() == 1) {
                // 终点覆盖物
                bitmapDescriptor = endIcon;
            } else {
                // 途经点 途经点图标
                bitmapDescriptor = waypointIcon;
            }
            // 覆盖物选项
            MarkerOptions options = new MarkerOptions()
                    .icon(bitmapDescriptor)
                    .position(waypoint.getPosition())
                    .anchor(anchorU, anchorV);
            // 添加覆盖物
            Marker marker = map.addMarker(options);
            // The marker carries gh() rather than the point itself, unlike addViaWaypoints, which
            // attaches the via point directly.
            marker.setObject(waypoint.gh());
            markers.add(marker);
        }
    }

    /**
     * 往高德地图上面绘制途经点
     *
     * @param viaWaypoints 途经点列表
     */
    public final void addViaWaypoints(List<com.amap.sctx.core.waypoint.a_2> viaWaypoints) {
        if (!config.isShowDetail()) {
            return;
        }
        // 途经点
        if (viaWaypoints == null || viaWaypoints.size() <= 0) {
            return;
        }
        // Via points skip the filtering and type checks of addWaypoints: each gets waypointIcon
        // and the config anchors.
        for (int i = 0; i < viaWaypoints.size(); i++) {
            com.amap.sctx.core.waypoint.a_2 viaWaypoint = viaWaypoints.get(i);
            // 锚点偏移
            float anchorU = config.getAnchorU();
            float anchorV = config.getAnchorV();
            // 添加覆盖物
            MarkerOptions options = new MarkerOptions()
                    // 途经点图标
                    .icon(waypointIcon)
                    // 位置
                    .position(viaWaypoint.gg())
                    // 调整偏移
                    .anchor(anchorU, anchorV);
            // 添加覆盖物
            Marker marker = map.addMarker(options);
            // 设置关联对象
            marker.setObject(viaWaypoint);
            markers.add(marker);
        }
    }

    /**
     * 清除起终点途经点覆盖物
     */
    public final void clearMarkers() {
        // An empty list returns early; otherwise each marker is removed from the map and the list
        // is emptied, so a second call does nothing.
        if (markers == null || markers.size() <= 0) {
            return;
        }
        for (Marker temp : markers) {
            temp.remove();
        }
        markers.clear();
    }

    /**
     * 释放资源
     */
    public final void release() {
        // Markers are removed before the start, end and waypoint icons are recycled.
        clearMarkers();
        // The fields still refer to the recycled icons afterwards, so release belongs at the end
        // of this object's use.
        if (startIcon != null) {
            startIcon.recycle();
        }
        if (endIcon != null) {
            endIcon.recycle();
        }
        if (waypointIcon != null) {
            waypointIcon.recycle();
        }
    }
}
