/*
 * Loads the no-parking zones around a location and draws them as polygons on the map. requestZones
 * checks the camera zoom and the distance from the last requested point, cancels any running
 * ZoneQueryTask and starts a new one. That task fetches a point response holding zone IDs, queries
 * the zones in batches of up to 200 IDs, filters them with parseZones and passes them to
 * deliverResult. deliverResult draws through one reused PolygonRenderer and posts it to the
 * handler, whose run reports the code, message and style list to callback. updateVisibility shows
 * or hides the drawn polygons as the zoom crosses minZoom.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.util.Pair;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 没车禁停区管理逻辑
 */
public final class NoParkingZoneManager {

    private AMap map;
    private Context context;
    private PolygonRenderer renderer;
    private ZoneQueryTask queryTask;
    private Handler handler;

    private ResultCallback2<List<SpotScore>> callback;
    private LatLng lastLocation;
    /**
     * Zoom threshold for both requesting and showing zones; with 15, a camera at zoom 14.5 makes
     * requestZones return early and makes updateVisibility hide the polygons.
     */
    private int minZoom = 15;
    /**
     * 禁停区样式
     */
    private CircleStyleOptions polygonStyle = new CircleStyleOptions();

    public NoParkingZoneManager(Context context, AMap aMap, Handler handler) {
        this.context = context;
        this.map = aMap;
        this.handler = handler;
    }

    public final void setMinZoom(int minZoom) {
        this.minZoom = minZoom;
    }

    public final void requestZones(LatLng location) {
        if (!isZoomEnough()) {
            return;
        }
        if (!isFarEnough(location)) {
            return;
        }
        // lastLocation is updated before the query runs, so a query that later fails still serves
        // as the reference point for the next distance check.
        lastLocation = location;
        // Cancelling flags the old task so its runTask returns before delivering, which keeps a
        // slower, older response from drawing over a newer one.
        if (queryTask != null) {
            queryTask.cancelQuery();
        }
        queryTask = new ZoneQueryTask(location);
        com.amap.api.col._3slscpnb.nn.a().a(queryTask);
    }

    public final void updateVisibility() {
        boolean visible = isZoomEnough();
        if (renderer != null) {
            renderer.setPolygonsVisible(visible);
        }
    }

    private boolean isZoomEnough() {
        if (map != null) {
            CameraPosition cameraPosition = map.getCameraPosition();
            // A null camera position counts as not zoomed in enough.
            return cameraPosition != null && cameraPosition.zoom >= minZoom;
        }
        return false;
    }

    private boolean isFarEnough(LatLng newLocation) {
        if (newLocation != null && lastLocation != null) {
            // 与上次请求位置的距离大于100时重新请求禁停区
            return com.amap.api.col._3slscpnb.fb.a(newLocation, lastLocation) > 100.0;
        }
        // With no earlier request, any non-null location passes; a null location never passes.
        return newLocation != null;
    }

    /**
     * 解析成Polygon图形
     */
    private void deliverResult(int errorCode, String message, Pair<List<String>, List<SpotScore>> result) {
        // Without a handler nothing is drawn and no result reaches callback.
        if (handler != null) {
            if (renderer == null) {
                renderer = new PolygonRenderer();
            }
            // render draws the polygons on the calling thread before run is posted, so by the time
            // the listener is told, the polygons are already on the map.
            renderer.render(errorCode, message, result);
            handler.post(renderer);
        }
    }

    /**
     * 解析点号串和样式信息
     *
     * @param response 响应对象
     * @return pair.first为点号串
     * pair.second为样式信息
     */
    private static Pair<List<String>, List<SpotScore>> parseZones(ZoneQueryResponse response) {
        List<String> points = new ArrayList<>();
        List<SpotScore> styles = new ArrayList<>();
        if (response != null && response.zones != null) {
            // A zone is kept only when its point string contains at least one ';' and its style
            // has rank 1; both lists grow together, so index i of points matches index i of
            // styles. For example, three valid zones with ranks 1, 2 and 1 yield two entries in
            // each list.
            for (ZoneEntry zone : response.zones) {
                if (zone != null && zone.points != null && zone.points.contains(";")) {
                    if (zone.style != null && zone.style.rank == 1) {
                        points.add(zone.points);
                        styles.add(zone.style);
                    }
                }
            }
        }
        // A null response or null zone list gives two empty lists, never null.
        return new Pair<>(points, styles);
    }

