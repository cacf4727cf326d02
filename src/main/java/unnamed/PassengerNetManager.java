/*
 * Runs the passenger side of an order's network traffic: route searches, history track queries,
 * way point and position uploads, route selection uploads and pushed messages. Each upload or
 * query method hands its work to the pool from ThreadPoolHolder and returns at once. The pool task
 * builds a request from the inherited context and runs it. The query and selection tasks then
 * report through sendResult with a numeric result code, while the way point and position tasks
 * only log. Route searches need init to run first, and their results come back through
 * RouteResultCallback. Pushed messages are mapped to sendResult codes as they arrive.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.sctx.trace.SCTXTraceResult;

import java.util.List;

/**
 * 乘客端网络管理
 * 当前类中实现：
 *      算路、查询历史轨迹、上传途经点、（Http、Socket方式）上传乘客位置、行前/行中选路、上传选中的路线ID、处理推送消息
 *  结果通过消息转发到乘客端的处理类中进行处理。
 */

public final class PassengerNetManager extends BasicNetManager {

    /**
     * Null until init runs, so route searches made before init are dropped.
     */
    private DriveOrWalkRouteSearcher routeCalculator;     // 路线查询

    public PassengerNetManager(Context context) {
        super(context);
        // The inherited debugMode flag starts false, and later log calls pass it along. No method
        // in this class sets it again.
        this.debugMode = false;
    }

    /**
     * Must run before calcRoute. It creates the searcher and attaches the callback that turns
     * drive results into code 2005 and walk results into code 2001.
     */
    public final void init(Context context) {
        // 初始化路线算路
        routeCalculator = new DriveOrWalkRouteSearcher(context);
        // 设置路线算路结果回调
        routeCalculator.setRouteCallback(new RouteResultCallback());
    }

    /**
     * 查询两点之间的路线
     * @param isWalk 是否步行
     */
    public final void calcRoute(LatLng from, LatLng to, List<LatLng> wayPoints, boolean isWalk) {
        // Before init this returns silently, and no result code is ever sent for the call.
        if (routeCalculator != null) {
            routeCalculator.searchRoute(from, to, wayPoints, isWalk);
        }
    }

