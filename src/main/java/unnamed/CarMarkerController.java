/*
 * Drives a single car overlay on an AMap map along a planned route. createOverlay picks a 3D model
 * or a flat marker from the NaviStyle, and carMarker is built on that overlay. updatePosition
 * stores the target, speed, route index and match flag from a MoveInfo, then addToMap either hands
 * carMarker a slice of route points from the RouteOverlay or, with no route, the target alone.
 * drawnOffset and lastIndex bound that slice and change under this object's monitor; requestReset
 * and reset restart the slice at 0.
 */
package unnamed;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.GL3DModelOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.sctx.overlay.carmarker.b;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航车标的覆盖物操作控制类。
 *
 */
public final class CarMarkerController {
    /**
     * 地图中的导航车标对象，支持 3D 模型和 Marker 两种模式
     */
    private BasePointOverlay carOverlay;

    /**
     * 车标的运动动画绘制类
     */
    private b carMarker;

    /**
     * 车标的目标位置
     */
    private LatLng targetPoint;

    /**
     * 导航车标运动的速度
     */
    private float speed = 0;

    /**
     * 车标可绘制路线的距离，超过该距离，直接设置车标位置即可，不进行动画平移绘制。
     */
    private int distanceThreshold = 800;

    /**
     * 车标的行进到的目标路线节点索引
     */
    private int lastIndex = 0;

    /**
     * 当前车标绘制对应的变量计数，表示路线画到第几个点了。
     */
    private int drawnOffset = 0;

    /**
     * 车标平移动画绘制的间隔时间，默认10000ms
     */
    private int intervalMs = 10 * 1000;

    /**
     * 是否复位整个资源，包括画线路线的遍历消费索引等
     */
    private boolean resetPending = false;

    /**
     * 标记当前车标是否在规划的路线上。
     */
    private boolean onRoute = true;

    /**
     * 地图实例对象。
     */
    protected com.amap.api.maps.AMap map;

    /**
     * 提供路线点的 RouteOverlay 对象
     */
    private RouteOverlay routeProvider;

    /**
     * 标记车标marker是否可见
     */
    private boolean markerVisible = true;

    /**
     * 构造函数。
     *
     * @param aMap
     * @param routeProvider 提供路线的 RouteOverlay 对象，
     *                      用于获取路线以及路线上的下标
     * @param style
     */
    public CarMarkerController(com.amap.api.maps.AMap aMap, RouteOverlay routeProvider,
                               NaviStyle style) {
        this.map = aMap;
        this.routeProvider = routeProvider;
        // The overlay must exist before carMarker is built on it; with a null style carOverlay
        // stays null.
        createOverlay(style);
        carMarker = new b(this.carOverlay);
        // Passes the default 10000 ms interval as whole seconds, 10; setInterval later adds one to
        // this quotient.
        carMarker.a(intervalMs / 1000);
    }

    /**
     * 创建基础覆盖物，支持：Marker、GL3DModel。
     *
     * @param style
     */
    private void createOverlay(NaviStyle style) {
        BasePointOverlay result = null;
        if (style != null) {
            // Simple mode prefers a 3D model and falls back to a marker when the style supplies no
            // model options; other modes always use a marker.
            if (style.isSimpleMode()) {
                result = createGL3DModel(style);
                if (result == null) {
                    // 如果没有 3D 车标则用 marker
                    result = createMarker(style);
                }
            } else {
                result = createMarker(style);
            }
        }
        carOverlay = result;
    }

    /**
     * 创建 Marker 覆盖物。
     *
     * @return
     */
    private BasePointOverlay createMarker(NaviStyle style) {
        // 初始位置会在刷新中设置，在此不处理
        MarkerOptions options = new MarkerOptions()
                .setFlat(true)
                .zIndex(2)
                .anchor(0.5f, 0.5f)
                .icon(style.getCarIcon());

        // Rotating mode adds an icon list and an angle offset on top of the single car icon.
        if (style.isRotatingMode()) {
            options.rotatingIcons((ArrayList) style.getIconList(), style.getAngleOffset());
        }

        return this.map.addMarker(options);
    }

