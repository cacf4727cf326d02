/*
 * Keeps forbidden-parking overlays on an AMap for the current route points: start, end and
 * waypoints. Point lists are cached in lastPoints and, while started, diffed against pointCache.
 * New points get a ForbidParkingFetcher each, and dropped points have their fetcher stopped and
 * their overlay cleared, both keyed by LatLng.toString(). Results come back through
 * ForbidParkingResultCallback, which builds an overlay for the point and passes errors or
 * non-empty results to resultListener. Overlays show only at zoom 15 or more with overlayEnabled
 * set. clearAll, applyPoints, onCameraSettled and the callback hold the manager's monitor while
 * touching the shared maps.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.sctx.core.waypoint.a_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 禁止停车区
 */
public final class ForbidParkingManager {
    // region 禁止停车区信息请求
    public final class ForbidParkingResultCallback
            implements ForbidParkingCallback {
        /**
         * Locks the callback and then the manager, so it cannot interleave with clearAll or
         * requestPoints while they edit fetchers and overlays.
         */
        @Override
        public synchronized void onResult(final LatLng point,
                                          final int errorCode,
                                          final String errorMessage,
                                          final String errorDetail,
                                          final Pair<List<String>,
                                                  List<ForbidParkingSegment>> data) {
            synchronized (ForbidParkingManager.this) {
            try {
                if (point == null) {
                    return;
                }

                // 获取到结果的时候, 移除该点的请求缓存
                if (fetchers.containsKey(point.toString())) {
                    fetchers.remove(point.toString());
                }

                // 如果已经被销毁, 不再处理结果
                if (destroyed) {
                    return;
                }

                // 如果回调成功, data可能是空集合
                ForbidParkingOverlay overlay = createOverlay(data);
                overlays.put(point.toString(), overlay);

                // 排除无结果的情况, 该情况下不回调出去
                if ((errorCode == 10000 && (data == null
                        || data.second == null
                        || data.second.isEmpty()))) {
                    return;
                }

                List<NameType> trafficList = null;
                if (resultListener != null) {
                    if (data != null) {
                        trafficList = SctxUtil.convertItems(data.second);
                    } else {
                        trafficList = SctxUtil.convertItems(null);
                    }

                    ForbidParkingResult result =
                            new ForbidParkingResult(errorCode, errorMessage,
                                    errorDetail,
                                    point.latitude,
                                    point.longitude, trafficList);
                    resultListener.onForbidParkingResult(result);
                }
            } catch (Throwable ignored) {
            }
            }
        }
    }

    /**
     * Only onCameraChangeFinish acts, so overlay visibility is re-checked once the camera settles
     * rather than on every movement.
     */
    public final class ForbidParkingCameraListener
            implements AMap.OnCameraChangeListener {
        private ForbidParkingCameraListener() {
        }

        @Override
        public void onCameraChange(final CameraPosition position) {
        }

        @Override
        public void onCameraChangeFinish(final CameraPosition position) {
            onCameraSettled();
        }
    }

    // endregion

    private ForbidParkingResultListener resultListener;
    private final Context context;
    private final ForbidParkingResultCallback callback;
    private final ForbidParkingCameraListener cameraListener;

    private AMap map;
    private int pageSize = 200;

    private boolean started = false;
    private boolean overlayEnabled = true;
    private final byte[] lock = new byte[0];
    /**
     * Set by destroy and never cleared. Once set, incoming results are dropped after their fetcher
     * entry is removed, and camera events are ignored.
     */
    private volatile boolean destroyed = false;

    /**
     * One shared style object: createOverlay hands this same reference to every overlay.
     * setOverlayStyle edits therefore reach existing overlays the next time they redraw.
     */
    private RouteStyle overlayStyle = new RouteStyle();
    /**
     * The last point list given by updatePoints or replacePoints, replayed when setStarted(true)
     * runs.
     */
    private final ArrayList<LatLng> lastPoints = new ArrayList<>();

    /**
     * Points the current fetchers and overlays belong to; requestPoints diffs each new list
     * against it.
     */
    private final LatLngList pointCache = new LatLngList();
    private final HashMap<String, ForbidParkingFetcher> fetchers =
            new HashMap<>();
    private final HashMap<String, ForbidParkingOverlay> overlays =
            new HashMap<>();

