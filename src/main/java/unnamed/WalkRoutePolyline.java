/*
 * Keeps one walking polyline on the map and reuses it as the points change. Its style is fixed at
 * construction from RouteTextures: a dotted-line texture and a line width. setPoints copies the
 * given points into its own list. It then either creates the polyline, textured or as a default
 * fixed-colour dotted line, or replaces the existing one's points. removePolyline deletes the
 * line, so the next setPoints creates a fresh one.
 */
package unnamed;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 步行路线绘制
 */
public final class WalkRoutePolyline {
    // 折线
    private Polyline polyline;
    // 点
    private List<LatLng> points;
    // 线宽 默认40
    private float lineWidth = 40f;
    // 自定义贴图
    private BitmapDescriptor customTexture;
    private AMap map;
    private RouteTextures styleProvider;
    // 日志开关
    private boolean logEnabled = false;

    /**
     * 构造方法
     *
     * @param amap          地图操作类
     * @param styleProvider 样式提供者
     */
    public WalkRoutePolyline(AMap amap, RouteTextures styleProvider) {
        // setPoints copies into this owned list rather than keeping the caller's list.
        this.points = new ArrayList<>();

        this.logEnabled = false;
        this.map = amap;
        this.styleProvider = styleProvider;
        // Without a style provider the width stays 40 and customTexture stays null, so setPoints
        // draws the default dotted line.
        if (this.styleProvider != null) {
            setCustomTexture2(this.styleProvider.getDotLineTexture());
            setLineWidth(this.styleProvider.getLineWidth());
        }
    }

    /**
     * 设置步行数据
     */
    public final void setPoints(List<LatLng> points) {
        // Null or empty input leaves the current line and points untouched; only removePolyline
        // clears the line.
        if (points == null || points.size() == 0) {
            return;
        }
        // 创建折线
        SctxLogger.logInfo(logEnabled, "绘制步行路线", ReportEnvelope.create(
                null, new ExceptionDetail(
                        false, "WalkRoutePolyline", "addPolyline"
                )
        ));
        // 清空点数据
        this.points.clear();
        // 添加点数据
        this.points.addAll(points);
        if (polyline == null) {
            // The texture choice is made only at creation; an existing line keeps its style and
            // just receives new points.
            if (customTexture != null) {
                polyline = map.addPolyline(
                        new PolylineOptions().zIndex(8)
                                .addAll(this.points)
                                .width(lineWidth)
                                .setCustomTexture(customTexture));
            } else {
                // 画默认的虚线
                polyline = map.addPolyline(
                        new PolylineOptions().zIndex(8)
                                .addAll(this.points).width(lineWidth)
                                .color(0xFF6699FF)
                                .setDottedLine(true)
                                .setDottedLineType(1)
                );
            }
        } else {
            this.polyline.setPoints(this.points);
        }
    }

    /**
     * 设置自定义贴图
     *
     * @param customTexture 自定义贴图
     */
    private void setCustomTexture2(BitmapDescriptor customTexture) {
        this.customTexture = customTexture;
    }

    /**
     * 设置线宽
     *
     * @param lineWidth 线宽
     */
    private void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    /**
     * 移除步行路线
     */
    public final void removePolyline() {
        if (polyline != null) {
            polyline.remove();
            // Nulling the field makes the next setPoints build a new polyline, makes setVisible do
            // nothing and makes isVisible report false.
            polyline = null;
            SctxLogger.logInfo(logEnabled, "移除步行路线", ReportEnvelope.create(
                    null, new ExceptionDetail(
                            false, "WalkRoutePolyline", "remove"
                    )
            ));
        }
    }

    /**
     * 设置可见性
     *
     * @param visible 是否可见
     */
    public final void setVisible(boolean visible) {
        if (polyline != null) {
            polyline.setVisible(visible);
        }
    }

    /**
     * 获取可见性
     *
     * @return 是否可见
     */
    public final boolean isVisible() {
        // Without a polyline it reports false, which RoutePolylineWrapper.captureVisibility then
        // records.
        if (polyline != null) {
            return polyline.isVisible();
        }
        return false;
    }
}