    /**
     * 查询历史轨迹
     */
    public final synchronized void queryRouteTrack(final com.amap.sctx.request.track.query.a_2 query) {
        // Without a context nothing is submitted, so the listener never gets a 2000 result for
        // this call.
        if (context == null) {
            // Context未初始化，不能运行
            return;
        }
        // synchronized only covers submitting the task. The query itself runs later on a pool
        // thread, outside this lock.
        try {
            ThreadPoolHolder.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    ReportEnvelope envelope = ReportEnvelope.create(new ReportOrderInfo(query.a(), query.h()), new ExceptionDetail(false, "PassengerNetManager", "queryRouteTrack "));
                    // The buffer keeps the start message so the verbose log at the end can append
                    // to it and show both steps in one line.
                    StringBuffer logBuffer = new StringBuffer();
                    logBuffer.append("开始查询历史轨迹");
                    SctxLogger.logInfo(false, logBuffer.toString(), envelope);
                    com.amap.sctx.request.track.query.c response = null;
                    try {
                        // If execute throws a library error here, response stays null, and the
                        // catch below builds one from the error.
                        response = (com.amap.sctx.request.track.query.c) new TrackQueryTask(context, query).execute();
                        // The nested checks below do the extra history lookup only when query.g()
                        // is true, trackInfo is non-null, the inherited order is set and
                        // trackInfo.d() equals 3. If any check fails, the response is reported
                        // exactly as it came back.
                        com.amap.sctx.request.track.query.d trackInfo = response.g;
                        // 查询成功之后，按需查询历史轨迹点，更新轨迹
                        if (query.g()) {
                            if (trackInfo != null) {           // 查询成功，且返回不为空
                                if (order != null) {                   // 当前订单不为空
                                    int mainStage = trackInfo.d();
                                    if (mainStage == 3) {

                                        List<LatLng> points = trackInfo.b();
                                        if (points != null && points.size() > 0) {

                                            String beginTime = trackInfo.c();
                                            long from;
                                            // With a blank begin time the lookup starts from the
                                            // current time, not from the track.
                                            if (SctxUtil.isNullString(beginTime)) {
                                                from = System.currentTimeMillis();
                                            } else {
                                                from = SctxUtil.parseTime(beginTime);
                                            }

                                            // A non-zero end from the query wins. With 0, the end
                                            // is parsed from trackInfo.n. If that is blank too,
                                            // end stays 0 and is passed on as 0.
                                            long end = query.f();
                                            if (end == 0) {
                                                String endTime = trackInfo.n;
                                                if (!SctxUtil.isNullString(endTime)) {
                                                    end = SctxUtil.parseTime(endTime);
                                                }
                                            }
                                            // 查询历史轨迹点
                                            com.amap.sctx.request.trsearch.c trsearchResult = SctxUtil.queryTrackPoints(context, order.getOrderId(), query.h(),
                                                    order.getServiceId(), end, from, false);

                                            // A null search result skips the update without any
                                            // warning. trackInfo then keeps what the track query
                                            // returned.
                                            if (trsearchResult != null) {
                                                SCTXTraceResult traceResult = trsearchResult.f;
                                                if (traceResult != null && traceResult.tracks != null && traceResult.tracks.size() > 0) {
                                                    // 查询结果不为空，更新历史轨迹
                                                    List points1 = traceResult.tracks.get(0).getPoints();
                                                    if (points1 != null && points1.size() > 0) {
                                                        if (SctxLogger.verboseOrigin) {
                                                            SctxLogger.logDebug(false,
                                                                    logBuffer.append(", 查询历史轨迹结束，历史轨迹点个数：" + points1.size()).toString(), envelope);
                                                        }
                                                        // The history is converted to LatLng and stored into
                                                        // trackInfo.d below, either whole or cut at the
                                                        // nearest match. That is why the 2000 result carries
                                                        // the looked-up history.
                                                        List<LatLng> corePoints = SctxUtil.extractLocations(points1);
                                                        // 路线的起始点
                                                        LatLng startPoint = (LatLng) trackInfo.b().get(0);
                                                        // 以起始点到第二个点的角度，找历史轨迹上最近的点
                                                        Pair shortestPoint = trackInfo.b().size() > 1 ? SpatialRelationUtil.calShortestDistancePoint(corePoints, startPoint,
                                                                SctxUtil.calcBearing(startPoint, (LatLng) trackInfo.b().get(1)), 2.0) : null;
                                                        // A match is only sought when the route has at least
                                                        // two points, because the bearing needs the second
                                                        // one. For a route [A, B], the search uses the
                                                        // bearing from A to B with 2.0 as the last argument.
                                                        // With a single point, or no match, the whole
                                                        // history is kept.
                                                        if (shortestPoint != null) {
                                                            int index = (Integer) shortestPoint.first;
                                                            // Keeps the history points from the start up to and
                                                            // including the nearest match. The end bound is
                                                            // capped at size, so with 10 points and
                                                            // index 4 this keeps points 0 to 4.
                                                            trackInfo.d = corePoints.subList(0, Math.min(index + 1, corePoints.size()));
                                                        } else {
                                                            trackInfo.d = corePoints;
                                                        }
                                                    } else {
                                                        SctxLogger.logWarn(debugMode, "乘客端, 查询历史轨迹，轨迹中没有位置点！！", envelope);
                                                    }
                                                } else {
                                                    SctxLogger.logWarn(debugMode, "查询到的历史轨迹为空！", envelope);
                                                }
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    } catch (com.amap.sctx.core.c e) {
                        // The response is only replaced while still null. If the track query
                        // succeeded and a later step throws this library error, the original
                        // response is reported instead of the error.
                        if (response == null) {
                            response = new com.amap.sctx.request.track.query.c();
                            response.a = e.b();
                            response.c = e.getMessage();
                        }
                        SctxLogger.logWarn(false, "查询路线数据失败！错误信息【"+e.b()+":"+e.a()+"】", envelope);
                    } catch (Throwable e) {
                        // Any other throwable leaves response as it was, so the 2000 result may
                        // carry null.
                        SctxLogger.logError(false, "查询路线数据发生异常", envelope, e);
                    } finally {
                        // The finally gives every submitted query exactly one 2000 result, on
                        // success and on each failure path.
                        sendResult(2000, response, false, 0);
                    }
                }
            });
        } catch (Throwable e) {
            // A failure to submit the task goes to lh.c with the class and method names and is not
            // rethrown, so the caller never sees it.
            com.amap.api.col._3slscpnb.lh.c(e,  "PassengerNetManager", "queryRouteTrack ");
        }
    }

    /**
     * 上传途经点
     */
    public final synchronized void uploadWayPoints(final com.amap.sctx.request.waypoints.upload.a_2 request) {
        try {
            ThreadPoolHolder.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    ReportEnvelope ep = ReportEnvelope.create(new ReportOrderInfo(request.hu().a, 0), new ExceptionDetail(false, "PassengerNetManager", "uploadWayPoints"));

                    try {
                        // The upload runs synchronously on the pool thread. Its result is only
                        // logged, never passed to sendResult, so no listener hears about way point
                        // uploads.
                        WaypointUploadRequest req = new WaypointUploadRequest(context, request);
                        com.amap.sctx.request.waypoints.upload.d result =
                                (com.amap.sctx.request.waypoints.upload.d) req.execute();

                        SctxLogger.logInfo(PassengerNetManager.this.debugMode, "上传途经点结果==> errorCode:" + result.a + ", detail:" + ErrorMessages.getMessage(result.a), ep);

                    } catch (com.amap.sctx.core.c e) {
                        // Both kinds of failure are logged as errors and swallowed here.
                        SctxLogger.logError(PassengerNetManager.this.debugMode, "上传途经点失败，错误码：" + e.b(), ep, e);
                    } catch (Throwable e) {
                        SctxLogger.logError(PassengerNetManager.this.debugMode, "上传途经点发生异常：" + e.getMessage(), ep, e);
                    }
                }
            });
        } catch (Throwable e) {
            com.amap.api.col._3slscpnb.lh.c(e, "PassengerNetManager", "uploadWayPoints");
        }
    }