    public ForbidParkingManager(final Context context, final AMap amap) {
        this.context = context;
        this.map = amap;

        // 初始化结果回调监听
        callback = new ForbidParkingResultCallback();

        // 初始化地图交互监听
        cameraListener = new ForbidParkingCameraListener();
        if (this.map != null) {
            this.map.addOnCameraChangeListener(cameraListener);
        }
    }

    /**
     * Builds the list in order start, end, then each waypoint's gg() point, skipping nulls. It is
     * applied with caching, so a later restart replays it.
     */
    public void updatePoints(final LatLng start, final LatLng end,
                             final List<a_2> waypoints) {
        List<LatLng> list = new ArrayList<>();
        if (start != null) {
            list.add(start);
        }
        if (end != null) {
            list.add(end);
        }
        if (waypoints != null && !waypoints.isEmpty()) {
            for (a_2 item : waypoints) {
                LatLng point = item.gg();
                if (point == null) {
                    continue;
                }

                list.add(point);
            }
        }

        applyPoints(list, true);
    }

    /**
     * Same list building as updatePoints; only points missing from pointCache are fetched, so
     * unchanged points keep their overlays.
     */
    public void replacePoints(final LatLng start, final LatLng end,
                              final List<a_2> waypoints) {
        List<LatLng> list = new ArrayList<>();
        if (start != null) {
            list.add(start);
        }
        if (end != null) {
            list.add(end);
        }
        if (waypoints != null && !waypoints.isEmpty()) {
            for (a_2 item : waypoints) {
                LatLng point = item.gg();
                if (point == null) {
                    continue;
                }

                list.add(point);
            }
        }

        applyPoints(list, true);
    }

    public void setMap(final AMap amap) {
        if (this.map == amap) {
            return;
        }

        if (this.map != null) {
            this.map.removeOnCameraChangeListener(cameraListener);
        }

        this.map = amap;

        // Dropping the map stops every fetcher and removes every overlay and cached point.
        if (this.map == null) {
            clearAll();
            return;
        }

        this.map.addOnCameraChangeListener(cameraListener);

        boolean zoomed = isZoomedIn();
        for (Map.Entry<String, ForbidParkingOverlay> entry :
                overlays.entrySet()) {
            // Each overlay is cleared from the old map, pointed at the new one and redrawn from
            // its stored data. setData marks it visible when it drew anything, so setVisible(true)
            // changes nothing and setVisible(false) hides the new shapes.
            ForbidParkingOverlay overlay = entry.getValue();
            if (overlay != null) {
                overlay.clear();
                overlay.setMap(this.map);
                overlay.refresh();
                overlay.setVisible(zoomed && overlayEnabled);
            }
        }
    }

    /**
     * 启动/停止
     */
    public void setStarted(final boolean started) {
        if (this.started == started) {
            return;
        }
        this.started = started;

        // Passes cache=false because the list is lastPoints itself: caching would clear it before
        // copying it back, leaving it empty.
        if (this.started) {
            applyPoints(this.lastPoints, false);
        } else {
            // Stopping clears pointCache too, so the next start fetches every point in lastPoints
            // again.
            clearAll();
        }
    }

    public void setOverlayEnabled(final boolean enabled) {
        if (this.overlayEnabled == enabled) {
            return;
        }
        this.overlayEnabled = enabled;
        refreshOverlays();
    }

    /**
     * Only fetchers created afterwards use the new size; running fetchers and their retries keep
     * the old one.
     */
    public void setPageSize(final int size) {
        this.pageSize = size;
    }

    public void setOverlayStyle(final RouteStyle style) {
        if (style == null) {
            return;
        }

        // A non-positive stroke width is ignored, while both colors are always copied. For
        // example, width 0 with new colors keeps the old width.
        if (style.strokeWidth > 0) {
            this.overlayStyle.strokeWidth = style.strokeWidth;
        }
        this.overlayStyle.strokeColor = style.strokeColor;
        this.overlayStyle.fillColor = style.fillColor;
    }

    /**
     * 清空任务和数据
     */
    public synchronized void clearAll() {
        for (Map.Entry<String, ForbidParkingFetcher> entry : fetchers.entrySet()) {
            ForbidParkingFetcher item = entry.getValue();
            if (item != null) {
                item.stop();
            }
        }
        fetchers.clear();

        for (Map.Entry<String, ForbidParkingOverlay> entry :
                overlays.entrySet()) {
            ForbidParkingOverlay overlay = entry.getValue();
            if (overlay != null) {
                overlay.clear();
            }
        }
        overlays.clear();

        pointCache.clear();
    }