    /**
     * 创建 3D 车标覆盖物。
     *
     * @return
     */
    private BasePointOverlay createGL3DModel(NaviStyle style) {
        // 初始位置会在刷新中设置，在此不处理
        GL3DModelOptions options = style.getModelOptions();
        // Null here is the signal createOverlay uses to fall back to a marker.
        if (options == null) {
            return null;
        }
        return this.map.addGL3DModel(options);
    }

    /**
     * 设置车标的位置，进行动画移动
     *
     * @param match         匹配决策的结果
     * @param isReset       是否是复位，如果是复位，则忽略路线节点的遍历消费索引
     * @param renderMode 路线渲染模式
     */
    public final void updatePosition(MoveInfo match, boolean isReset, int renderMode) {
        if (match == null) {
            return;
        }

        // 更新车标的相关数据
        int newIndex = match.getIndex();

        // 判断索引，如果索引小于消费过的索引则忽略
        if (!isReset && newIndex < lastIndex) {
            // Stale updates are dropped: with lastIndex 7, a non-reset match at index 5 returns
            // here and changes no state; a reset accepts any index, including a smaller one.
            return;
        }
        this.targetPoint = match.getPosition();
        this.speed = match.getSpeed();
        // lastIndex marks the end of the route slice that moveCar builds.
        this.lastIndex = newIndex;

        // 更新当前的 onRoute
        this.onRoute = match.isMatched();
        // addToMap runs only after every field above is updated, since it reads targetPoint and
        // lastIndex.
        addToMap(isReset, renderMode);
    }

    /**
     * 获取车图标的覆盖物
     *
     * @return
     */
    public final com.amap.api.maps.model.BasePointOverlay getOverlay() {
        if (carMarker != null) {
            return carMarker.gV();
        }
        return null;
    }

    /**
     * 获取车标当前所在的位置点
     *
     * @return
     */
    public final LatLng getPosition() {
        return carMarker.gg();
    }

    /**
     * 获取已消费的距离长度
     *
     * @return
     */
    public final int getDrawnDistance() {
        // carMarker.f() is read before taking the lock, the same order moveCar uses, and added to
        // drawnOffset.
        int moveTime = carMarker.f();
        synchronized (this) {
            return drawnOffset + moveTime;
        }
    }

    /**
     * 重置，回到路线的起点上
     */
    public final void reset() {
        // 停止小车移动
        carMarker.c();

        // carMarker.a() and zeroing drawnOffset run under the same monitor moveCar holds while it
        // changes drawnOffset.
        synchronized (this) {
            // 清空队列
            carMarker.a();
            // 重置路线的消费下标
            drawnOffset = 0;
        }
    }

    /**
     * 是否有路线
     *
     * @return 是否有路线
     */
    private boolean hasRoute() {
        List<LatLng> route = getRoutePoints();
        // A route counts only when the provider returns a non-empty list and updatePosition has
        // set a target.
        if (route == null || !(route.size() > 0)) {
            return false;
        } else if (this.targetPoint == null) {
            return false;
        }

        return true;
    }

    /**
     * 获取路线点队列。
     *
     * @return 如果没有路线点队列，则返回 null。
     */
    private List<LatLng> getRoutePoints() {
        if (routeProvider == null) {
            return null;
        }

        return routeProvider.getRoutePoints();
    }

