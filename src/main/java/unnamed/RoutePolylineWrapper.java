/*
 * Coordinates a walking line and a driven-history line on one map, both sharing a single
 * RouteTextures built from the NaviStyle. Callers feed route data through setRoutes and
 * appendHistory. redrawHistory then reads the car position and point lists from the RouteOverlay
 * and hands them, with the stored routes, to DriveRoutePolyline.updatePolylines. A paused flag
 * gates that drawing: setPaused and clearAll hide and remove the history line and set it, and
 * resume clears it. captureVisibility records both lines' visibility and hides them, and
 * restoreVisibility puts that state back unless drawing is suppressed.
 */
package unnamed;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 路线绘制工具类
 */
public final class RoutePolylineWrapper {
    // 导航地图操作类
    private AMap map;
    // 步行路线
    private WalkRoutePolyline walkPolyline;
    // 历史轨迹
    private DriveRoutePolyline historyPolyline;
    // 计算路线
    private List<com.amap.sctx.core.routeinfo.d> routes;
    private RouteOverlay dataSource;
    private NaviStyle config;
    private RouteTextures styleProvider;
    private boolean pendingUpdate = false;
    // 日志开关
    private boolean logEnabled = false;
    // 是否暂停
    private boolean paused;
    // 是否抑制绘制
    private boolean suppressed = false;
    // 步行显示
    boolean walkVisible = false;
    // 路线显示
    boolean historyVisible = false;

    /**
     * 构造函数
     *
     * @param amap         地图操作类
     * @param config       地图配置类
     * @param dataProvider 路线绘制数据提供者
     * @param listener     路线段选择监听器
     * @param suppressed   是否抑制绘制
     */
    public RoutePolylineWrapper(AMap amap, NaviStyle config, RouteOverlay dataProvider,
                                SegmentSelectListener listener, boolean suppressed) {
        // With a null map the constructor returns before creating anything, so both line tools
        // stay null and the null-guarded methods do nothing.
        if (amap == null) {
            return;
        }
        logEnabled = false;
        map = amap;
        this.suppressed = suppressed;
        this.config = config;
        // 初始化样式提供者
        styleProvider = new RouteTextures(config);
        // 初始化步行路线绘制工具
        walkPolyline = new WalkRoutePolyline(amap, styleProvider);
        // 是否抑制绘制
        this.suppressed = suppressed;
        // 初始化历史轨迹绘制工具
        historyPolyline = new DriveRoutePolyline(amap, styleProvider, listener, suppressed);
        // 初始化数据提供者
        dataSource = dataProvider;
    }

    /**
     * 设置分段路线数据
     *
     * @param routes 分段路线列表
     */
    public final void setRoutes(List<com.amap.sctx.core.routeinfo.d> routes) {
        // Null or empty lists are ignored, so the previous routes stay in use for the next history
        // redraw.
        if (routes != null && routes.size() > 0) {
            this.routes = routes;
        }
    }

    /**
     * 路线定时绘制
     */
    private void drawHistoryLine(boolean shouldDraw) {
        // The whole tick is wrapped so that any Throwable from the collaborators is logged, with
        // error logging forced on, instead of reaching the caller.
        try {
            // 车标信息
            CarMarkerController carController = dataSource.getCarOverlay();
            // 历史线上的点
            CopyOnWriteArrayList<LatLng> points = dataSource.getRoutePoints();
            // 扩展点
            List<LatLng> extraPoints = dataSource.getExtraPoints();
            // The pause check comes after the data lookups, so those getters still run while
            // paused, but nothing is drawn.
            if (paused) {
                return;
            }
            // With a car marker, its position, drawn distance and on-route state go to
            // updatePolylines; without one, a null position, distance 0 and false are passed, and
            // the empty-points check is skipped.
            if (carController != null) {
                // 车标位置
                LatLng position = carController.getPosition();
                // 已绘制距离
                int drawnDistance = carController.getDrawnDistance();
                if (points.size() == 0) {
                    SctxLogger.logWarn(logEnabled, "绘制历史轨迹, points size is 0!!", ReportEnvelope.create(
                            null, new ExceptionDetail(
                                    false, "RoutePolylineWrapper",
                                    "drawHistoryLineTimerTick"
                            )
                    ));
                    return;
                }
                // 更新路线
                historyPolyline.updatePolylines(points, position, routes, drawnDistance,
                        dataSource.isOverview(), extraPoints, dataSource.isFollowing(), shouldDraw,
                        carController.isOnRoute()
                );
            } else {
                // 更新路线 无车标
                historyPolyline.updatePolylines(
                        points, null, routes, 0, dataSource.isOverview(),
                        extraPoints, dataSource.isFollowing(), shouldDraw, false
                );
            }
        } catch (Throwable e) {
            SctxLogger.logError(true, "drawHistoryLineTimerTick 异常！", ReportEnvelope.create(
                            null, new ExceptionDetail(false, "RoutePolylineWrapper",
                                    "drawHistoryLineTimerTick"
                    )
            ), e
            );
        }
    }