    /**
     * 销毁
     */
    public void destroy() {
        try {
            // The flag is set before clearing, so results arriving meanwhile are discarded instead
            // of creating new overlays.
            destroyed = true;
            clearAll();
            if (map != null) {
                map.removeOnCameraChangeListener(cameraListener);
            }
        } catch (Throwable e) {
            SctxLogger.logError(false,
                    "销毁ForbidParkingPassengerManager出现异常",
                    newErrorReport("destroy"), e);
        }
    }

    // region 内部

    private synchronized void applyPoints(final List<LatLng> list,
                                          final boolean cache) {
        // lastPoints is updated even when stopped, so a later setStarted(true) requests this list.
        if (cache) {
            this.lastPoints.clear();
            this.lastPoints.addAll(list);
        }

        if (!started) {
            return;
        }

        requestPoints(list);
    }

    private void requestPoints(final List<LatLng> list) {
        try {
            // 找出变化的点
            ArrayList<LatLng> changed = new ArrayList<>();
            // Example: pointCache {A, B} and list {B, C}. C becomes changed, B is removed from the
            // cache, and A is left over as no longer needed.
            for (LatLng item : list) {
                if (item == null) {
                    continue;
                }

                if (!pointCache.contains(item)) {
                    changed.add(item);
                }
                pointCache.remove(item);
            }

            // 移除无用的点
            for (LatLng item : pointCache.getPoints()) {
                if (item == null) {
                    continue;
                }

                // Whatever remains in pointCache is absent from the new list, so its fetcher is
                // stopped and its overlay is removed from the map.
                String key = item.toString();
                // 取消请求
                if (fetchers.containsKey(key)) {
                    ForbidParkingFetcher fetcher = fetchers.get(key);
                    if (fetcher != null) {
                        fetcher.stop();
                    }
                    fetchers.remove(key);
                }

                // 清空图层
                if (overlays.containsKey(key)) {
                    ForbidParkingOverlay overlay = overlays.get(key);
                    if (overlay != null) {
                        overlay.clear();
                    }
                    overlays.remove(key);
                }
            }

            // The cache is reset to the full new list, so points already handled stay known and
            // are not requested again.
            pointCache.clear();
            pointCache.getPoints().addAll(list);

            // 请求
            for (LatLng item : changed) {
                requestPoint(item);
            }
        } catch (Throwable ignored) {
        }
    }

    private void requestPoint(final LatLng point) {
        if (point == null) {
            return;
        }

        // A point that appears twice in changed, or still has a running fetcher, is not requested
        // again.
        if (fetchers.containsKey(point.toString())) {
            return;
        }

        ForbidParkingFetcher fetcher = new ForbidParkingFetcher();
        if (!fetcher.start(context, point, this.pageSize, callback)) {
            return;
        }

        fetchers.put(point.toString(), fetcher);
    }

    private ForbidParkingOverlay createOverlay(final Pair<List<String>,
            List<ForbidParkingSegment>> data) {
        ForbidParkingOverlay overlay = new ForbidParkingOverlay(map);
        overlay.setStyle(overlayStyle);
        overlay.setData(data);
        overlay.setVisible(isZoomedIn() && overlayEnabled);
        return overlay;
    }

    private void refreshOverlays() {
        boolean zoomed = isZoomedIn();
        for (Map.Entry<String, ForbidParkingOverlay> entry :
                overlays.entrySet()) {
            ForbidParkingOverlay overlay = entry.getValue();
            if (overlay != null) {
                overlay.setVisible(zoomed && overlayEnabled);
            }
        }
    }

    private synchronized void onCameraSettled() {
        try {
            if (destroyed) {
                return;
            }

            refreshOverlays();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Example: zoom 14.9 gives false and 15.0 gives true. No map or no camera position also means
     * false, which hides every overlay.
     */
    private boolean isZoomedIn() {
        if (map != null) {
            CameraPosition pos = map.getCameraPosition();
            return pos != null && pos.zoom >= 15;
        }
        return false;
    }

// endregion

    // region 错误日志工具

    private static ReportEnvelope newErrorReport(final String detail) {
        final ExceptionDetail e = new ExceptionDetail(false,
                "ForbidParkingPassengerManager", detail);

        final String requestId = null;
        if (!TextUtils.isEmpty(requestId)) {
            e.setDetail(requestId);
        }
        return ReportEnvelope.create(null, e);
    }

    // endregion
}