    /**
     * 获取没车禁停区ID列表
     */
    private PointQueryResponse fetchZones(LatLng location) throws com.amap.pickupspot.core.b {
        // 封装没车禁停区请求入参
        com.amap.pickupspot.noparking.request.e bounds = new com.amap.pickupspot.noparking.request.e(location);
        // 调用没车禁停区查询请求
        PointQueryRequest request = new PointQueryRequest(context, bounds);
        // 请求与数据解析
        PointQueryResponse response = (PointQueryResponse) request.execute();
        // Both failure cases throw, so a response returned from here always carries code 10000.
        if (response == null) {
            throw new com.amap.pickupspot.core.b("协议解析错误 - ProtocolException");
        }
        if (response.code != 10000) {
            throw new com.amap.pickupspot.core.b(response.code, response.message);
        }
        return response;
    }

    /**
     * 分批查询禁停区
     */
    private ZoneQueryResponse queryZonesBatched(List<String> ids) throws com.amap.pickupspot.core.b {
        if (ids != null && ids.size() > 0) {
            // Up to 200 IDs go out in one queryZones call; 150 IDs, for example, make a single
            // request.
            if (ids.size() <= 200) {
                return queryZones(ids);
            }
            ZoneQueryResponse merged = null;
            // Each batch goes back through queryZonesBatched, so a batch still above 200 is split
            // again. The first non-null batch response becomes merged; later responses append
            // their zones to it and overwrite its code and message, but only when they hold at
            // least one zone. Any batch that throws aborts the whole query.
            List<List<String>> batches = PickupSpotUtils.partitionList(ids);
            for (List<String> batch : batches) {
                if (merged != null && merged.zones != null) {
                    ZoneQueryResponse response = queryZonesBatched(batch);
                    if (response != null && response.zones != null) {
                        if (response.zones.size() > 0) {
                            merged.zones.addAll(response.zones);
                            merged.code = response.code;
                            merged.message = response.message;
                        }
                    }
                } else {
                    merged = queryZonesBatched(batch);
                }
            }
            return merged;
        }
        // A null or empty ID list gives null, which parseZones turns into two empty lists.
        return null;
    }

    /**
     * 请求禁停区列表
     */
    private ZoneQueryResponse queryZones(List<String> ids) throws com.amap.pickupspot.core.b {
        // A null or empty list returns null without sending a request.
        if (ids != null && ids.size() > 0) {
            // 封装没车禁停区列表请求入参
            com.amap.pickupspot.noparking.request.b idList = new com.amap.pickupspot.noparking.request.b(ids);
            // 调用没车禁停区列表查询请求
            ZoneListQueryRequest request = new ZoneListQueryRequest(context, idList);
            // 请求与数据解析
            ZoneQueryResponse response = (ZoneQueryResponse) request.execute();
            if (response == null) {
                throw new com.amap.pickupspot.core.b("协议解析错误 - ProtocolException");
            }
            if (response.code != 10000) {
                throw new com.amap.pickupspot.core.b(response.code, response.message);
            }
            return response;
        }
        return null;
    }

    /**
     * 禁停区查询任务
     */
    public final class ZoneQueryTask extends com.amap.api.col._3slscpnb.no {
        private LatLng location;
        /**
         * Checked after each of the three steps in runTask so a cancelled task returns without
         * calling deliverResult; a step already under way still runs to its end.
         */
        private boolean cancelled = false;

        public ZoneQueryTask(LatLng latLng) {
            this.location = latLng;
            this.cancelled = false;
        }

        public final void cancelQuery() {
            cancelled = true;
            cancelTask();
        }

