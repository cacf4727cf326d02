/*
 * Draws and maintains the route lines of one trip on an AMap map: a passed line for history and
 * travelled points, a solid main line textured per step, and a list of RoutePolyline alternatives.
 * updatePolylines is the main entry point; it rebuilds the passed line when forced, then either
 * redraws the main line or narrows the shown range of the main line and alternatives to the part
 * ahead of the car. setRouteInfos replaces the alternatives, and clicks or selectSegment mark one
 * as main and report it to the SegmentSelectListener. In history-only mode only the passed line is
 * drawn.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.sctx.core.routeinfo.b;
import com.amap.sctx.core.routeinfo.d;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 封装主路和备选路的Polyline。管理Polyline的绘制和删除
 */
public final class DriveRoutePolyline implements AMap.OnPolylineClickListener {
    /**
     * 高德地图引用。
     */
    private com.amap.api.maps.AMap map;

    /**
     * 已走过路线的 Polyline 的配置。
     */
    private PolylineOptions polylineOptions = null;

    /**
     * 路线纹理配置。
     */
    private RouteTextures styleConfig;

    /**
     * 已经完成的路线线路。
     */
    private com.amap.api.maps.model.Polyline passedPolyline = null;

    /**
     * 主路线，按步骤设置纹理。
     */
    private com.amap.api.maps.model.Polyline solidPolyline = null;

    /**
     * 备选路线的绘制类。
     */
    private final List<RoutePolyline> segments = new ArrayList<RoutePolyline>();

    /**
     * 备选路线是否加载过。
     */
    private boolean segmentsLoaded = false;

    /**
     * 最后传入的步骤列表，用于对比步骤是否更新
     */
    private List<d> lastSteps = null;

    /**
     * 是否开启日志开关。
     */
    private boolean logEnabled = false;

    /**
     * 是否只显示历史轨迹。
     */
    private boolean historyOnly = false;

    /**
     * 监听器。
     */
    private SegmentSelectListener listener;

    public DriveRoutePolyline(com.amap.api.maps.AMap map, RouteTextures help, SegmentSelectListener listener,
                              boolean historyOnly) {
        this.logEnabled = false;
        this.map = map;
        this.styleConfig = help;
        this.listener = listener;
        // Only instances that can show alternatives listen for clicks; history-only instances
        // never register.
        if (historyOnly == false) {
            addClickListener();
        }

        // buildOptions needs styleConfig set just above; without it polylineOptions stays null and
        // no passed line can be drawn.
        buildOptions();
        this.historyOnly = historyOnly;
    }

    public final void addClickListener() {
        if (this.map != null) {
            this.map.addOnPolylineClickListener(this);
        }
    }

    /**
     * 初始化 polyline 绘制配置类。
     */
    private void buildOptions() {
        if (styleConfig == null) {
            return;
        }

        // The passed line starts with a shown ratio of 0, drawn with the pass texture at the
        // primary z-index.
        polylineOptions = new PolylineOptions().zIndex(styleConfig.getPrimaryTextureIndex())
                .width(styleConfig.getLineWidth()).setCustomTexture(styleConfig.getPassTexture())
                .lineJoinType(PolylineOptions.LineJoinType.LineJoinRound)
                .lineCapType(PolylineOptions.LineCapType.LineCapRound).setShownRatio(0f);
    }