    private void pause() {
        setPaused(true);
    }

    /**
     * Hides the history line, calls remove2 with the argument, then marks the wrapper paused and
     * clears pendingUpdate; when the history tool was never built, nothing changes.
     */
    public final void setPaused(boolean paused) {
        if (historyPolyline != null) {
            // 设置可见
            historyPolyline.setVisible2(false, paused);
            // 移除历史轨迹
            historyPolyline.remove2(paused);
            this.paused = true;
            this.pendingUpdate = false;
        }
    }

    public final void resume() {
        // Only clears the flag; nothing is redrawn here, and drawing picks up on the next
        // redrawHistory call.
        this.paused = false;
    }

    public final void clearAll() {
        // Removes the walking line first, then goes through pause, which passes true to setPaused.
        clearWalk();
        pause();
    }

    public final void reset() {
        if (historyPolyline != null) {
            // The click listener is removed before clearing; restoreVisibility is the path that
            // adds it back.
            historyPolyline.removeClickListener();
        }
        clearAll();
    }

    public final void captureVisibility() {
        // State is recorded before both lines are hidden. Two captures in a row would therefore
        // record the hidden state, and restoreVisibility would keep the lines hidden.
        walkVisible = isWalkVisible();
        historyVisible = isHistoryVisible();
        applyVisibility(false, false);
    }

    public final void restoreVisibility() {
        // While drawing is suppressed, neither the captured visibility nor the click listener is
        // restored.
        if (suppressed) {
            return;
        }
        applyVisibility(walkVisible, historyVisible);
        if (historyPolyline != null) {
            historyPolyline.addClickListener();
        }
    }

    private void applyVisibility(boolean walkVisible, boolean histVisible) {
        if (walkPolyline != null) {
            walkPolyline.setVisible(walkVisible);
        }
        if (historyPolyline != null) {
            // The second argument is true on this path, while setPaused passes false with a hidden
            // line.
            historyPolyline.setVisible2(histVisible, true);
        }
    }

    private boolean isWalkVisible() {
        if (walkPolyline != null) {
            return walkPolyline.isVisible();
        }
        return false;
    }

    private boolean isHistoryVisible() {
        if (historyPolyline != null) {
            return historyPolyline.isVisible2();
        }
        return false;
    }

    public final void redrawHistory(boolean shouldDraw) {
        drawHistoryLine(shouldDraw);
    }

    public final void setHistoryHidden(boolean hidden) {
        // Only the un-hiding call does anything, by calling removePassedLine; hiding leaves the
        // line as it is.
        if (!hidden && historyPolyline != null) {
            historyPolyline.removePassedLine();
        }
    }

    public final void appendHistory(List<com.amap.sctx.core.routeinfo.b> routeInfos) {
        // pendingUpdate is set and markLoaded called only when setRouteInfos accepts the list;
        // setPaused clears the flag again, and isPendingUpdate reads it.
        if (historyPolyline != null && historyPolyline.setRouteInfos(routeInfos)) {
            pendingUpdate = true;
            if (historyPolyline != null) {
                historyPolyline.markLoaded();
            }
        }
    }

    public final void clearWalk() {
        if (walkPolyline != null) {
            walkPolyline.removePolyline();
        }
    }

    public final void setWalkPoints(List<LatLng> points) {
        if (walkPolyline != null) {
            walkPolyline.setPoints(points);
        }
    }

    public final void updateHistoryRoute(String newId) {
        // An id the history tool does not contain is ignored, so the current selection stays.
        if (historyPolyline != null && historyPolyline.containsSegment(newId)) {
            historyPolyline.selectSegment(newId);
        }
    }

    public final boolean isPendingUpdate() {
        return pendingUpdate;
    }

    public final void drawAtPoint(LatLng point) {
        if (historyPolyline != null) {
            // Paddings come from the NaviStyle given to the constructor and are passed in left,
            // top, right, bottom order, followed by the point.
            historyPolyline.drawArrows(
                    config.getLeftPadding(), config.getTopPadding(),
                    config.getRightPadding(), config.getBottomPadding(), point
            );
        }
    }
}