        @Override
        public final void runTask() {
            try {
                // 步骤1：请求没车禁停区ID列表
                PointQueryResponse pointResponse = fetchZones(location);
                if (cancelled) {
                    return;
                }
                List<String> spotIds = pointResponse.ids;
                // 步骤2：根据ID列表批量请求禁停区
                ZoneQueryResponse zoneResponse = queryZonesBatched(spotIds);
                if (cancelled) {
                    return;
                }
                // 步骤3：解析没车禁停区
                Pair<List<String>, List<SpotScore>> parsedResult = parseZones(zoneResponse);
                if (cancelled) {
                    return;
                }
                // 步骤4：渲染禁停区
                if (pointResponse.code != 10000) {
                    deliverResult(pointResponse.code, pointResponse.message, null);
                    return;
                } else if (zoneResponse != null && zoneResponse.code != 10000) {
                    deliverResult(pointResponse.code, pointResponse.message, null);
                    return;
                } else {
                    deliverResult(10000, null, parsedResult);
                }
            } catch (com.amap.pickupspot.core.b exception) {
                // Thrown request errors are delivered with the code and message they carry; any
                // other throwable is delivered as code 1203.
                deliverResult(exception.b(), exception.a(), null);
            } catch (Throwable th) {
                deliverResult(1203, "其他未知错误", null);
            }
        }
    }

    /**
     * 禁停区渲染工具类
     */
    public final class PolygonRenderer implements Runnable {

        /**
         * These fields hold the outcome of the last render until run posts it; render,
         * clearPolygons and setPolygonsVisible synchronize on the renderer.
         */
        private int resultCode;
        private String message;
        private List<SpotScore> zones;
        private List<Polygon> polygons = new ArrayList<>();
        private boolean visible = false;

        PolygonRenderer() {
        }

        /**
         * 将点号串解析成PolygonOptions列表
         *
         * @param errorCode 错误码
         * @param desc      描述
         * @param results   解析的结果
         */
        public synchronized void render(int errorCode, String desc, Pair<List<String>, List<SpotScore>> results) {
            // 清空原有Polygon
            clearPolygons();
            zones = null;
            resultCode = errorCode;
            message = desc;
            // Only a success code with a non-null point list draws anything; for any other code
            // the old polygons are already gone and run reports zones as null.
            if (resultCode == 10000 && results != null && results.first != null) {
                zones = results.second;
                List<String> pointArray = results.first;
                // Each options item built from the point strings is styled and added to the map by
                // addPolygon.
                List<? extends PolygonOptions> optionList = PickupSpotUtils.buildPolygonOptionsList(pointArray);
                // 添加图形
                for (PolygonOptions options : optionList) {
                    addPolygon(options);
                }
                // visible records whether anything was drawn, so setPolygonsVisible only touches
                // the polygons when the requested state differs.
                visible = polygons.size() > 0;
            }
        }

        private void addPolygon(PolygonOptions polygonOptions) {
            if (polygonOptions != null) {
                // The manager's polygonStyle overrides whatever colors and width the options
                // already carried.
                if (polygonStyle != null) {
                    polygonOptions.fillColor(polygonStyle.fillColor);
                    polygonOptions.strokeColor(polygonStyle.strokeColor);
                    polygonOptions.strokeWidth(polygonStyle.strokeWidth);
                }
                // The returned Polygon is kept so clearPolygons can remove it from the map later.
                polygons.add(map.addPolygon(polygonOptions));
            }
        }

        private synchronized void clearPolygons() {
            if (zones != null) {
                // Drops the previous style list, then removes every drawn polygon from the map,
                // front to back.
                zones.clear();
                zones = null;
            }
            while (polygons.size() > 0) {
                Polygon polygon = polygons.remove(0);
                polygon.remove();
            }
            visible = false;
        }

        @Override
        public void run() {
            // Listener exceptions are caught and printed so they do not propagate out of run into
            // the handler's looper.
            try {
                notifyListener();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }

        private void notifyListener() {
            if (callback != null) {
                callback.onResult(resultCode, message, zones);
            }
        }

        public synchronized void setPolygonsVisible(boolean visible) {
            // No polygon is touched when the state is unchanged.
            if (this.visible != visible) {
                this.visible = visible;
                for (Polygon polygon : polygons) {
                    polygon.setVisible(visible);
                }
            }
        }
    }
}