    /**
     * 绘制 polylines 在地图上。
     *
     * @param routePoints         规划路线点
     * @param toPoint             车标的当前位置
     * @param steps               步骤列表
     * @param historyPos          车标所在的路线点下标
     * @param forceDraw           是否绘制已走过的路线
     * @param passedPoints        历史轨迹点
     * @param showPassed          是否展示已走过的进度
     * @param forceUpdate         是否重绘整条主路线
     * @param showTrafficProgress 是否按车标位置更新路线的显示进度
     */
    public final synchronized void updatePolylines(CopyOnWriteArrayList<LatLng> routePoints, LatLng toPoint,
                                      List<d> steps,
                                      int historyPos,
                                      boolean forceDraw,
                                      List<LatLng> passedPoints,
                                      boolean showPassed,
                                      boolean forceUpdate,
                                      boolean showTrafficProgress) {
        if (routePoints == null || map == null) {
            return;
        }

        try {
            //绘制已经经过的路线
            if (forceUpdate && forceDraw) {
                // The passed line is rebuilt only when forceUpdate and forceDraw are both set;
                // otherwise its shape is reused and at most its ratio changes below.
                if (historyOnly) {
                    if (passedPoints == null || passedPoints.isEmpty()) {
                        return;
                    }

                    if (polylineOptions == null) {
                        return;
                    }

                    SctxLogger.logInfo(logEnabled, "添加历史轨迹", ReportEnvelope.create(null,
                            new ExceptionDetail(false, "DriveRoutePolyline", "updatePolylines")));
                    List<LatLng> list = new ArrayList<LatLng>(passedPoints);
                    // Appending the first route point joins the trail to the remaining route, and
                    // a ratio equal to the point count shows the whole trail.
                    if (!routePoints.isEmpty()) {
                        list.add(routePoints.get(0));
                    }

                    polylineOptions.setShownRatio(list.size());
                    setPassedPoints(list);
                } else {
                    if (passedPoints != null && !passedPoints.isEmpty()) {
                        SctxLogger.logInfo(logEnabled, "添加历史轨迹", ReportEnvelope.create(null,
                                new ExceptionDetail(false, "DriveRoutePolyline", "updatePolylines")));
                        // Normal mode draws history followed by the whole planned route as one
                        // line, so its shown ratio later decides how much of it counts as passed.
                        List<LatLng> traffic = new ArrayList<LatLng>();
                        traffic.addAll(passedPoints);
                        traffic.addAll(routePoints);

                        setPassedPoints(traffic);
                    } else {
                        // Without history the passed line is the route itself.
                        setPassedPoints(routePoints);
                    }
                }
            }

            // History-only mode stops here; progress, the main line and alternatives are left
            // untouched.
            if (historyOnly) {
                return;
            }

            int routeSize = routePoints.size();
            //如果车标所在的点下标大于路线点数量
            if (historyPos > routeSize) {
                // An index past the route size leaves every line unchanged; an index equal to it
                // still passes.
                return;
            }

            float preWayPos = 0;
            if (showTrafficProgress && toPoint != null) {
                // preWayPos is the car's fractional route index; it stays 0 when progress display
                // is off or no car position is given.
                preWayPos = getShownProgress(routePoints, toPoint, historyPos);
            }

            // 已走过路线的显示比例
            float left = 0;
            if (forceDraw && passedPolyline != null) {
                // left turns the car's route index into a ratio on the passed line, which holds
                // history points before the route: with 5 history and 10 route points (15 in all)
                // and preWayPos 3.4, left is 10 - 3.4 = 6.6, then 15 - 6.6 = 8.4, which is 5 +
                // 3.4.
                left = routeSize - preWayPos;
                List<LatLng> passedPolylinePoints = passedPolyline.getPoints();

                if (!SctxUtil.isEmptyList(passedPolylinePoints)) {
                    int size = passedPolylinePoints.size();

                    if (size > 0) {
                        left = size - left;
                    } else {
                        left = 0;
                    }
                } else {
                    // A missing or empty point list yields 0.
                    left = 0;
                }
            }

            // 尚未加载备选路线时处理主路线
            if (!segmentsLoaded && !historyOnly) {
                // 重绘整条主路线
                if (forceUpdate) {
                    // A forced update redraws the main line, records the steps for later
                    // comparison and returns, so ranges and alternatives wait for the next call;
                    // with showPassed false the line is shown from index 0.
                    drawSolidLine(routePoints, steps, !showPassed ? 0 : preWayPos, left);
                    lastSteps = steps;
                    return;
                } else {
                    // 设置转向纹理索引
                    if (isStepsChanged(steps)) {
                        // Without a redraw, textures are reapplied only when the step list differs
                        // from the last recorded one; lastSteps changes only on a forced redraw,
                        // so a new list counts as changed on each call until then.
                        updateTextureIndex(steps, routeSize);
                    }
                }
            }

            //是否展示已消费的线路
            if (!showPassed) {
                return;
            }
            // Progress at or past the route size, or progress display off, leaves the shown ranges
            // alone.
            if (preWayPos >= routeSize || !showTrafficProgress) {
                return;
            }

            if (this.passedPolyline != null && left > 0) {
                this.passedPolyline.setShownRatio(left);
            }

            if (!historyOnly) {
                if (this.solidPolyline != null) {
                    // The main line shows from the car's fractional index to the last point,
                    // hiding the part already driven.
                    this.solidPolyline.setShownRange(preWayPos, routeSize - 1);
                }

                //设置备选路线
                if (this.segments != null) {
                    // Each alternative is narrowed by the car position itself, not by the main
                    // line's index.
                    updateSegments(toPoint, showTrafficProgress);
                }
            }
        } catch (Throwable exception) {
            com.amap.api.col._3slscpnb.lh.c(exception, "DriveRoutePolyline", "updatePolylines");
        }
    }

