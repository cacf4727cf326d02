/*
 * Queries recorded trip traces and draws them on an AMap map. onRouteResult and onRouteTimeResult
 * build an SCTXTraceQuery from the order sequence, driver id and time range, run it through a
 * TraceQueryTask, and handle the result in the task callback: onRouteResult hands a wrapped result
 * to the caller, while onRouteTimeResult draws it as a passed-route overlay. onDriverRouteResult
 * draws an already fetched trace together with the old and new begin and end points. The drawing
 * paths expect the MapController to be an AMapController and cast it directly.
 */
package unnamed;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.sctx.trace.SCTXTraceQuery;
import com.amap.sctx.trace.SCTXTraceResult;

import java.util.ArrayList;
import java.util.List;
import com.ixratia.ucar.pilot.R;

/**
 * 轨迹管理工具类
 */

public class TraceManager implements RouteResultListener {

    private Context mContext;

    public TraceManager(Context context) {
        this.mContext = context;
    }

    @Override
    public void onRouteResult(String orderSeq, String driverId, long beginTime, long endTime, final DriverRouteResult resultCallback) {
        SCTXTraceQuery query = new SCTXTraceQuery(orderSeq, driverId, beginTime, endTime);
        TraceQueryTask queryTask = new TraceQueryTask(mContext, query);
        queryTask.setCallback(new TraceQueryTask.Callback() {
            @Override
            public void onResult(SCTXTraceResult result, int errorCode) {
                // With no caller callback the result is dropped; a null result is passed on as
                // null with the error code rather than wrapped.
                if (resultCallback != null) {
                    if (result != null) {
                        resultCallback.onResult(new TraceResultWrapper(result), errorCode);
                    } else {
                        resultCallback.onResult(null, errorCode);
                    }
                }
            }
        });
        queryTask.execute();
    }

    @Override
    public void onRouteTimeResult(final MapController mapController, String orderSeq, String driverId,
                                  long beginTime, long endTime,
                                  final GeoPoint beginPoint, final GeoPoint endPoint) {
        SCTXTraceQuery query = new SCTXTraceQuery(orderSeq, driverId, beginTime, endTime);
        TraceQueryTask queryTask = new TraceQueryTask(mContext, query);
        queryTask.setCallback(new TraceQueryTask.Callback() {
            @Override
            public void onResult(SCTXTraceResult result, int errorCode) {
                // Only a non-null result is drawn and the error code is ignored, so a failed query
                // draws nothing and notifies no one.
                if (result != null) {
                    // The cast happens inside the callback, so a controller that is not an
                    // AMapController fails only when a result arrives.
                    AMap aMap = ((AMapController) mapController).getMap();
                    drawPassedTrace(aMap, result, beginPoint, endPoint);
                }
            }
        });
        queryTask.execute();
    }

    @Override
    public void onDriverRouteResult(final MapController mapController, DriverRouteParams params,
                                    GeoPoint oldBeginPos, GeoPoint oldEndPos,
                                    GeoPoint newBeginPos, GeoPoint newEndPos) {

        // Uses the blue history-line texture with start and end marker textures; padding (100,
        // 100, 150, 100) differs from the uniform 100 used by drawPassedTrace.
        TraceStyle traceStyle = new TraceStyle();
        traceStyle.setLineTexture(BitmapDescriptorFactory.fromResource(
                R.drawable.map_history_trace_blue));
        traceStyle.setStartTexture(BitmapDescriptorFactory.fromResource(
                R.drawable.dispatch_up_marker));
        traceStyle.setEndTexture(BitmapDescriptorFactory.fromResource(
                R.drawable.dispatch_down_marker));
        traceStyle.setPadding(100, 100, 150, 100);

        // The four points go to TraceOverlay in the order old begin, old end, new begin, new end;
        // all four positions must be non-null.
        List<LatLng> points = new ArrayList<>();
        points.add(new LatLng(oldBeginPos.latitude, oldBeginPos.longitude));
        points.add(new LatLng(oldEndPos.latitude, oldEndPos.longitude));
        points.add(new LatLng(newBeginPos.latitude, newBeginPos.longitude));
        points.add(new LatLng(newEndPos.latitude, newEndPos.longitude));

        // params must be a TraceResultWrapper, because its held trace result is what gets drawn;
        // zoomToFit then frames the view.
        AMap aMap = ((AMapController) mapController).getMap();
        TraceOverlay traceOverlay = new TraceOverlay(mContext, aMap, traceStyle,
                ((TraceResultWrapper) params).getTraceResult(), points);
        traceOverlay.drawTrace();
        traceOverlay.zoomToFit();
    }


    /**
     * Draws a queried trace with the passed-route texture and uniform padding of 100. Begin and
     * end are passed as separate LatLngs, and the view zooms to the polyline instead of fitting as
     * onDriverRouteResult does.
     */
    private void drawPassedTrace(AMap aMap, SCTXTraceResult result, GeoPoint beginPoint, GeoPoint endPoint) {
        TraceStyle traceStyle = new TraceStyle();
        traceStyle.setLineTexture(BitmapDescriptorFactory.fromResource(
                R.drawable.map_passed));
        traceStyle.setStartTexture(BitmapDescriptorFactory.fromResource(
                R.drawable.dispatch_up_marker));
        traceStyle.setEndTexture(BitmapDescriptorFactory.fromResource(
                R.drawable.dispatch_down_marker));
        traceStyle.setPadding(100, 100, 100, 100);

        TraceOverlay traceOverlay = new TraceOverlay(mContext, aMap, traceStyle,
                result, new LatLng(beginPoint.latitude, beginPoint.longitude),
                new LatLng(endPoint.latitude, endPoint.longitude));
        traceOverlay.drawTrace();
        traceOverlay.zoomToPolyline();
    }
}
