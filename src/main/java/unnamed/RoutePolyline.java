/*
 * Draws one driving route segment as a single textured AMap polyline, styled as either the main
 * route or an alternate one. The constructor builds the polyline at once from the route data.
 * Texture lists, z-index and width come from RouteTextures, and SctxUtil.expandTrafficStatus
 * supplies a per-point texture index list. setMainRoute restyles that same polyline in place
 * instead of recreating it. removePolyline drops it from the map, after which the polyline getters
 * return null while the route data stays readable.
 */
package unnamed;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.List;

/**
 * 逐段驾车路线绘制
 */
public final class RoutePolyline {
    // 驾车路线段数据
    private com.amap.sctx.core.routeinfo.b routeInfo;
    // 地图操作类
    private AMap map;
    // 折线
    private Polyline polyline;
    // 是否是主路线
    private boolean mainRoute = true;
    // 样式提供者
    private RouteTextures styleProvider;

    /**
     * 构造函数
     *
     * @param routeInfo     驾车路线段数据
     * @param amap          地图操作类
     * @param styleProvider 样式提供者
     */
    public RoutePolyline(com.amap.sctx.core.routeinfo.b routeInfo, AMap amap,
                         RouteTextures styleProvider) {
        this.routeInfo = routeInfo;
        this.map = amap;
        this.styleProvider = styleProvider;
        // Runs last so every field it reads is already set; if it returns early, polyline stays
        // null and the later polyline methods do nothing or return null.
        createPolyline();
    }

    /**
     * 创建折线
     */
    private void createPolyline() {
        if (map == null || styleProvider == null) {
            return;
        }
        if (routeInfo == null) {
            return;
        }
        // 是否是主路线
        mainRoute = routeInfo.b();
        // 折线层级
        float textureIndex;
        PolylineOptions.LineJoinType type;
        // 选中的纹理列表
        List<BitmapDescriptor> customTextureList;
        List<LatLng> points = routeInfo.getPoints();
        if (points == null || points.size() == 0) {
            return;
        }
        // 交通状况
        List<com.amap.sctx.core.routeinfo.d> trafficSegments = routeInfo.a();
        type = PolylineOptions.LineJoinType.LineJoinRound;
        // The main route keeps the tertiary z-index and the selected textures; any other route
        // switches to the unselected textures and the secondary z-index.
        textureIndex = styleProvider.getTertiaryTextureIndex();
        if (mainRoute) {
            customTextureList = styleProvider.getSelectedTextures();
        } else {
            customTextureList = styleProvider.getUnselectedTextures();
            textureIndex = styleProvider.getSecondaryTextureIndex();
        }

        // Traffic data is expanded to points.size() entries, one per point, so
        // setCustomTextureIndex lets each point pick its texture from customTextureList.
        List<Integer> trafficStatus = SctxUtil.expandTrafficStatus(trafficSegments, points.size());
        // 创建折线
        polyline = map.addPolyline(new PolylineOptions()
                .lineJoinType(type)
                .lineCapType(PolylineOptions.LineCapType.LineCapRound)
                .setCustomTextureList(customTextureList)
                .zIndex(textureIndex)
                .addAll(points)
                .setCustomTextureIndex(trafficStatus)
                .width(styleProvider.getLineWidth()));
    }

    /**
     * 获取路线id
     */
    public final String getRouteId() {
        if (routeInfo != null) {
            return routeInfo.getRouteId();
        }
        return null;
    }

    /**
     * 获取折线
     */
    public final Polyline getPolyline() {
        return polyline;
    }

    /**
     * 设置为主路线
     */
    public final void setMainRoute(boolean mainRoute) {
        // An unchanged flag returns at once; a changed flag is stored even when no polyline
        // exists.
        if (mainRoute == this.mainRoute) {
            return;
        }
        this.mainRoute = mainRoute;

        if (polyline == null) {
            return;
        }
        // 逻辑与构造方法一致
        List<BitmapDescriptor> customTextureList;
        // Mirrors the style choice in createPolyline, but only the texture list and z-index are
        // replaced; the points and per-point indexes set at construction stay, and now index into
        // the new texture list.
        float textureIndex = styleProvider.getTertiaryTextureIndex();
        if (this.mainRoute) {
            customTextureList = styleProvider.getSelectedTextures();
        } else {
            customTextureList = styleProvider.getUnselectedTextures();
            textureIndex = styleProvider.getSecondaryTextureIndex();
        }
        // 更新设置
        polyline.setCustomTextureList(customTextureList);
        polyline.setZIndex(textureIndex);
    }

    /**
     * 删除折线
     */
    public final void removePolyline() {
        if (polyline != null) {
            polyline.remove();
            // Cleared so repeated calls do nothing and getPolyline and getPolylineId return null
            // afterwards.
            polyline = null;
        }
    }

    /**
     * 获取线的id
     */
    public final String getPolylineId() {
        if (polyline != null) {
            return polyline.getId();
        }
        return null;
    }

    /**
     * 获取点
     */
    public final List<LatLng> getPoints() {
        if (routeInfo != null) {
            return routeInfo.getPoints();
        }
        return null;
    }

    /**
     * 获取路线信息
     */
    public final com.amap.sctx.core.routeinfo.b getRouteInfo() {
        return routeInfo;
    }
}