    /**
     * 更新所有的备选路线展示的路线长度。
     *
     * @param toPoint             当前车标的位置。
     * @param showTrafficProgress 是否根据车标位置计算显示的线路长度
     */
    private void updateSegments(LatLng toPoint, boolean showTrafficProgress) {
        if (segments == null) {
            return;
        }

        synchronized (segments) {
            for (RoutePolyline segment : segments) {
                if (segment == null) {
                    continue;
                }

                List<LatLng> points = segment.getPoints();
                if (points == null) {
                    continue;
                }

                // Points are cloned into a CopyOnWriteArrayList because getShownProgress takes
                // that type.
                CopyOnWriteArrayList<LatLng> list = new CopyOnWriteArrayList<LatLng>();
                for (LatLng w : points) {
                    list.add(w.clone());
                }

                // 查找备选路线上最近的点，以及对应的坐标点
                Pair<Integer, LatLng> result = SpatialRelationUtil
                        .calShortestDistancePoint(list, toPoint);
                // With no nearest point found, that alternative keeps its current range.
                if (result == null) {
                    continue;
                }

                // 如果点在备选路线上，表示需要设置备选路线的展示点展示一部分
                int index = result.first;
                if (index <= list.size()) {
                    float start = 0;
                    // 计算该路线显示的进度
                    if (showTrafficProgress && toPoint != null) {
                        // start is the car's fractional index on this alternative, measured from
                        // the nearest point's index; with progress off the line is shown from
                        // index 0.
                        start = getShownProgress(list, toPoint, index);
                    }

                    com.amap.api.maps.model.Polyline redraw = segment
                            .getPolyline();
                    if (redraw != null) {
                        redraw.setShownRange(start, list.size() - 1);
                    }
                }
            }
        }
    }

    /**
     * 根据最近的位置信息和下标信息，计算车在两个点之间的位置，使路线顺滑
     *
     * @param indexPoint     路线点列表
     * @param lastPoint      车标的当前位置
     * @param startIndex     车标所在线段的起始下标
     * @return
     */
    private static float getShownProgress(CopyOnWriteArrayList<LatLng> indexPoint, LatLng lastPoint,
                                          int startIndex) {
        // Without a car position progress is 0, the route start.
        if (lastPoint == null) {
            return 0;
        }

        // When startIndex is the last point or beyond, the result is the last index: 10 points and
        // startIndex 9 give 9.
        if (indexPoint.size() <= (startIndex + 1)) {
            // 没有找到合适的点位置，则直接返回已完成遍历
            return indexPoint.size() - 1;
        }

        // 查找最近的线段对应的首末部分索引下标
        LatLng iStart = indexPoint.get(startIndex);
        LatLng iEnd = indexPoint.get(startIndex + 1);

        // 判断两个点是否是同一个点，如果是则不参与未走过和已走过的计算
        double diffLng = Math.abs(iStart.longitude - iEnd.longitude);
        double diffLat = Math.abs(iStart.latitude - iEnd.latitude);
        // A zero-length segment cannot be divided, so the car is put at its start index.
        if (diffLng == 0 && diffLat == 0) {
            return startIndex;
        }

        // The larger coordinate span is the divisor, and a tie goes to longitude.
        boolean diffLngIsMax = diffLng >= diffLat;

        float preWayPos = 0;
        if (diffLngIsMax) {
            // 根据点在线上的经度比例，计算该点在路线上的下标
            preWayPos = (float) (Math.abs(iStart.longitude
                    - lastPoint.longitude) / diffLng);
        } else {
            // 根据点在线上的纬度比例，计算该点在路线上的下标
            preWayPos = (float) (Math.abs(iStart.latitude
                    - lastPoint.latitude) / diffLat);
        }
        preWayPos += startIndex;

        return preWayPos;
    }