    /**
     * 上传乘客位置
     */
    public final synchronized void uploadPassengerPosition(final com.amap.sctx.request.userinfo.upload.b request, final String coordinateType) {
        try {
            ThreadPoolHolder.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // The envelope takes the inherited orderId, not a value read from the request.
                    ReportEnvelope ep = ReportEnvelope.create(
                            new ReportOrderInfo(orderId, 0), new ExceptionDetail(false, "PassengerNetManager", "uploadPassengerPosition"));

                    try {
                        PassengerPositionUploadRequest uploadRequest = new PassengerPositionUploadRequest(context, request);
                        // A non-empty coordinateType always forces HTTP. Null or empty lets the
                        // socket state decide. With "" and a connected socket, toJson goes over
                        // the socket; with the socket down, execute goes over HTTP.
                        if (!TextUtils.isEmpty(coordinateType)) {
                            // 参数非空时，走http
                            uploadRequest.debugMode = false;
                            uploadRequest.execute();
                        } else {
                            // 优先判断Socket连接状态，若Socket连接成功，走Socket方式上传；否则走Http方式上传！
                            boolean connected = isSocketConnected();
                            if (connected) {
                                // Socket已连接
                                uploadRequest.debugMode = true;
                                // Nothing is returned here. onSocketStatus only logs codes other
                                // than 0 and 10000.
                                sendMessage(uploadRequest.toJson());
                            } else {
                                // socket未连接
                                uploadRequest.debugMode = false;
                                uploadRequest.execute();
                            }
                        }
                    } catch (com.amap.sctx.core.c e) {
                        // Library errors are logged as warnings and other throwables as errors.
                        // Neither reaches a listener.
                        SctxLogger.logWarn(PassengerNetManager.this.debugMode,
                                "上传乘客位置失败！！错误信息：" + e.b() + ", " + e.a(), ep);
                    } catch (Throwable e) {
                        SctxLogger.logError(PassengerNetManager.this.debugMode, "上传乘客位置异常！", ep, e);
                    }
                }
            });
        } catch (Throwable e) {
            com.amap.api.col._3slscpnb.lh.c(e, "PassengerNetManager", "uploadPassengerPosition");
        }
    }

    /**
     * 行前、行中查询路线，用于选路
     */
    public final void calcRouteForSelect(final RouteParams routeParams) {
        try {
            ThreadPoolHolder.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    ReportEnvelope envelope = ReportEnvelope.create(new ReportOrderInfo(routeParams.getOrderId(), 0), new ExceptionDetail(false, "PassengerNetManager", "calcRouteForSelect"));
                    // Starts null, so a non-library throwable still leads to a 2002 result with a
                    // null payload.
                    com.amap.sctx.request.selectroute.query.c response = null;
                    try {

                        SctxLogger.logInfo(debugMode, "乘客端，查询路线，用于行前/行中选路", envelope);
                        response = (com.amap.sctx.request.selectroute.query.c) new RouteCalcTask(context, routeParams).execute();

                    } catch (com.amap.sctx.core.c e) {
                        // A library error becomes a fresh response filled from the exception, plus
                        // the ErrorMessages text for its code. The 2002 listener then gets an
                        // object rather than null.
                        response = new com.amap.sctx.request.selectroute.query.c();
                        response.a = e.b();
                        response.b = e.a();
                        response.c = ErrorMessages.getMessage(e.b());
                        SctxLogger.logError(debugMode, "乘客端，行前/行中算路失败！", envelope, e);

                    } catch (Throwable e) {
                        SctxLogger.logError(debugMode, "乘客端，行前/行中算路出现异常！！", envelope, e);

                    } finally {
                        // Runs after success and after every failure, so each submitted call
                        // yields one 2002 result.
                        sendResult(2002, response, false, 0);
                    }
                }
            });
        } catch (Throwable e) {
            com.amap.api.col._3slscpnb.lh.c(e,  "PassengerNetManager", "calcRouteForSelect");
        }
    }

    /**
     * 上传选中的路线ID
     */
    public final void uploadSelectedRouteId(final RouteIdUploadParams params) {
        try {
            ThreadPoolHolder.getExecutor().execute(new Runnable() {
                // Held by this Runnable instance. Each call creates its own Runnable, so separate
                // calls do not share it.
                private com.amap.sctx.request.selectroute.upload.c result = null;    // 上传选中的路线结果

                @Override
                public void run() {
                    ReportEnvelope envelope = ReportEnvelope.create(new ReportOrderInfo(params.getOrderId(), params.getOrderStatus()), new ExceptionDetail(false, "PassengerNetManager", "uploadSelectedRouteId"));
                    try {
                        SctxLogger.logInfo(debugMode, "上传选中的路线ID", envelope);
                        RouteIdUploadTask task = new RouteIdUploadTask(context, params);
                        result = (com.amap.sctx.request.selectroute.upload.c) task.execute();
                    } catch (com.amap.sctx.core.c e) {
                        // On a library error a new result is filled from the exception. Any other
                        // throwable leaves it null for the 2003 result.
                        result = new com.amap.sctx.request.selectroute.upload.c();
                        result.a = e.b();
                        result.b = e.a();

                        SctxLogger.logError(debugMode, "乘客端，上传选中的路线失败！！" + e.a(), envelope, e);
                    } catch (Throwable e) {
                        SctxLogger.logError(debugMode, "乘客端，上传选中的路线出现异常！" + e.getMessage(), envelope, e);
                    } finally {
                        // 回调给业务侧
                        sendResult(2003, result, false, 0);
                    }
                }
            });
        } catch (Throwable e) {
            com.amap.api.col._3slscpnb.lh.c(e, "PassengerNetManager", "uploadSelectedRouteId");
        }
    }

    /**
     * 处理推送消息
     */
    @Override
    protected final void onPushMessage(com.amap.sctx.request.push.b message) {
        // Null messages are dropped without logging or any result.
        if (message == null) {
            return;
        }
        com.amap.sctx.request.track.query.d trackInfo;

        ReportEnvelope envelope = ReportEnvelope.create(new ReportOrderInfo(orderId, 0), new ExceptionDetail(false, "PassengerNetManager", "onReceiveAPushMessage"));

        // pushType picks the handling. The checks are separate ifs, but each compares with a
        // different literal, so at most one matches. Unknown types are ignored.
        String pushType = message.b();
        if ("0_1".equals(pushType)) {
            if (SctxLogger.verboseOrigin) {
                SctxLogger.logDebug(debugMode, "乘客端收到push消息，司机位置更新", envelope);
            }
            // hl() is cast according to pushType. Each type's payload must be of the class its
            // branch expects, or the cast throws inside this method.
            trackInfo = (com.amap.sctx.request.track.query.d) message.hl();
            if (trackInfo != null) {
                // The pushed track is wrapped in the same response type and code 2000 that
                // queryRouteTrack sends, so listeners handle pushed and queried tracks alike.
                // Unlike the query path, no history lookup happens here.
                com.amap.sctx.request.track.query.c response = new com.amap.sctx.request.track.query.c();
                response.a = 0;
                response.g = trackInfo;
                response.f = 1;
                sendResult(2000, response, true, 100);
            }

            // Posted even when the payload is null, so every 0_1 push is followed by message 1002.
            postEmptyMessage(1002, 100);
        }
        if ("dt_selectpath".equals(pushType)) {
            SctxLogger.logInfo(debugMode, "乘客端收到push消息，司机端切换路线结果", envelope);
            // dt_selectpath and 0_5 send the same code 1003 with the same payload type, so the
            // listener cannot tell which push produced it.
            sendResult(1003, (com.amap.sctx.request.push.route.a_2) message.hl(), true, 0);
        }
        if ("0_5".equals(pushType)) {
            SctxLogger.logInfo(debugMode, "乘客端行中自主选路收到push消息，司机端切换路线结果", envelope);
            sendResult(1003, (com.amap.sctx.request.push.route.a_2) message.hl(), true, 0);
        }
        if ("0_2".equals(pushType)) {
            SctxLogger.logInfo(debugMode, "乘客端收到push消息，通知进行路线更新", envelope);
            // Carries no payload; code 1004 alone signals the update.
            sendResult(1004, null, true, 100);
        }
        if ("dt_alert".equals(pushType)) {
            com.amap.sctx.request.push.alert.a_2 alert = (com.amap.sctx.request.push.alert.a_2) message.hl();
            SctxLogger.logInfo(debugMode, "乘客端收到pushAlert消息，errorCode:" + alert.a() + ", detail: " + alert.b(), envelope);
            // The alert's two values are logged first and then passed on as code 1005.
            sendResult(1005, alert, true, 100);
        }

        if ("dt_applog".equals(pushType)) {
            SctxLogger.logInfo(debugMode, "乘客端行中自主选路收到push消息，司机端切换路线结果", envelope);
            // The payload is passed on as code 1106.
            sendResult(1106, (com.amap.sctx.log.e) message.hl(), true, 0);
        }
        if ("dt_traffic_light".equals(pushType)) {
            SctxLogger.logInfo(debugMode, "乘客端收到红绿灯倒计时push消息，更新红绿灯倒计时", envelope);
            // The payload is passed on as code 1006.
            sendResult(1006, (com.amap.sctx.lightinfo.bean.c) message.hl(), true, 0);
        }
    }

    /**
     * 通过websocket上传位置之后回调，失败时记录错误码
     */
    @Override
    protected final void onSocketStatus(int code) {
        // Codes 0 and 10000 count as success and are ignored. Any other code is logged as an error
        // without an exception.
        if (code != 0 && code != 10000) {
            ReportEnvelope envelope = ReportEnvelope.create(new ReportOrderInfo(orderId, 0), new ExceptionDetail(false, "PassengerNetManager", "onReceiveAPushMessage"));
            SctxLogger.logError(debugMode, "通过websocket上传位置失败，错误码：" + code, envelope, null);
        }
    }

    /**
     * 路线算路结果回调
     */
    public final class RouteResultCallback implements DriveOrWalkRouteSearcher.RouteCallback {

        /**
         * The private constructor limits creation to this class, as in init.
         */
        private RouteResultCallback() {
        }

        @Override
        public void onDriveRoute(DriveRouteResult result) {
            // Drive results reach the listener only when non-null.
            if (result != null) {
                sendResult(2005, result, false, 0);
            }
        }

        @Override
        public void onWalkRoute(WalkRouteResult result) {
            // Walk results go out as code 2001 whatever their value, including null.
            sendResult(2001, result, false, 0);
        }
    }

}