    /**
     * 添加小车位置到地图，位置会判断
     *
     * @param isReset    是否需要重置车标，如果重置，会根据当前的最新位置重绘
     * @param renderMode 路线渲染模式
     */
    private synchronized void addToMap(boolean isReset, int renderMode) {
        // Any Throwable from map work is logged and swallowed here instead of reaching the caller
        // of updatePosition.
        try {
            if (hasRoute()) {
                // 移动车标
                moveCar(isReset, renderMode);
            } else {
                // 没有路线，则设置路线的点位置
                List<LatLng> route = getRoutePoints();
                // Without route points, targetPoint goes straight to carMarker with the current
                // visibility; when a route exists but targetPoint is still null, neither branch
                // acts.
                if ((route == null || !(route.size() > 0)) && carMarker != null) {
                    carMarker.a(markerVisible);
                    carMarker.c();
                    carMarker.a(targetPoint);
                    // 开始移动
                    carMarker.b();
                }
            }
        } catch (Throwable localExcetion) {
            localExcetion.printStackTrace();
            com.amap.api.col._3slscpnb.lh.c(localExcetion, getClass().getSimpleName(), "addToMap");
        }
    }

    /**
     * 移动小车
     *
     * @param isReset    是否重置车标，如果重置，重置遍历消费车标的游标索引
     * @param renderMode 路线渲染模式
     */
    private void moveCar(boolean isReset, int renderMode) {
        // 停止小车移动
        carMarker.c();

        // 开启小车的可见开关
        carMarker.a(markerVisible);

        // 获取移动小车的动画总耗时
        int moveTime = carMarker.f();

        // addToMap already holds this monitor, and Java's reentrant locks allow taking it again
        // here.
        synchronized (this) {
            List<LatLng> moveList = new ArrayList<LatLng>();

            // 获取小车的当前位置，用作路线绘制的起点
            LatLng startPoint = carMarker.gg();
            List<LatLng> overlayPoints = getRoutePoints();

            // 如果标志为重置，则设定当前的遍历消费索引为 0
            if (resetPending) {
                // A pending requestReset restarts drawnOffset at 0 once and clears the flag;
                // otherwise the value from carMarker.f() is added to drawnOffset.
                drawnOffset = 0;
                carMarker.a();
                resetPending = false;
            } else {
                //叠加已经消费掉的点的数量
                drawnOffset += moveTime;
            }

            // A reset hands targetPoint to carMarker with no slice and sets drawnOffset to
            // lastIndex, so the next normal move starts its slice there.
            if (isReset) {
                // 直接切换车标到目的地坐标
                carMarker.a(targetPoint);

                if (lastIndex + 1 < overlayPoints.size()) {
                    // 计算当前点到下一个点的角度
                    float angle = SctxUtil.calcBearing(targetPoint,
                            overlayPoints.get(lastIndex + 1));
                    // Heading is 360 minus the bearing to the next route point plus the camera
                    // bearing: a bearing of 90 with a camera bearing of 30 gives 300.
                    angle = 360 - angle + map.getCameraPosition().bearing;
                    // 设置车marker角度为当前点指向下一个点的角度
                    carMarker.gV().setRotateAngle(angle);
                }

                carMarker.a();
                this.drawnOffset = lastIndex;
                notifyProgress(renderMode);
            } else {
                // The slice ends one past lastIndex, clamped to the route size: with 10 points and
                // lastIndex 9, endIndex is 10 and the loop below skips i = 10.
                int endIndex = lastIndex + 1;
                if (endIndex > overlayPoints.size()) {
                    endIndex = overlayPoints.size();
                }

                // 如果没有路线，或者当前下标索引大于路线点集合，则当前点最大的点的下标即为 list.size
                if (overlayPoints == null || !(overlayPoints.size() > 0)
                        || drawnOffset > endIndex
                        || endIndex > overlayPoints.size()) {
                    // When drawnOffset has passed endIndex the slice would run backward, so the
                    // offset resyncs to lastIndex and the provider is told not to redraw.
                    carMarker.a();

                    this.drawnOffset = lastIndex;

                    if (routeProvider != null) {
                        // 不绘制路线
                        routeProvider.setRedraw(false);
                    }
                    return;
                }

                // 遍历队列，收集下标之间的路线点
                for (int i = drawnOffset; i <= endIndex; i++) {
                    // 如果索引超出范围则不取
                    if (i >= overlayPoints.size()) {
                        continue;
                    }

                    // 克隆点到移动队列
                    moveList.add(overlayPoints.get(i).clone());
                }

                // 如果没有移动队列，则不进行移动
                if (moveList.size() == 0) {
                    // An empty slice changes nothing on the map and sends no redraw.
                    return;
                }

                if (startPoint != null) {
                    // First and last slice points become the car's present position and the
                    // target: with drawnOffset 2 and lastIndex 5 the slice holds route points 2 to
                    // 6 with points 2 and 6 replaced; a one-point slice ends up holding only the
                    // target.
                    moveList.set(0, startPoint);
                }
                // 将最后一个点设置为指定的终点
                moveList.set(moveList.size() - 1, this.targetPoint);

                // totalLength sums straight-line meters between neighbouring slice points; a
                // one-point slice gives 0 and goes to drawSegment.
                float totalLength = 0f;
                if (moveList.size() > 1) {
                    for (int i = 0; i < moveList.size() - 1; i++) {
                        LatLng p1 = moveList.get(i);
                        LatLng p2 = moveList.get(i + 1);
                        totalLength += AMapUtils.calculateLineDistance(p1, p2);
                    }
                }
                // Below distanceThreshold, 800 m by default, the slice goes to drawSegment;
                // otherwise targetPoint is handed to carMarker directly and the heading is set
                // toward the next route point.
                if (totalLength < distanceThreshold) {
                    drawSegment(moveList);
                } else {
                    // 超过一段距离，则不绘制动画
                    if (carMarker != null && carMarker.gV() != null) {
                        // 停止小车移动
                        carMarker.c();
                        // 直接切换车标到目的地坐标
                        carMarker.a(targetPoint);

                        carMarker.a();

                        // As in the reset path, drawnOffset resyncs to lastIndex after a direct
                        // jump.
                        this.drawnOffset = lastIndex;

                        // 计算要移动的目标点对应的角度
                        if (lastIndex + 1 < overlayPoints.size()) {
                            //计算当前点到下一个点的角度
                            float endAngle = SctxUtil.calcBearing(
                                    targetPoint,
                                    overlayPoints.get(lastIndex + 1));
                            endAngle = 360 - endAngle
                                    + map.getCameraPosition().bearing;
                            // 设置车marker角度为当前点指向下一个点的角度
                            carMarker.gV().setRotateAngle(endAngle);
                        }
                    }
                }

                notifyProgress(renderMode);
            }
        }
    }