    /**
     * 设置主路线的纹理下标
     *
     * @param stepsList
     */
    private void updateTextureIndex(List<d> stepsList, int routeSize) {
        if (stepsList == null || stepsList.size() == 0) {
            return;
        }

        List<Integer> indexList = SctxUtil.expandTrafficStatus(stepsList, routeSize);

        com.amap.api.maps.model.Polyline redraw = this.solidPolyline;
        if (redraw != null) {
            // The expanded index list is applied to the existing main line without recreating it.
            redraw.setCustemTextureIndex(indexList);
        }
    }

    /**
     * 判断步骤列表是否已更新
     *
     * @param steps
     * @return
     */
    private boolean isStepsChanged(List<d> steps) {
        // Two null lists count as unchanged, and exactly one null as changed.
        if (steps == null && lastSteps == null) {
            return false;
        }

        if (steps == null || lastSteps == null) {
            return true;
        }

        int size = steps.size();
        if (size != lastSteps.size()) {
            return true;
        }

        for (int i = 0; i < size; i++) {
            d step = steps.get(i);
            d lastStep = lastSteps.get(i);
            // Comparison is by position with d.equals; a null entry in the new list is not
            // compared, so on its own it never marks a change.
            if (step != null && !step.equals(lastStep)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Replaces the passed line: the old one leaves the map first, even when the new points are
     * null and no new line follows.
     */
    private void setPassedPoints(List<LatLng> passedPoints) {
        // 设置已走过的点
        if (passedPolyline != null) {
            passedPolyline.remove();
        }

        if (passedPoints == null || map == null || polylineOptions == null) {
            return;
        }

        // The shared polylineOptions is reused, so the shown ratio set in updatePolylines carries
        // into this line.
        polylineOptions.visible(true);
        polylineOptions.setPoints(passedPoints);
        passedPolyline = this.map.addPolyline(polylineOptions);
    }

    /**
     * 绘制实线部分。
     *
     * @param routePoints 规划路线的原始点列表。
     * @param steps       步骤对象，该步骤包含了每一步的路线点坐标，方便进行纹理更新
     */
    private void drawSolidLine(CopyOnWriteArrayList<LatLng> routePoints, List<d> steps,
                               float preWayPos, float left) {
        // The old main line leaves the map before any check, so an empty route leaves no main line
        // drawn.
        if (solidPolyline != null) {
            solidPolyline.remove();
        }

        if (routePoints == null || routePoints.size() == 0) {
            return;
        }

        PolylineOptions options = null;
        options = createPassedOptions();
        if (options == null || styleConfig == null) {
            return;
        }

        // Texture list order matters: each index from expandTrafficStatus picks the texture at
        // that position in the selected list.
        options.setCustomTextureList(styleConfig.getSelectedTextures());
        options.setPoints(routePoints);
        int routeSize = routePoints.size();
        options.setCustomTextureIndex(SctxUtil.expandTrafficStatus(steps, routeSize));
        // 设置已走完和未走完的两段路
        options.setShownRange(preWayPos, routeSize - 1);
        // The passed ratio is set in the same call that recreates the main line; unlike
        // updatePolylines, a left of 0 is applied too.
        if (this.map != null) {
            solidPolyline = this.map.addPolyline(options);

            // 传递已走过的点
            if (passedPolyline != null && left >= 0) {
                passedPolyline.setShownRatio(left);
            }
        }
    }

    /**
     * 根据路线信息重新创建所有路线的绘制对象
     *
     * @param routeInfos
     */
    public final synchronized boolean setRouteInfos(List<b> routeInfos) {
        // A null or empty list leaves the current alternatives and the loaded flag as they are.
        if (routeInfos == null || routeInfos.size() == 0) {
            return false;
        }

        synchronized (segments) {
            // 清空旧数据
            if (segments.size() > 0) {
                // Old alternatives are removed from the map before the list is cleared, so their
                // polylines do not stay drawn.
                for (RoutePolyline segment : segments) {
                    segment.removePolyline();
                }
                segments.clear();
            }

            // 重新获取到新数据，进行创建
            for (b routeInfo : routeInfos) {
                // Null entries are skipped, so the list may end up empty yet still count as
                // loaded.
                if (routeInfo == null) {
                    continue;
                }

                RoutePolyline result = new RoutePolyline(routeInfo, map, styleConfig);
                segments.add(result);
            }
        }

        // Once loaded, updatePolylines no longer redraws or retextures the main line.
        this.segmentsLoaded = true;
        return true;
    }

    /**
     * Sets the same flag without building alternatives, which also stops main line updates in
     * updatePolylines.
     */
    public final void markLoaded() {
        segmentsLoaded = true;
    }

    /**
     * 根据纹理配置创建主路线的 PolylineOptions
     *
     * @return
     */
    private PolylineOptions createPassedOptions() {
        if (styleConfig == null) {
            return null;
        }

        // The main line uses the tertiary z-index, which is above the passed line's primary index
        // in both the default and the arrow index sets.
        return new PolylineOptions().zIndex(styleConfig.getTertiaryTextureIndex())
                .width(styleConfig.getLineWidth())
                .setCustomTextureList(styleConfig.getSelectedTextures())
                .lineJoinType(PolylineOptions.LineJoinType.LineJoinRound)
                .lineCapType(PolylineOptions.LineCapType.LineCapRound);
    }

    /**
     * True as soon as the main line, the passed line or any alternative is visible; false when
     * none exist.
     */
    public final boolean isVisible2() {
        if (this.solidPolyline != null) {
            boolean result = this.solidPolyline.isVisible();
            if (result) {
                return result;
            }
        }

        // 检测已走过的线是否有显示
        if (this.passedPolyline != null) {
            boolean result = this.passedPolyline.isVisible();
            if (result) {
                return result;
            }
        }

        if (segments != null) {
            synchronized (segments) {
                if (segments.size() > 0) {
                    for (RoutePolyline polyline : segments) {
                        boolean result = polyline.getPolyline().isVisible();
                        if (result) {
                            return result;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * 设置路线是否显示
     *
     * @param showPassed 是否同时设置已走过的路线
     * @param visible    是否显示
     */
    public final void setVisible2(boolean visible, boolean showPassed) {
        // The passed line changes only when showPassed is set; in history-only mode nothing else
        // is touched.
        if (showPassed && passedPolyline != null) {
            passedPolyline.setVisible(visible);
        }

        if (historyOnly) {
            return;
        }

        // 如果主路线不为空，则设置可见性
        if (solidPolyline != null) {
            solidPolyline.setVisible(visible);
        }

        // 备选路线设置可见性
        if (segments != null) {
            synchronized (segments) {
                if (segments.size() > 0) {
                    for (RoutePolyline polyline : segments) {
                        polyline.getPolyline().setVisible(visible);
                    }
                }
            }
        }
    }

    /**
     * Clearing lastSteps makes the next step comparison report a change unless the new list is
     * null too; the passed line stays unless removePassed is set.
     */
    public final void remove2(boolean removePassed) {
        // 更新这个属性，用于需要重绘
        lastSteps = null;

        if (removePassed) {
            // 清除已经消费的线路
            if (passedPolyline != null) {
                passedPolyline.remove();
                passedPolyline = null;
            }
        }

        // 清除主路行进路线
        if (solidPolyline != null) {
            solidPolyline.remove();
            solidPolyline = null;
        }

        // 清除备选路线
        if (segments != null) {
            synchronized (segments) {
                if (segments.size() > 0) {
                    for (RoutePolyline polyline : segments) {
                        polyline.getPolyline().remove();
                    }
                }
                // The list is emptied after removal, so alternatives come back only through
                // setRouteInfos, while segmentsLoaded stays true.
                segments.clear();
            }
        }

        SctxLogger.logInfo(this.logEnabled, "DriverRoutePolyline remove", ReportEnvelope
                .create(null, new ExceptionDetail(false, "DriveRoutePolyline", "zoomToSpan")));
    }

    /**
     * 移除地图中线路的事件监听。
     */
    public final void removeClickListener() {
        if (this.map != null) {
            this.map.removeOnPolylineClickListener(this);
        }
    }

    /**
     * 移除已走过的路线
     */
    public final void removePassedLine() {
        if (passedPolyline != null) {
            passedPolyline.remove();
            passedPolyline = null;
        }
    }

    /**
     * 检测该路线是否包含指定的路线ID。
     *
     * @param routeId
     * @return
     */
    public final boolean containsSegment(String routeId) {
        if (this.segments != null) {
            synchronized (segments) {
                if (segments.size() > 0) {
                    for (RoutePolyline p1 : segments) {
                        // TextUtils.equals treats two nulls as equal, so a null id matches an
                        // alternative with no id.
                        if (TextUtils.equals(p1.getRouteId(), routeId)) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * 选中备选路线，设置该路线为主路。
     *
     * @param routeId 路线ID
     */
    public final void selectSegment(String routeId) {
        // 只显示历史轨迹时不切换主路
        if (historyOnly) {
            return;
        }

        if (this.segments != null) {
            synchronized (segments) {
                if (segments.size() > 0) {
                    for (RoutePolyline polyline : segments) {
                        // Every alternative is visited: each match becomes main and notifies the
                        // listener, every other one is unset, so a duplicate id triggers the
                        // listener more than once.
                        if (TextUtils.equals(polyline.getRouteId(), routeId)) {
                            polyline.setMainRoute(true);
                            if (listener != null) {
                                listener.onSegmentSelected(polyline.getRouteInfo());
                            }
                        } else {
                            polyline.setMainRoute(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * 线段点击事件。
     */
    @Override
    public final void onPolylineClick(com.amap.api.maps.model.Polyline polyline) {
        // 查找点击的路线，并且将该路线设置为主路
        if (this.segments != null) {
            synchronized (segments) {
                if (segments.size() > 0) {
                    for (RoutePolyline routePolyline : segments) {
                        // Matching is by map polyline id; selectSegment then locks segments again
                        // on the same thread, which Java's reentrant monitors allow.
                        if (polyline.getId().equals(routePolyline.getPolylineId())) {
                            selectSegment(String.valueOf(routePolyline.getRouteId()));
                        }
                    }
                }
            }
        }
    }

    /**
     * 将地图缩放到显示车标之后的剩余路线
     */
    public final void drawArrows(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom,
                                 LatLng toPoint) {
        if (this.historyOnly) {
            return;
        }

        // 获取路线的所有点
        List<LatLng> allPoints = new ArrayList<LatLng>();
        // Collects the points not yet driven and zooms the camera to them; alternatives, when
        // present, take priority over the main line.
        if (this.segments != null && !this.segments.isEmpty()) {
            // 收集各路线未走过的部分点
            synchronized (segments) {
                if (!segments.isEmpty()) {
                    for (RoutePolyline routePolyline : segments) {
                        List<LatLng> list = routePolyline.getPoints();

                        // 查找车标在路线上最近的点
                        int index = findNearestIndex(list, toPoint);

                        if (list != null && !list.isEmpty()) {
                            // Points from the nearest index onward are kept, so an index of 0
                            // includes the whole line.
                            for (int i = index; i < list.size(); i++) {
                                allPoints.add(list.get(i));
                            }
                        }
                    }
                }
            }
        } else {
            // 收集主路线的点
            if (solidPolyline != null) {
                List<LatLng> points = solidPolyline.getPoints();
                int index = findNearestIndex(points, toPoint);
                if (points != null && !points.isEmpty()) {
                    for (int i = index; i < points.size(); i++) {
                        allPoints.add(points.get(i));
                    }
                }
            }
        }

        // With no segments and no main line nothing is collected and the camera is left unchanged.
        if (allPoints.size() > 0) {
            SctxUtil.zoomToPoints(map, allPoints, paddingLeft, paddingTop, paddingRight,
                    paddingBottom);
        }
    }

    /**
     * 查找最接近的点的下标。
     *
     * @param indexPoint
     * @param toPoint
     */
    private static int findNearestIndex(List<LatLng> indexPoint, LatLng toPoint) {
        // Missing input gives 0, which makes callers include the whole line.
        if (indexPoint == null || indexPoint.isEmpty() || toPoint == null) {
            return 0;
        }

        // 查找路线上离指定点最近的点
        Pair<Integer, LatLng> pair = SpatialRelationUtil
                .calShortestDistancePoint(indexPoint, toPoint, -1f, 20);
        // No nearest point found also falls back to index 0.
        if (pair == null) {
            return 0;
        }

        return pair.first;
    }
}