    /**
     * 通知绘图线程重绘路线
     *
     * @param renderMode 如果渲染模式不是 4，则发送重绘消息
     */
    private void notifyProgress(int renderMode) {
        // Render mode 4 never requests a redraw; any other mode does when a route provider exists.
        if (renderMode != 4 && routeProvider != null) {
            routeProvider.setRedraw(true);
        }
    }

    /**
     * 绘制当前点到数列末端的点
     *
     * @param moveList
     */
    private void drawSegment(List<LatLng> moveList) {
        // 停止小车移动
        carMarker.c();
        // 设置车标移动的路线点
        carMarker.a(moveList);

        // 判断是否要修正车头方向
        boolean modifyDirection = false;
        // The heading is set here only when the first two points lie under 5 m apart; otherwise no
        // angle is set.
        if (moveList.size() > 1) {
            LatLng startPoint = moveList.get(0);
            LatLng nextPoint = moveList.get(1);
            float d = AMapUtils.calculateLineDistance(startPoint, nextPoint);
            modifyDirection = d < 5;
        }

        // 开始执行移动动画绘制
        carMarker.b();
        List<LatLng> routePoints = getRoutePoints();
        // Uses the same 360 minus bearing plus camera bearing formula as moveCar, and is skipped
        // when the provider has no route list.
        if (modifyDirection && routePoints != null) {
            // 修正车头方向
            float angle = SctxUtil.calcBearing(moveList.get(0), moveList.get(1));
            angle = 360 - angle + map.getCameraPosition().bearing;
            // 设置车marker角度为当前点指向下一个点的角度
            carMarker.gV().setRotateAngle(angle);
        }
    }


    /**
     * 设置动画距离的阈值
     *
     * @param distance
     */
    public final void setDistanceThreshold(int distance) {
        // Compared with the summed slice length in meters in moveCar; moveTo uses its own fixed
        // 800.
        this.distanceThreshold = distance;
    }

    /**
     * 销毁车标
     */
    public final void destroy() {
        // After destroy carOverlay is null, so moveTo does nothing, while carMarker stays
        // assigned.
        carMarker.g();
        if (this.carOverlay != null) {
            this.carOverlay.remove();
            this.carOverlay = null;
        }
    }

    /**
     * 停止动画
     */
    public final void stopAnimation() {
        carMarker.c();
    }

    /**
     * 设置车标是否可见
     *
     * @param visible
     */
    public final void setMarkerVisible(boolean visible) {
        if (carMarker != null) {
            carMarker.a(visible);
        }
        // The flag is kept even without a carMarker, and later moves pass it on.
        this.markerVisible = visible;
    }

    /**
     * 获取车标是否可见
     *
     * @return
     */
    public final boolean isMarkerVisible() {
        return markerVisible;
    }

    /**
     * 设置移动的时间，单位：毫秒。
     *
     * @param time
     */
    public final void setInterval(long time) {
        // The interval is stored in ms but handed on as whole seconds plus one: 2500 ms gives 3,
        // 10000 ms gives 11.
        this.stopAnimation();
        this.intervalMs = (int) time;
        if (carMarker != null) {
            carMarker.a(this.intervalMs / 1000 + 1);
        }
    }

    /**
     * 获取当前车标是否在路线上
     *
     * @return
     */
    public final boolean isOnRoute() {
        return this.onRoute;
    }

    /**
     * Whether the car stands still: the last matched position came with no speed.
     */
    public final boolean isStopped() {
        // speed starts at 0, so a car that never received an update reports stopped.
        return this.speed == 0;
    }

    /**
     * 重置车标绘制的组织结构
     */
    public final void requestReset() {
        // Only marks the reset; drawnOffset is zeroed on the next moveCar, not here.
        this.resetPending = true;
        if (carMarker != null) {
            carMarker.c();
        }
    }

    /**
     * 将车图标移动到指定点位置，
     * 如果距离过大，则不进行移动动画，直接设置到该位置
     *
     * @param point
     */
    public final void moveTo(LatLng point) {
        if (this.carOverlay != null) {
            LatLng currentPosition = this.carOverlay.getPosition();

            // 如果位置相同，则不进行动画移动
            if (currentPosition == point
                    || (currentPosition != null && currentPosition.equals(point))) {
                // The same reference or equal coordinates means no movement and no state change.
                return;
            }

            // 停止小车移动
            this.stopAnimation();

            this.carOverlay.setVisible(this.markerVisible);
            // A manual move counts as off-route until the next updatePosition sets the match flag
            // again.
            this.onRoute = false;

            // An unknown current position or a jump over 800 m sets the position directly; shorter
            // moves go through drawSegment as a two-point path.
            if (currentPosition == null ||
                    AMapUtils.calculateLineDistance(currentPosition, point)
                            > 800) {
                this.carOverlay.setPosition(point);
            } else {
                List<LatLng> points = new ArrayList<LatLng>();
                points.add(currentPosition);
                points.add(point);
                drawSegment(points);
            }
        }
    }

    public final void setAnimationListener(b.a_2 listener)  {
        if (carMarker != null) {
            carMarker.a(listener);
        }
    }
}
